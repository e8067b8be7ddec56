/*
 * Forwards a click on the exit dialog's left button to UserLogout's stored listener, passing only
 * the dialog.
 */
package com.valrorio.api.base;

import android.content.DialogInterface;

/**
 * 退出对话框“退出”按钮（左）：交给UserLogout保存的监听器
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserLogout.leftListener.onClick(dialog);
	}
}
