/*
 * Background task that logs in with the account, password and user id saved in SharedPreferences,
 * posting them with the app id to clientUser/login. When the reply parses, it saves the returned
 * id, account and password plus a success state. The listener, when set, gets code 1 with the user
 * data on success and 0 otherwise, always with type USER.
 */
package com.valrorio.api.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valrorio.api.base.data.UserData;
import com.valrorio.app.base.convert.Converter;
import com.valrorio.app.base.net.PostTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class UserLoginTask extends AsyncTask {
	final UserLogin login;

	private UserLoginTask(UserLogin userLogin) {
		login = userLogin;
	}

	UserLoginTask(UserLogin userLogin, byte marker) {
		this(userLogin);
	}

	private UserData login(){
		UserData data = null;
		
		//从系统配置文件中取回用户信息
		String userAccount = login.prefs.getString(UserLogin.PREFERENCE_KEY_USER_ACCOUNT, null);
		String userPassword = login.prefs.getString(UserLogin.PREFERENCE_KEY_USER_PWD, null);
		// -1 marks a missing stored user id and is sent as the text -1. A missing account or
		// password is sent as a null value.
		int userId = login.prefs.getInt(UserLogin.PREFERENCE_KEY_USER_ID, -1);

		//登录服务器
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		NameValuePair idParameter = new BasicNameValuePair("user_id",""+userId);
		NameValuePair accountParameter = new BasicNameValuePair("account",userAccount);
		NameValuePair passwordParameter = new BasicNameValuePair("password",userPassword);
		NameValuePair appIdParameter = new BasicNameValuePair("app_id",String.valueOf(login.appId));
		param.add(idParameter);
		param.add(accountParameter);
		param.add(passwordParameter);
		param.add(appIdParameter);
		String requestResult = PostTool.getPostString(login.context, "clientUser/login", param, true);
		
		//处理服务器返回的用户信息
		if ((requestResult == null) || ("".equals(requestResult))) {
			if (login.listener != null){
				login.listener.onLoginResult(0, "USER", null);
			}
		} else {
			data = Converter.getLoginDataJSON(login.context, requestResult);
			
			if (data == null) {
				if (login.listener != null){
					login.listener.onLoginResult(0, "USER", data);
				}
			} else {
				SharedPreferences.Editor editor = login.prefs.edit();
				editor.putInt(UserLogin.PREFERENCE_KEY_USER_ID, data.getId());
				editor.putString(UserLogin.PREFERENCE_KEY_USER_ACCOUNT, data.getAccount());
				editor.putString(UserLogin.PREFERENCE_KEY_USER_PWD, data.getPassword());
				editor.putInt(UserLogin.PREFERENCE_KEY_USER_STATE, UserLogin.LOGIN_STATE_SUCCESS);
				// commit writes all four values synchronously before the listener hears of
				// success.
				editor.commit();
				
				if (login.listener != null){
					login.listener.onLoginResult(1, "USER", data);
				}
			}
		}
		
		// Always returns null; the result reaches callers only through the listener.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return login();
	}
}
