package com.valrorio.game.gandengyan.scene;

import com.valrorio.game.gandengyan.dialog.GameDialog;

//游戏一轮结束显示结果的对话框
final class GameResultDialogTask implements Runnable {
	final MainGameScene mainScene;
	GameResultDialogTask(MainGameScene mainScene) {
		this.mainScene = mainScene;
	}
	@Override
	public final void run() {
		// Shows the round result dialog with every player, the fan multiple and this scene.
		GameDialog.showGameResultDialog(mainScene.activity, 
				mainScene.players, mainScene.fanMultiple, mainScene);
	}
}
