/*
 * Wraps an Android Bitmap and caches its width and height. Images come from
 * GraphicsUtils.loadBitmap or from a given bitmap, which may be scaled by SystemUtil.scale on both
 * axes. Each resize passes this object to GraphicsUtils.resize, takes the bitmap of the returned
 * image and then re-reads the cached size.
 */
package com.valrorio.game.engine.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.valrorio.game.engine.utils.GraphicsUtils;
import com.valrorio.game.engine.utils.SystemUtil;

public class EngineImage {
	/**
	 * Graphics
	 */
	private Bitmap bitmap = null;
	/**
	 * Width
	 */
	private int width;
	/**
	 * Height
	 */
	private int height;

	public EngineImage(Context context, String path, boolean resize,
			boolean encrypted) {
		// If loading returns null, width and height stay 0 and getBitmap returns null.
		bitmap = GraphicsUtils.loadBitmap(context, path, resize, encrypted);
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	public EngineImage(Bitmap imageBitmap) {
		bitmap = imageBitmap;
		// There is no null check here, so a null bitmap throws at this line.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public EngineImage(Bitmap imageBitmap, boolean autoResize) {
		bitmap = imageBitmap;
		if (autoResize == true) {
			/**
			 * resize image
			 */
			EngineImage image = GraphicsUtils.resize(this,
					SystemUtil.scale, SystemUtil.scale);
			// If resize returns null, the original bitmap is kept and the size is read from it.
			if (image != null) {
				bitmap = image.getBitmap();
			}
		}

		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Resize image
	 */
	public void resize(float scale) {
		if (bitmap != null) {
			/**
			 * resize image
			 */
			EngineImage image = GraphicsUtils.resize(this,
					scale, scale);
			if (image != null) {
				bitmap = image.getBitmap();
			}
		}

		// The size is re-read from whichever bitmap is now held, so it stays in step even after a
		// failed resize.
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	/**
	 * Resize image
	 */
	public void resize(float x, float y) {
		if (bitmap != null) {
			/**
			 * resize image
			 */
			EngineImage image = GraphicsUtils.resize(this,
					x, y);
			if (image != null) {
				bitmap = image.getBitmap();
			}
		}

		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap leaves the previous width and height in place.
		if (this.bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	/**
	 * Changes only the cached value, not the bitmap; the next setBitmap or resize overwrites it.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
