/*
 * Builds the exit dialog. It reads the app id from meta data and looks up a recommended app in the
 * database. It then shows either that app's icon and description under the title 猜你喜欢 or a plain
 * confirm message. The button handlers and openMarket read the listeners and package name from
 * static fields, so each call overwrites the previous call's state. The second overload only hands
 * the looked-up app to a listener.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.api.base.data.AppData;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.utils.SystemComm;
import com.valrorio.base.api.R;

public class UserLogout implements Listener{
	static Listener.ExitLeftListener leftListener;
	static Listener.ExitMiddleListener middleListener;
	static Listener.ExitRightListener rightListener;
	private static BaseDao dao;
	private static int appId;
	private static AppData app;
	private static String desc;
	/**
	 * Package of the recommended app, from which openMarket builds its market URL. It keeps the
	 * value from the last call that found an app.
	 */
	static String pkg;
	private static Drawable icon;
	private static boolean recommendOn = false;
	
	/**
	 * 打开应用市场中推荐应用的详情页
	 */
	static void openMarket(Context context) {
		// The context must be an Activity because of the cast below.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + pkg));
		((Activity) context).startActivity(intent);
	}
	
	/**
	 * <p>退出应用-生成退出确定界面</p>
	 * <p>推荐开关打开且数据库中有推荐应用时显示推荐界面，否则显示普通的退出对话框</p>
	 * @param context 用于显示对话框的界面
	 * @param exitLeftListener “退出”按钮的监听器
	 * @param exitMiddleListener 中间按钮的监听器
	 * @param exitRightListener “点错了”按钮的监听器
	 */
	public static void exitApplication(Context context,Listener.ExitLeftListener exitLeftListener,Listener.ExitMiddleListener exitMiddleListener,Listener.ExitRightListener exitRightListener) {
		dao = new BaseDao(context);
		try {
			// If APPID is missing or not an Integer, the exception is printed and appId keeps its
			// earlier value, which is 0 on first use.
			appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		recommendOn = AdConfig.isRecommendOn();
		app = dao.findApp(appId);
		
		//判断是否显示推荐界面
		if(app==null){
			//数据库中没有推荐应用，强制不显示推荐界面，直接弹出普通的退出框
			recommendOn = false;
		}else{
			// icon, desc and pkg are set only here, so when no app is found they keep the previous
			// call's values. The layout holding them is shown only when recommendOn is true.
			icon = app.getIconDrawable(context);
			desc = app.getDesc();
			// A null or empty description falls back to the app name.
			if(desc==null||"".equals(desc)){
				desc = app.getName();
			}
			pkg = app.getPkg();
		}
		
		leftListener = exitLeftListener;
		middleListener = exitMiddleListener;
		rightListener = exitRightListener;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.valrorio_base_exit_view, null);
		LinearLayout exitLayout = (LinearLayout)layout.findViewById(R.id.exit_layout);
		ImageView image = (ImageView)layout.findViewById(R.id.exit_img);
		TextView text = (TextView)layout.findViewById(R.id.exit_text);
		
		image.setImageDrawable(icon);
		// A null icon hides the image view rather than leaving an empty slot.
		if(icon==null){
			image.setVisibility(View.GONE);
		}else{
			image.setVisibility(View.VISIBLE);
		}
		text.setText(Html.fromHtml("<span>"+desc+"</span>"));
		
		exitLayout.setOnClickListener(new RecommendedAppClickListener(context));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if(recommendOn){
			// 显示推荐界面
			builder.setTitle("猜你喜欢").setView(layout);
		}else{
			builder.setTitle("退出提示").setMessage("确定要退出？");
		}
		// Each button is added only when its listener was given, so passing three nulls shows a
		// dialog with no buttons.
		if(leftListener!=null){
			builder.setPositiveButton("退出", new LogoutConfirmListener());
		}
		if(middleListener!=null){
			// The neutral button gets an empty label.
			builder.setNeutralButton("", new LogoutMiddleListener());
		}
		if(rightListener!=null){
			builder.setNegativeButton("点错了", new LogoutRightListener());
		}
		builder.show();
	}
	
	/**
	 * <p>退出应用-通知随机推荐项</p>
	 * @param context 上下文
	 * @param listener 接收推荐应用的监听器
	 */
	public static void exitApplication(Context context,Listener.ExitRecommendListener listener){
		dao = new BaseDao(context);
		try {
			appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This overload reads the switch from AdUtil.isRecommendOn rather than AdConfig.
		recommendOn = AdUtil.isRecommendOn();
		app = dao.findApp(appId);
		if(listener!=null){
			// app is null when the database has no recommendation, and the listener receives that
			// null.
			listener.getRecommendApp(app);
		}
	}
}
