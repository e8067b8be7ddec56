/*
 * Dialog button handler that leaves the game for the menu: it submits the score, resets the level,
 * cancels the play timer, runs scene 0, stops the music and clears gameRunning.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.util.ToolUtil;

/**
 * 返回主菜单点击事件
 * 
 */
final class ReturnToMenuClickListener implements DialogInterface.OnClickListener {
	final MainGameScene mainScene;
	ReturnToMenuClickListener(MainGameScene mainScene) {
		this.mainScene = mainScene;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameConfig.submitScore();
		GameConfig.resetGameLevel();
		mainScene.playTimer.cancel();
		mainScene.activity.runScene(0);
		ToolUtil.setBackgroundMusicStop();
		// Clearing gameRunning also makes tasks such as DealCardsTask stop at their next check.
		mainScene.gameRunning = false;
	}
}
