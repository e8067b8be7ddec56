package com.valrorio.game.engine.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.valrorio.game.engine.utils.ColorUtil;
import com.valrorio.game.engine.utils.SystemUtil;

import java.util.Random;

/**
 * Decoration: a field of moving dots around a point, drifting outwards and fading, each dot
 * starting again near the point when it leaves the field. The point is in screen pixels (the
 * callers scale it). Not clickable.
 */
public class ParticleSprite extends Sprite {
	/**
	 * Field radius and dot radius in design units
	 */
	private static final float FIELD_RADIUS = 240.0f;

	/**
	 * DOT_RADIUS is a design size, scaled by SystemUtil.scale at draw time like FIELD_RADIUS.
	 */
	private static final float DOT_RADIUS = 4.0f;

	private Random random = new Random();

	/**
	 * Dot positions relative to the point, and their speeds per frame
	 */
	private float[] dotX;

	private float[] dotY;

	private float[] speedX;

	private float[] speedY;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Screen x of the point
	 * @param y
	 *            Screen y of the point
	 * @param count
	 *            Number of dots
	 */
	public ParticleSprite(Context context, int x, int y, int count) {
		// There is no image, so the inherited size is 0 and the design position is ignored. The
		// point is set in pixels on the next line.
		super(context, 0, 0, null);
		setLocationInReality(x, y);
		clickAble = false;
		paint.setAntiAlias(true);
		paint.setColor(ColorUtil.gold);
		dotX = new float[count];
		dotY = new float[count];
		speedX = new float[count];
		speedY = new float[count];
		for (int i = 0; i < count; i++) {
			resetDot(i);
			// spread over the field from the first frame
			float distance = random.nextFloat() * FIELD_RADIUS * SystemUtil.scale;
			// Speed is at least 1 * scale, so for a positive scale this length is never zero and
			// the division is defined.
			float length = (float) Math.hypot(speedX[i], speedY[i]);
			dotX[i] = speedX[i] / length * distance;
			dotY[i] = speedY[i] / length * distance;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (visible == true) {
			float field = FIELD_RADIUS * SystemUtil.scale;
			for (int i = 0; i < dotX.length; i++) {
				dotX[i] += speedX[i];
				dotY[i] += speedY[i];
				float distance = (float) Math.hypot(dotX[i], dotY[i]);
				// A dot past the edge restarts at the point, and distance 0 gives it full opacity
				// this frame.
				if (distance > field) {
					resetDot(i);
					distance = 0;
				}
				// Opacity falls linearly with distance, from 255 at the point to 255 * 0.3 = 76 at
				// the edge.
				paint.setAlpha((int) (255 * (1 - distance / field * 0.7f)));
				canvas.drawCircle(x + dotX[i], y + dotY[i], DOT_RADIUS * SystemUtil.scale, paint);
			}
		}
	}

	/**
	 * Put a dot back at the point with a new direction and speed
	 */
	private void resetDot(int i) {
		double angle = random.nextDouble() * Math.PI * 2;
		// This gives 1 to 4 scaled pixels per frame, so the speed depends on the frame rate.
		float speed = (1 + random.nextFloat() * 3) * SystemUtil.scale;
		dotX[i] = 0;
		dotY[i] = 0;
		speedX[i] = (float) Math.cos(angle) * speed;
		speedY[i] = (float) Math.sin(angle) * speed;
	}
}
