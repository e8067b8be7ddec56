/*
 * On touch down, swaps the settings menu sprite to the shared pressed image;
 * SettingButtonReleaseListener puts the normal image back on release.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.gandengyan.util.AssetsUtil;

/**
 * 按下按钮事件
 * 
 */
final class SettingButtonPressListener implements DownClickListener {
	final MenuScene menuScene;
	//构造方法
	SettingButtonPressListener(MenuScene menuScene) {
		this.menuScene = menuScene;
	}
	//进行按下按钮的动作
	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		// Every menu press listener here uses this same pressed image.
		sprite.setValrorioImage(AssetsUtil.gMenuFourPressedImage);
	}
}
