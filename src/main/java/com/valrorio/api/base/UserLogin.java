/*
 * Starts a background login from its constructors. Constructors without a userId read the last
 * stored user id from the USER preferences, mark the stored state as failed, then run
 * UserLoginTask; constructors taking a userId skip the preferences and run LoginStartTask followed
 * by StartCommitTask. An appId not passed in comes from the APPID meta-data.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.app.base.utils.SystemComm;

/**
 * Title: UserLogin 
 * 
 * Description: 用户登陆
 */
public class UserLogin implements Listener {

	public UserLogin(Context context, int appId, LoginListener listener) {
		this.context = context;
		this.listener = listener;
		this.appId = appId;

		// 取默认存储的用户登录状态
		prefs = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		// A missing stored id yields -1, which becomes userId.
		int lastUserId = prefs.getInt(PREFERENCE_KEY_USER_ID, -1);
		userId = lastUserId;
		// 默认未注册或注册失败
		Editor editor = prefs.edit();
		// commit writes synchronously, so USER_STATE already reads LOGIN_STATE_FAILED before
		// UserLoginTask starts.
		editor.putInt(PREFERENCE_KEY_USER_STATE, LOGIN_STATE_FAILED);
		editor.commit();

		UserLoginTask task = new UserLoginTask(this, (byte) 0);
		task.execute();
	}

	public UserLogin(Context context, int appId, int userId) {
		this.context = context;

		// prefs stays null on this path; the two tasks only receive this instance.
		this.appId = appId;
		this.userId = userId;

		LoginStartTask task = new LoginStartTask(this, (byte) 0);
		task.execute();

		StartCommitTask commit_task = new StartCommitTask(this);
		commit_task.execute();
	}

	public UserLogin(Context context, int userId) {
		this.context = context;

		try {
			// If the lookup or cast throws, appId keeps -1 from its field initialiser, which runs
			// before this body.
			this.appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.userId = userId;

		LoginStartTask task = new LoginStartTask(this, (byte) 0);
		task.execute();

		StartCommitTask commit_task = new StartCommitTask(this);
		commit_task.execute();
	}

	Context context = null;
	LoginListener listener = null;

	public static final String SHAREDPREFERENCES_NAME = "USER";
	public static final String PREFERENCE_KEY_USER_ID = "USER_ID";
	public static final String PREFERENCE_KEY_USER_STATE = "USER_STATE";
	public static final String PREFERENCE_KEY_USER_ACCOUNT = "USER_ACCOUNT";
	public static final String PREFERENCE_KEY_USER_PWD = "USER_PASSWORD";

	public static final int LOGIN_STATE_FAILED = 0;
	public static final int LOGIN_STATE_SUCCESS = 1;

	/**
	 * Set only by the constructors that reset the stored login state.
	 */
	SharedPreferences prefs = null;
	int appId = -1;
	int userId = -1;

	BaseDao dao = null;

	/**
	 * Same flow as the listener constructor below, with listener left null.
	 */
	public UserLogin(Context context) {
		this.context = context;

		try {
			this.appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 取默认存储的用户登录状态
		prefs = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		int lastUserId = prefs.getInt(PREFERENCE_KEY_USER_ID, -1);
		userId = lastUserId;
		// 默认未注册或注册失败
		Editor editor = prefs.edit();
		editor.putInt(PREFERENCE_KEY_USER_STATE, LOGIN_STATE_FAILED);
		editor.commit();

		UserLoginTask task = new UserLoginTask(this, (byte) 0);
		task.execute();
	}

	public UserLogin(Context context, LoginListener listener) {
		this.context = context;
		this.listener = listener;

		try {
			this.appId = (Integer) SystemComm.getMetaValue(context, "APPID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 取默认存储的用户登录状态
		prefs = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		int lastUserId = prefs.getInt(PREFERENCE_KEY_USER_ID, -1);
		userId = lastUserId;
		// 默认未注册或注册失败
		Editor editor = prefs.edit();
		editor.putInt(PREFERENCE_KEY_USER_STATE, LOGIN_STATE_FAILED);
		editor.commit();

		UserLoginTask task = new UserLoginTask(this, (byte) 0);
		task.execute();
	}

}
