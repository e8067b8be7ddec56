/*
 * On touch down, swaps the start menu sprite to the shared pressed image;
 * StartButtonReleaseListener puts the normal image back on release.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.gandengyan.util.AssetsUtil;

/**
 * menu item按下事件监听器
 *
 */
final class StartButtonPressListener implements DownClickListener {
	final MenuScene menuScene;
	StartButtonPressListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}
	//按下 
	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		// Every menu press listener here uses this same pressed image.
		sprite.setValrorioImage(AssetsUtil.gMenuFourPressedImage);
	}
}
