/*
 * Handles touch release on the rank menu button by undoing the pressed image that
 * RankButtonPressListener set and asking the menu scene to show the rank.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;
import com.valrorio.game.gandengyan.util.AssetsUtil;

/**
 * 放开按钮事件
 * 
 */
final class RankButtonReleaseListener implements UpClickListener {
	final MenuScene menuScene;
	RankButtonReleaseListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}
	//放开
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
		// Restores the normal image, then shows the rank.
		sprite.setValrorioImage(AssetsUtil.gMenuFourNormalImage);
		// showRank is static and takes the scene as an argument, so it acts on the held menuScene.
		MenuScene.showRank(menuScene);
	}
}
