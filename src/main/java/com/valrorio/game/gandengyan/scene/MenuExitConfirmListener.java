/*
 * Exit button of the exit dialog: it dismisses the dialog, then finishes the activity held by the
 * menu scene.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

import com.valrorio.api.base.Listener.ExitLeftListener;

/**
 * 退出对话框的退出按钮事件，关闭对话框并退出应用
 *
 */
final class MenuExitConfirmListener implements ExitLeftListener {
	final MenuScene menuScene;

	MenuExitConfirmListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}

	@Override
	public final void onClick(DialogInterface dialog) {
		// Dismissing before finish keeps the dialog from outliving its activity's window.
		dialog.dismiss();
		menuScene.activity.finish();
	}
}
