/*
 * On touch down, swaps the help menu sprite to the shared pressed image; HelpButtonReleaseListener
 * puts the normal image back on release.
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
final class HelpButtonPressListener implements DownClickListener {

	final MenuScene menuScene;

	HelpButtonPressListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}

	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gMenuFourPressedImage);
	}
}
