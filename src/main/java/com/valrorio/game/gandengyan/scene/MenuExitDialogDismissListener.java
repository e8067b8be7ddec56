/*
 * Right-button handler of the exit dialog; it only dismisses the dialog and does nothing to the
 * held menu scene.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

import com.valrorio.api.base.Listener.ExitRightListener;

/**
 * 退出对话框右侧按钮事件，关闭对话框
 *
 */
final class MenuExitDialogDismissListener implements
		ExitRightListener {
	final MenuScene menuScene;

	MenuExitDialogDismissListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}

	@Override
	public final void onClick(DialogInterface dialog) {
		dialog.dismiss();
	}
}
