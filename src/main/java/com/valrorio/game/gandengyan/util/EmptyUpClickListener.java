/*
 * Up listener that does nothing, for sprites whose release needs no action; it has the same effect
 * as setting no up listener.
 */
package com.valrorio.game.gandengyan.util;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;

/**
 * 松开事件（无操作）
 */
final class EmptyUpClickListener implements UpClickListener {
	@Override
	public final void onUpClick(Sprite sprite, MotionEvent e) {
	}
}
