/*
 * Runs on a timer to refresh the scene texts and each player's coin text; whenever waitTime is 0
 * during a running game it resets the wait and calls playerController.
 */
package com.valrorio.game.gandengyan.scene;

import java.util.TimerTask;

/**
 * 金币更新任务，包括托管逻辑调用和文本显示更新
 * 
 */
final class CoinUpdateTimerTask extends TimerTask {
	final MainGameScene mainScene;
	CoinUpdateTimerTask(MainGameScene mainScene) {
		this.mainScene = mainScene;
	}
	//金币更新
	@Override
	public final void run() {
		mainScene.refreshTexts();
		if (mainScene.players != null) {
			int playerNums = mainScene.players.length;
			//更新金币文本
			for (int i = 0; i < playerNums; i++) {
				mainScene.players[i].updateCoin();
			}
		}
		if (mainScene.waitTime == 0) {
			if (mainScene.gameRunning) {
				// The wait is reset before the controller runs, so the next zero is a full
				// maxWaitTime away.
				mainScene.waitTime = mainScene.maxWaitTime;
				mainScene.playerController();
			}
		}
	}
}
