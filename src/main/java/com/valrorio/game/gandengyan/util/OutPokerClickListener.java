/*
 * Touch-up listener for the OutPoker button: it restores the normal image, then calls myOutPoker
 * on the scene. Only when that returns true are the operate buttons hidden and moveToNext called.
 */
package com.valrorio.game.gandengyan.util;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;
import com.valrorio.game.gandengyan.scene.MainGameScene;

/**
 * 出牌按钮松开事件
 */
final class OutPokerClickListener implements UpClickListener {
	final MainGameScene scene;
	OutPokerClickListener(MainGameScene scene) {
		this.scene = scene;
	}
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gPlayerButtonNormalImage);
		//出牌成功后隐藏操作按钮，轮到下家
		if (scene.myOutPoker()) {
			scene.showOrHideOperateButton(false, false);
			scene.moveToNext();
		}
	}
}
