/*
 * Background task that syncs app messages with the server. It fetches the IDs of expired messages
 * and, in default mode, deletes them locally; in custom mode it asks the listener for the local
 * IDs instead. It then sends the remaining local IDs so the server can skip them, and stores any
 * new message. In default mode onPostExecute opens MessgeActivity with the new message; in custom
 * mode it opens nothing.
 */
package com.valrorio.api.base;

import android.content.Intent;
import android.os.AsyncTask;

import com.valrorio.api.base.data.MessageData;
import com.valrorio.app.base.convert.Converter;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.net.PostTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class MessageFetchTask extends AsyncTask {
	
	final AppMessage message;

	private MessageFetchTask(AppMessage appMessage) {
		message = appMessage;
	}

	MessageFetchTask(AppMessage appMessage, byte marker) {
		this(appMessage);
	}

	private MessageData fetchMessage() {
		MessageData msg = null;
		List<NameValuePair> parameters;
		NameValuePair parameter;
		
		//拉取消息
		parameters = new ArrayList<NameValuePair>();
		parameter = new BasicNameValuePair("app_id", String.valueOf(message.appId));
		parameters.add(parameter);
		
		//拉取过期消息ID
		String outDateMsgIds = PostTool.getPostString(message.appContext, "clientMsg/getOverdueMsg",parameters, true);
		if(message.dao==null)
			message.dao = new BaseDao(message.appContext);
		String localMsgIds = null;
		
		//删除本地的过期消息，并取得本地没有过期的消息ID
		if(AppMessage.customEnabled){//自定义方式：由监听器提供本地消息ID
			// In custom mode messageListener is used without a null check, so it must be set
			// before the task runs.
			localMsgIds = message.messageListener.getNativeMsgIds();
		}else{//采用默认配置方式
			message.dao.deleteOutDateMessage(outDateMsgIds);
			
			//列出本地没有过期的消息
			localMsgIds = message.dao.getLocalMessageId();
		}
		
		if(message.messageListener!=null){
			message.messageListener.getOutDateMsgIds(outDateMsgIds);
		}
		
		//拉取最新消息,使用本地没有过期的消息进行去重
		parameters = new ArrayList<NameValuePair>();
		NameValuePair idParameter = new BasicNameValuePair("id", localMsgIds);
		NameValuePair appIdParameter = new BasicNameValuePair("app_id", String.valueOf(message.appId));
		parameters.add(idParameter);
		parameters.add(appIdParameter);
		
		//将本地没有过期的消息ID传至服务端，去重
		String newMsg = PostTool.getPostString(message.appContext, "clientMsg/getNewMsg", parameters, true);
		// A null or empty reply means no new message, so msg stays null and the listener below
		// still receives null.
		if(newMsg!=null&&!"".equals(newMsg)){
			msg = Converter.getMessageData(newMsg);
			
			if(AppMessage.customEnabled){
			}else{
				//如果不是用自定义消息方式，则本地插入新消息
				if(message.dao==null)
					message.dao = new BaseDao(message.appContext);
				// The message is inserted with the SINGLE_MESSAGE type only in default mode;
				// custom mode stores nothing here.
				message.dao.insert(msg, BaseDao.SINGLE_MESSAGE);
			}
		}
		
		//执行消息结果监听方法
		if(message.messageListener!=null){
			// This runs on the background thread, before onPostExecute sees the same msg.
			message.messageListener.getMessage(msg);
		}
		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchMessage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MessageData msg = (MessageData) result;
		if (msg != null) {
			if (AppMessage.customEnabled) {
				// 自定义方式由监听器处理提示
			} else {
				// FLAG_ACTIVITY_NEW_TASK lets appContext start the activity even when it is not an
				// activity. The message travels as the msg extra, so MessageData must be
				// Serializable or Parcelable.
				Intent intent = new Intent(message.appContext,MessgeActivity.class);
				intent.putExtra("msg", msg);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				message.appContext.startActivity(intent);
			}
		}
	}
}
