package com.valrorio.game.engine.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.engine.sprite.SpriteClickListener.UpClickListener;
import com.valrorio.game.engine.utils.GraphicsUtils;
import com.valrorio.game.engine.utils.SystemUtil;

/**
 * An image at a screen position. Constructor and setLocation coordinates are in the 800x480
 * design size and are scaled by SystemUtil.scaleX/scaleY; x, y and setLocationInReality are
 * screen pixels.
 */
public class Sprite {
	/**
	 * Application context
	 */
	protected Context context;

	/**
	 * Screen position in pixels
	 */
	protected int x;

	protected int y;

	/**
	 * Image, may be null
	 */
	protected EngineImage image;

	/**
	 * Paint brush
	 */
	protected Paint paint;

	/**
	 * Visual property
	 */
	protected boolean visible = true;

	/**
	 * Click property
	 */
	protected boolean clickAble = true;

	/**
	 * Layer this sprite belongs to
	 */
	protected EngineLayer belongLayer;

	private DownClickListener downClickListener;

	private UpClickListener upClickListener;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Design x
	 * @param y
	 *            Design y
	 * @param image
	 *            Image, may be null
	 */
	public Sprite(Context context, int x, int y, EngineImage image) {
		this.context = context;
		this.image = image;
		// Design to screen, truncated. For example, design x 400 with scaleX 1.5 gives 600 px.
		this.x = (int) (x * SystemUtil.scaleX);
		this.y = (int) (y * SystemUtil.scaleY);
		paint = new Paint();
	}

	/**
	 * Construction with an image loaded from the assets
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Design x
	 * @param y
	 *            Design y
	 * @param pngName
	 *            Asset path
	 * @param clickAble
	 *            Click property
	 */
	public Sprite(Context context, int x, int y, String pngName,
			boolean clickAble) {
		// The flag is set after this(...), so it replaces the default true.
		this(context, x, y, GraphicsUtils.loadImage(context, pngName, true, true));
		this.clickAble = clickAble;
	}

	public int getHeight() {
		// The image is read once so the null check and the use see the same image even if
		// setValrorioImage runs meanwhile.
		EngineImage mImage = image;
		return mImage != null ? mImage.getHeight() : 0;
	}

	/**
	 * Screen rectangle, hit-tested by Scene.isHit
	 */
	public Rect getRectBox() {
		// Right and bottom are exclusive. Without an image the rectangle is empty at (x, y).
		return new Rect(x, y, x + getWidth(), y + getHeight());
	}

	public int getWidth() {
		EngineImage mImage = image;
		return mImage != null ? mImage.getWidth() : 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isClickAble() {
		return clickAble;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * A touch that is neither down nor up (such as a move) on this sprite
	 */
	public void onClick(MotionEvent event) {
	}

	/**
	 * A touch went down on this sprite
	 */
	public void onDownClick(MotionEvent event) {
		// The listener is optional, and the sprite itself does nothing else on a down touch.
		if (downClickListener != null) {
			downClickListener.onDownClick(this, event);
		}
	}

	public void onDraw(Canvas canvas) {
		EngineImage mImage = image;
		if (visible == true && mImage != null) {
			Bitmap bitmap = mImage.getBitmap();
			if (bitmap != null) {
				// The bitmap is drawn at its own pixel size. Only the position is scaled, never
				// the image.
				canvas.drawBitmap(bitmap, x, y, paint);
			}
		}
	}

	/**
	 * Every touch on the sprite's layer passes here first, hit or not
	 */
	public void onTouchMove(MotionEvent event) {
	}

	/**
	 * A touch on this sprite was lifted or cancelled
	 */
	public void onUpClick(MotionEvent event) {
		if (upClickListener != null) {
			upClickListener.onUpClick(this, event);
		}
	}

	public void setBelongLayer(EngineLayer belongLayer) {
		this.belongLayer = belongLayer;
	}

	public void setClickAble(boolean clickAble) {
		this.clickAble = clickAble;
	}

	/**
	 * Set the position in design coordinates
	 */
	public void setLocation(int x, int y) {
		// This uses the same scaling as the constructor, so the same design values land on the
		// same pixel.
		this.x = (int) (x * SystemUtil.scaleX);
		this.y = (int) (y * SystemUtil.scaleY);
	}

	/**
	 * Set the position in screen pixels
	 */
	public void setLocationInReality(int x, int y) {
		// No scaling is applied, so these values must already be screen pixels.
		this.x = x;
		this.y = y;
	}

	public void setOnDownClickListener(DownClickListener listener) {
		downClickListener = listener;
	}

	public void setOnUpClickListener(UpClickListener listener) {
		upClickListener = listener;
	}

	/**
	 * Null is allowed. The sprite then draws nothing and reports size 0.
	 */
	public void setValrorioImage(EngineImage image) {
		this.image = image;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
