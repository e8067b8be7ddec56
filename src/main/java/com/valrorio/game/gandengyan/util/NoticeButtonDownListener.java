/*
 * Touch-down listener for the notice button: it shows the pressed player-button image, which
 * NoticeClickListener changes back to the normal image when the touch lifts.
 */
package com.valrorio.game.gandengyan.util;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;

/**
 * 操作按钮按下事件：换成按下的图片，松开事件再换回来
 */
final class NoticeButtonDownListener implements DownClickListener {
	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gPlayerButtonPressedImage);
	}
}
