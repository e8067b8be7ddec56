/*
 * Runnable posted to the UI thread that opens the menu dialog with the stored context and does
 * nothing else.
 */
package com.valrorio.game.gandengyan.util;

import android.content.Context;

import com.valrorio.game.gandengyan.dialog.GameDialog;

/**
 * 显示菜单对话框任务
 */
final class MenuDialogTask implements Runnable {
	final Context context;
	MenuDialogTask(Context context) {
		this.context = context;
	}
	@Override
	public final void run() {
		GameDialog.showMenuDialog(context);
	}
}
