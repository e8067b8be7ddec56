/*
 * Sends the user to the community app, or offers to download it. All of this happens in the
 * constructor. If the app's StartActivity resolves, a running instance is brought up through
 * LobbyActivity, and otherwise StartActivity is launched. Either way the current process then ends
 * through System.exit(0). If the app does not resolve, a confirmation dialog is shown instead, and
 * its positive button is handled by a DownloadConfirmClickListener that receives this instance.
 */
package com.valrorio.api.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

/**
 * 通过主类的名字跳转到社区首页
 * */
public class JumpToCommunity {
	Context context = null;
	String source = null;
	String communityUrl = "http://downloads.example/store/index.php/clientUpdate/downloadApp/app_id/1000";
	
	/**
	 * Work begins here, so every field that the methods below read must be set before the checks
	 * run.
	 */
	public JumpToCommunity(Context context,String source){
		this.context = context;
		this.source = source;
		boolean isInstall = this.judgeIsInstall();
		if(isInstall){
			boolean isRunning = this.isRunning();
			if(isRunning){
				Log.e("jump", "\u793e\u533a\u6b63\u5728\u8fd0\u884c\u4e2d");
				Intent intent = new Intent();
				ComponentName comp = new ComponentName("com.valrorio.app.community", "com.valrorio.app.community.LobbyActivity");
				intent.setComponent(comp);
				context.startActivity(intent);
				// The launch request has already been sent to the system, so ending this process
				// here does not cancel it.
				System.exit(0);
			}else{
				this.jumpToCommunity();
			}
		}else{
			this.downloadCommunity();
		}
	}
	
	public void downloadCommunity(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u4e0b\u8f7d");
		builder.setMessage("\u8bf7\u9009\u62e9\u662f\u5426\u4e0b\u8f7d\u793e\u533a\uff1f");
		builder.setPositiveButton("\u786e\u8ba4", new DownloadConfirmClickListener(this));
		builder.setNegativeButton("\u53d6\u6d88", null);
		builder.show();
	}
	
	/**
	 * Looks at no more than 10 recent tasks and matches on the package of each task's base
	 * activity.
	 */
	public boolean isRunning(){
		boolean isRunning = false;
		String packageName = "com.valrorio.app.community";
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(10);
		for (RunningTaskInfo info : list) {
			if (info.baseActivity.getPackageName().equals(packageName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	/**
	 * 判断社区是否已经安装在手机中
	 * */
	public boolean judgeIsInstall(){
		PackageManager pm = context.getPackageManager();
		
		Intent open = new Intent();
		ComponentName comp = new ComponentName("com.valrorio.app.community", "com.valrorio.app.community.StartActivity");
		open.setComponent(comp);
		List list = pm.queryIntentActivities(open, PackageManager.MATCH_DEFAULT_ONLY);
		if(list.size()>0){
			return true;
		}else{
			 return false;
		}
		
	}
	
	/**
	 * 通过包名将跳转到社区便捷
	 * */
	public void jumpToCommunity(){
		ComponentName component = new ComponentName("com.valrorio.app.community", "com.valrorio.app.community.StartActivity");
		Intent intent = new Intent().setComponent(component);
		context.startActivity(intent);
		System.exit(0);
	}
}
