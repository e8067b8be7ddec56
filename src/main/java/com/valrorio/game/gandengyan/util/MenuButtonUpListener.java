/*
 * Puts the menu button's normal image back when a touch on it lifts or is cancelled, undoing the
 * pressed image set on touch down.
 */
package com.valrorio.game.gandengyan.util;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;

/**
 * 菜单按钮松开事件：换回正常的图片
 */
final class MenuButtonUpListener implements UpClickListener {
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gMenuButtonNormalImage);
	}
}
