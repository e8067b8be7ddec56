package com.valrorio.game.engine.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.valrorio.game.engine.image.EngineImage;

/**
 * A progress bar: the background image with the bar image over it, centred on it and shown from
 * the left in proportion to current / total, never past full. The progress may be set from a
 * loading thread while the UI thread draws.
 */
public class ProgressSprite extends Sprite {
	/**
	 * Bar image
	 */
	private EngineImage bar;

	private int totalProgress = 100;

	private int currentProgress = 0;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Design x
	 * @param y
	 *            Design y
	 * @param background
	 *            Background image
	 * @param bar
	 *            Bar image
	 */
	public ProgressSprite(Context context, int x, int y, EngineImage background,
			EngineImage bar) {
		super(context, x, y, background);
		this.bar = bar;
	}

	@Override
	public int getHeight() {
		// Without a background, the bar's own size is used, so the bar is centred with no offset.
		return image != null ? super.getHeight() : (bar != null ? bar.getHeight() : 0);
	}

	@Override
	public int getWidth() {
		return image != null ? super.getWidth() : (bar != null ? bar.getWidth() : 0);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A total of 0 or below draws no bar, which avoids dividing by zero.
		if (visible == true && bar != null && bar.getBitmap() != null && totalProgress > 0) {
			Bitmap bitmap = bar.getBitmap();
			// Multiplying before dividing keeps precision. For example, 30 of 100 on a 200 px
			// bitmap gives 60 px.
			int barWidth = bitmap.getWidth() * currentProgress / totalProgress;
			if (barWidth > 0) {
				// The bar is centred on the background. For example, a 300 px background and a 200
				// px bar give left = x + 50.
				int left = x + (getWidth() - bitmap.getWidth()) / 2;
				int top = y + (getHeight() - bitmap.getHeight()) / 2;
				canvas.drawBitmap(bitmap, new Rect(0, 0, barWidth, bitmap.getHeight()),
						new Rect(left, top, left + barWidth, top + bitmap.getHeight()), paint);
			}
		}
	}

	/**
	 * Set the current progress, kept between 0 and the total
	 */
	public void setCurrentProgress(int currentProgress) {
		currentProgress = Math.max(0, Math.min(currentProgress, totalProgress));
		this.currentProgress = currentProgress;
	}

	public void setTotalProgress(int totalProgress) {
		this.totalProgress = totalProgress;
		// Shrinking the total pulls the current value down with it, so current never exceeds
		// total.
		if (currentProgress > totalProgress) {
			currentProgress = totalProgress;
		}
	}
}
