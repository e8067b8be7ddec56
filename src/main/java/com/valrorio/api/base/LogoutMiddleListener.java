/*
 * Forwards a click on the exit dialog's middle button to UserLogout's stored listener, passing
 * only the dialog.
 */
package com.valrorio.api.base;

import android.content.DialogInterface;

/**
 * 退出对话框中间按钮：交给UserLogout保存的监听器
 */
final class LogoutMiddleListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserLogout.middleListener.onClick(dialog);
	}
}
