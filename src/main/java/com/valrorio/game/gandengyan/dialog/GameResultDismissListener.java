/*
 * Ends the round through the scene bound for the current result dialog whenever that dialog is
 * dismissed, whether by a button, the back key or a touch outside.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.DialogInterface;

import com.valrorio.game.gandengyan.scene.MainGameScene;

/**
 * "Game" reuslt dialog dismiss listener
 *
 */
final class GameResultDismissListener implements DialogInterface.OnDismissListener {
	private final MainGameScene scene;
	GameResultDismissListener(MainGameScene scene) {
		this.scene = scene;
	}
	public final void onDismiss(DialogInterface dialog) {
		scene.endGame();
	}
}
