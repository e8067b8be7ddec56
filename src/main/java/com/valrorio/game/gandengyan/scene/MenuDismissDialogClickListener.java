/*
 * Dialog button listener for the menu scene that only dismisses the dialog, whichever button index
 * is passed.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

/**
 * 对话框取消按钮事件
 * 
 */
final class MenuDismissDialogClickListener implements DialogInterface.OnClickListener {
	final MenuScene menuScene;

	MenuDismissDialogClickListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
