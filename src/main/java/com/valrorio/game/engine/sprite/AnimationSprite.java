package com.valrorio.game.engine.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.valrorio.game.engine.image.EngineImage;

/**
 * A sprite that cycles through its frames, one frame per update time.
 */
public class AnimationSprite extends Sprite {
	/**
	 * Animation frames
	 */
	private EngineImage[] frames;

	/**
	 * Milliseconds each frame is shown
	 */
	private long updateTime = 100;

	/**
	 * Time the animation started
	 */
	private long startTime;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Design x
	 * @param y
	 *            Design y
	 * @param frames
	 *            Animation frames
	 */
	public AnimationSprite(Context context, int x, int y, EngineImage[] frames) {
		// With null or empty frames the sprite starts with a null image, and onDraw leaves it
		// unchanged.
		super(context, x, y, frames != null && frames.length > 0 ? frames[0] : null);
		this.frames = frames;
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (frames != null && frames.length > 0) {
			// The frame comes from elapsed time, so slow draws skip frames instead of slowing the
			// animation. Example: 350 ms, updateTime 100 and 4 frames give 3 % 4 = frame 3; at 450
			// ms, 4 % 4 loops back to frame 0.
			int index = (int) ((SystemClock.uptimeMillis() - startTime) / updateTime % frames.length);
			image = frames[index];
		}
		super.onDraw(canvas);
	}

	/**
	 * Set the milliseconds each frame is shown
	 */
	public void setUpdateTime(long updateTime) {
		// Zero or negative values are ignored; zero would divide by zero in onDraw.
		if (updateTime > 0) {
			this.updateTime = updateTime;
		}
	}
}
