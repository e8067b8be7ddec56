/*
 * Runnable that LevelItemClickListener posts with runOnUiThread to open the entry dialog for a
 * level tile whose front is shown.
 */
package com.valrorio.game.gandengyan.scene;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.gandengyan.dialog.GameDialog;
import com.valrorio.game.gandengyan.element.LevelItemSprite;

/**
 * 用于关卡等级选择任务回调任务
 *
 */
final class LevelEnterDialogTask implements Runnable {
	private final Sprite levelSprite;
	final LevelItemClickListener clickListener;
	LevelEnterDialogTask(LevelItemClickListener clickListener, Sprite levelSprite) {
		this.clickListener = clickListener;
		this.levelSprite = levelSprite;
	}
	@Override
	public final void run() {
		// Multiple 2 passes 0; any other multiple passes multiple * 100 / 4 in integer math, e.g.
		// 8 gives 200 and 6 gives 150.
		if (((LevelItemSprite) levelSprite).getMultiple() == 2) {
			GameDialog.showEnterDialog(clickListener.levelScene.activity, 0, 1);
		} else {
			GameDialog.showEnterDialog(clickListener.levelScene.activity,
				((LevelItemSprite) levelSprite).getMultiple() * 100 / 4, 1);
		}
	}
}
