/*
 * Touch-up listener for the NotOut button: it puts back the normal player-button image set by
 * NotOutButtonDownListener, then calls notOut on the stored MainGameScene.
 */
package com.valrorio.game.gandengyan.util;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;
import com.valrorio.game.gandengyan.scene.MainGameScene;

/**
 * 不出按钮松开事件
 */
final class NotOutClickListener implements UpClickListener {
	final MainGameScene scene;
	NotOutClickListener(MainGameScene scene) {
		this.scene = scene;
	}
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gPlayerButtonNormalImage);
		scene.notOut();
	}
}
