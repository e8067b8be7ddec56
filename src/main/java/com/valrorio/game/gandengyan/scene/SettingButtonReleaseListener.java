/*
 * Handles touch release on the settings menu button by undoing the pressed image that
 * SettingButtonPressListener set and asking the menu scene to show the settings.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;
import com.valrorio.game.gandengyan.util.AssetsUtil;

/**
 * 按钮松开事件
 * 
 */
final class SettingButtonReleaseListener implements UpClickListener {
	final MenuScene menuScene;
	SettingButtonReleaseListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}
	//松开
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
		// Restores the normal image, then shows the settings.
		sprite.setValrorioImage(AssetsUtil.gMenuFourNormalImage);
		// showSetting is static and takes the scene as an argument, so it acts on the held
		// menuScene.
		MenuScene.showSetting(menuScene);
	}
}
