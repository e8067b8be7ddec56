/*
 * Handles touch down on a level tile. A tile whose front is hidden starts that level at once with
 * freshly set up players, while a tile showing its front opens the entry dialog instead.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.LevelItemSprite;

/**
 * 关卡点击事件监听器
 * 
 */
final class LevelItemClickListener implements DownClickListener {
	final LevelScene levelScene;
	LevelItemClickListener(LevelScene levelScene) {
		this.levelScene = levelScene;
	}
	@Override
	public final void onDownClick(final Sprite sprite, MotionEvent e) {
		int multiple = ((LevelItemSprite) sprite).getMultiple();
		if (!((LevelItemSprite) sprite).isFrontVisible()) {
			// The level is stored first, then players are set up, and only then is the new
			// MainGameScene built.
			GameConfig.gGameLevel = multiple;
			GameConfig.initPlayers(levelScene.context);
			levelScene.activity.setScene(new MainGameScene(levelScene.activity));
		} else {
			// Posting with runOnUiThread makes the dialog open on the UI thread whichever thread
			// delivers the touch.
			levelScene.activity.runOnUiThread(new LevelEnterDialogTask(this, sprite));
		}
	}
}
