/*
 * Confirm button of the notice dialog: any button routed here just dismisses the dialog, whatever
 * the value of which.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

/**
 * 提示信息对话框确定按钮事件，关闭对话框
 * 
 */
final class MenuNoticeConfirmClickListener implements DialogInterface.OnClickListener {
	final MenuScene menuScene;

	MenuNoticeConfirmClickListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
