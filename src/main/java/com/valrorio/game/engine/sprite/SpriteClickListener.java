package com.valrorio.game.engine.sprite;

import android.view.MotionEvent;

/**
 * Listeners a scene sets on a sprite; Sprite.onDownClick and Sprite.onUpClick call them.
 */
public interface SpriteClickListener {
	/**
	 * Called when a touch goes down on the sprite
	 */
	public interface DownClickListener {
		/**
		 * The hit sprite is passed in, so one listener instance can serve several sprites.
		 */
		void onDownClick(Sprite sprite, MotionEvent event);
	}

	/**
	 * Called when a touch on the sprite is lifted (or cancelled)
	 */
	public interface UpClickListener {
		void onUpClick(Sprite sprite, MotionEvent event);
	}
}
