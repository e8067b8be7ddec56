/*
 * Touch-down listener for the start button: it hides the button and makes it unclickable, then
 * starts a round on the stored scene.
 */
package com.valrorio.game.gandengyan.util;

import android.content.Context;
import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.gandengyan.scene.MainGameScene;

/**
 * 开始按钮按下事件：隐藏开始按钮，开始一局
 */
final class StartGameClickListener implements DownClickListener {
	final MainGameScene scene;
	final Context context;
	StartGameClickListener(MainGameScene scene, Context context) {
		this.scene = scene;
		this.context = context;
	}
	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		sprite.setVisible(false);
		sprite.setClickAble(false);
		// Both flags are cleared before startGame runs, so the button is already gone while the
		// round starts.
		scene.startGame();
	}
}
