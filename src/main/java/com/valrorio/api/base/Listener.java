/*
 * Collects the callback interfaces used across the package as nested types. Implementing Listener,
 * as DownloadFile does, lets a class name them without the Listener prefix. Callers supply
 * implementations, and the code that does the work calls them back with results or data objects.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.content.DialogInterface;

import com.valrorio.api.base.data.AppData;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.api.base.data.MessageData;
import com.valrorio.api.base.data.UpdateData;
import com.valrorio.api.base.data.UserData;
import com.valrorio.api.base.data.UserIntegralConsumeData;
import com.valrorio.api.base.data.UserIntegralData;

/**
 * 为不同的使用了监听器的接口提供了继承的基类
 * */

public interface Listener {

	/**
	 * 为地址配置信息提供监听
	 * 任何需要监听配置信息读取的地方，都需要实现此接口
	 * */
	public interface AdConfigListener {

	    void onGetConfig(ConfigData configData);
	}

	/**
	 * DownloadFile calls onDownloadStart once before the first chunk, then onDownloadProgress
	 * after each chunk, and finally onDownloadOk or onDownloadBreak. onDownloadError can arrive at
	 * several stages, including before any start call.
	 */
	public interface DownloadListener {
		public void onDownloadOk(String filePath);
		public void onDownloadStart(int totalSize);
		/**
		 * percent is "0" when the total size is unknown, and otherwise has two decimals and a "%"
		 * suffix, such as "37.50%".
		 */
		public void onDownloadProgress(int totalSize, int completeSize,String percent);
		public void onDownloadError();
		public void onDownloadBreak();

	}

	/**
	 * @category  为退出对话框使用该Listener提供接口
	 * */
	public interface ExitLeftListener {
		/**
		 * 
		 * @param dialog 对话框对象
		 */
		public void onClick(DialogInterface dialog);
	}

	/**
	 * @category  为退出对话框使用该Listener提供接口
	 * */
	public interface ExitMiddleListener {
		
		/**
		 * 
		 * @param dialog 对话框对象
		 */
		public void onClick(DialogInterface dialog);
	}

	/**
	 * @category  为退出对话框使用该Listener提供接口
	 * */
	public interface ExitRecommendListener {
		public void getRecommendApp(AppData appData);
	}

	/**
	 * @category  为退出对话框使用该Listener提供接口
	 * */
	public interface ExitRightListener {
		public void onClick(DialogInterface dialog);
	}

	/**
	 * @category  登录结果监听
	 * */
	public interface LoginListener {
		/**
		 * 
		 * @param result 登录结果代码
		 */
		public void onLoginResult(int result,String message,UserData userData);
	}

	public interface MessageListener {
		/**
		 * 携带消息数据除去过期消息的ids，返回需要获取的消息数据
		 * */
		public String getNativeMsgIds();
		/**
		 * 得到本地已经不存在的消息id
		 * */
		public void getOutDateMsgIds(String ids);
		public void getMessage(MessageData messageData);
	}

	public interface OfferListener {
		//获取积分
		public void getPoint(float point);
		
	}

	public interface PayListener {
		public void openAlipay(Context context);
	}

	/**
	 * @category 更新监听
	 * */
	public interface UpdateListener {
		/**
		 * 
		 * @param result 检测更新结果代码
		 */
		public void onUpdate(int result,UpdateData updateData);
	}

	/**
	 * @category 用户兑换
	 * */
	public interface UserIntegralConsumeListener {
	    public void onGetData(UserIntegralConsumeData consumeData);
	}

	/**
	 * @category 用户积分数据
	 * */
	public interface UserIntegralGetDataListener {
		public void onGetData(UserIntegralData userIntegralData);
	}
}
