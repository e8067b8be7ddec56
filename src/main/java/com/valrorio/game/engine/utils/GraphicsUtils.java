/*
 * Loads bitmaps from the app's assets, optionally unmasking them and scaling them by the shared
 * SystemUtil.scale factor, and wraps them as EngineImage objects. loadImage delegates to
 * loadBitmap, which decodes the bytes and then calls getResize. getSplitAveImage cuts one image
 * into a grid of equal-size tiles. All scaling goes through getResize, which resets and reuses one
 * static Matrix on every call.
 */
package com.valrorio.game.engine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.valrorio.game.engine.image.EngineImage;

import java.io.IOException;
import java.io.InputStream;

public class GraphicsUtils {
	private static Matrix scaleMatrix = new Matrix();

	public static Bitmap getResize(Bitmap bitmap, float scaleX, float scaleY,
			boolean filter) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// At a scale of exactly 1 on both axes, the input bitmap itself is returned without
		// copying. On OutOfMemoryError the unscaled original is returned as well.
		if (scaleX != 1 || scaleY != 1) {
			scaleMatrix.reset();
			scaleMatrix.postScale(scaleX, scaleY);
			try {
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
						bitmapHeight, scaleMatrix, filter);
			} catch (OutOfMemoryError o) {
				Log.e("GameGraphicsUtils", "getResize OutOfMemoryError");
				o.printStackTrace();
			}
		}
		return bitmap;
	}

	public static Bitmap loadBitmap(Context context, String filename,
			boolean resize, boolean encrypted) {
		Bitmap bmp = null;
		if (filename == null || "".equals(filename)) {
			return null;
		}
		byte d[] = null;
		try {
			InputStream is = context.getResources().getAssets().open(filename);
			if (is != null) {
				// The whole asset is read into one array sized by available(), and the unmasking
				// below works on that array in place.
				d = new byte[is.available()];
				is.read(d);
				if (encrypted) {
					// the first 100 bytes are XOR-masked with a repeating key
					byte[] key = "YOUR_ASSET_KEY".getBytes();
					int keyLength = key.length;
					for (int i = 0; i < 100; i++) {
						d[i] ^= key[i % keyLength];
					}
				}
				is.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		if (d != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and has no alpha channel, which halves memory
			// compared with ARGB_8888.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			try {
				bmp = BitmapFactory.decodeByteArray(d, 0, d.length, opts);
				if (resize) {
					// The resize flag is also passed as the filter flag, so resized assets are
					// always filtered. SystemUtil.scale is applied to both axes, which keeps the
					// aspect ratio.
					bmp = getResize(bmp, SystemUtil.scale, SystemUtil.scale,
							resize);
				}
				return bmp;
			} catch (OutOfMemoryError o) {
				Log.e("GameGraphicsUtils", "loadImage OutOfMemoryError");
				o.printStackTrace();
			}
		}
		// Null is returned when the asset could not be opened or read, or when decoding ran out of
		// memory.
		return null;
	}

	public static EngineImage loadImage(Context context, String filename,
			boolean resize, boolean encrypted) {
		Bitmap bmp = loadBitmap(context, filename, resize, encrypted);
		if (bmp != null) {
			return new EngineImage(bmp);
		}
		return null;
	}

	public static EngineImage[] getSplitAveImage(EngineImage srcImage,
			int rows, int columns, boolean fitScale) {
		if (srcImage == null) {
			// A null source image, or one without a bitmap, yields null rather than an empty
			// array.
			return null;
		}
		Bitmap srcBitmap = srcImage.getBitmap();
		if (srcBitmap == null) {
			return null;
		}
		EngineImage[] returnImages = new EngineImage[rows * columns];
		// Width is divided by columns and height by rows; leftover pixels at
		// the right and bottom edges are dropped.
		int aveWidth = srcBitmap.getWidth() / columns;
		int aveHeight = srcBitmap.getHeight() / rows;
		// Tiles are stored row-major at index row * columns + column, e.g. 3 columns puts row 1,
		// column 2 at index 5.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				int aveX = j * aveWidth;
				int aveY = i * aveHeight;
				try {
					Bitmap partmap = Bitmap.createBitmap(srcBitmap, aveX, aveY,
							aveWidth, aveHeight);
					if (partmap != null) {
						if (returnImages[i * columns + j] == null) {
							// fitScale is handed to the EngineImage constructor, so any scaling of
							// this tile is left to it.
							returnImages[i * columns + j] = new EngineImage(
									partmap, fitScale);
						} else {
							if (fitScale) {
								partmap = getResize(partmap, SystemUtil.scale,
										SystemUtil.scale, true);
							}
							returnImages[i * columns + j].setBitmap(partmap);
							returnImages[i * columns + j].setWidth(partmap
									.getWidth());
							returnImages[i * columns + j].setHeight(partmap
									.getHeight());
						}
					}
				} catch (OutOfMemoryError o) {
					Log.e("GameGraphicsUtils", "out of memory");
					o.printStackTrace();
				}
			}
		}
		return returnImages;
	}

	public static EngineImage resize(EngineImage image, float scaleX,
			float scaleY) {
		// This overload always requests filtered scaling. The image is modified in place and
		// returned for chaining.
		image.setBitmap(getResize(image.getBitmap(), scaleX, scaleY, true));
		return image;
	}

	public static EngineImage resize(EngineImage image, float scaleX,
			float scaleY, boolean filter) {
		// A null image is passed straight through and returned as null.
		if (image != null) {
			image.setBitmap(getResize(image.getBitmap(), scaleX, scaleY, filter));
		}
		return image;
	}
}
