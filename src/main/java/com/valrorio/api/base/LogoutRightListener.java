/*
 * Forwards a click on the exit dialog's right button to UserLogout's stored listener, passing only
 * the dialog.
 */
package com.valrorio.api.base;

import android.content.DialogInterface;

/**
 * 退出对话框“点错了”按钮（右）：交给UserLogout保存的监听器
 */
final class LogoutRightListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserLogout.rightListener.onClick(dialog);
	}
}
