package com.valrorio.game.engine.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.utils.ColorUtil;
import com.valrorio.game.engine.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A sprite with text over its (optional) image. A width or height of 0 means the image's size,
 * or the text's when there is no image. Align 3 centres the text on the sprite, 1 starts it after
 * the padding, any other value at the left edge; the lines are centred vertically.
 */
public class TextSprite extends Sprite {
	/**
	 * Text paint
	 */
	protected Paint textPaint;

	/**
	 * Text content
	 */
	protected String text;

	/**
	 * Text offset from its aligned position (the padding), in pixels
	 */
	protected int textOffsetX = 0;

	protected int textOffsetY = 0;

	/**
	 * Fixed size in pixels, 0 for the image's or the text's size
	 */
	private int width;

	private int height;

	private int align = 0;

	private boolean singleLine = false;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 * @param x
	 *            Design x
	 * @param y
	 *            Design y
	 * @param width
	 *            Design width, 0 for the image's or the text's
	 * @param height
	 *            Design height, 0 for the image's or the text's
	 * @param image
	 *            Image, may be null
	 * @param text
	 *            Text content
	 */
	public TextSprite(Context context, int x, int y, int width, int height,
			EngineImage image, String text) {
		super(context, x, y, image);
		// A 0 stays 0 after scaling, which keeps the fallback to image or text size.
		this.width = (int) (width * SystemUtil.scaleX);
		this.height = (int) (height * SystemUtil.scaleY);
		this.text = text;
		// Text gets its own paint, so text colour and size are independent of the image paint.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(ColorUtil.white);
	}

	@Override
	public int getHeight() {
		// The order is fixed size first, then image size, then measured text.
		if (height > 0) {
			return height;
		}
		if (image != null) {
			return image.getHeight();
		}
		// For example, three lines of 20.5 px give ceil(61.5) = 62.
		return (int) Math.ceil(getLineHeight() * getLines(text).size());
	}

	@Override
	public int getWidth() {
		if (width > 0) {
			return width;
		}
		if (image != null) {
			return image.getWidth();
		}
		float mResult = 0;
		// With no fixed width and no image, boxWidth is 0, so these lines are never wrapped and
		// the width is the widest line.
		List lines = getLines(text);
		for (int i = 0; i < lines.size(); i++) {
			mResult = Math.max(mResult, textPaint.measureText((String) lines.get(i)));
		}
		return (int) Math.ceil(mResult);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (visible == true) {
			super.onDraw(canvas);
			// read once: the timer thread may change the text while a frame is drawn
			String mText = text;
			if (mText != null && mText.length() > 0) {
				List lines = getLines(mText);
				float lineHeight = getLineHeight();
				// The block of lines is centred vertically. For example, height 100, three lines
				// of 20 px and offset 0 give top = y + 20.
				float top = y + textOffsetY + (getHeight() - lineHeight * lines.size()) / 2;
				// Ascent is negative, so subtracting it moves the first baseline below the top.
				float baseline = top - textPaint.getFontMetrics().ascent;
				for (int i = 0; i < lines.size(); i++) {
					String line = (String) lines.get(i);
					float px;
					if (align == 3) {
						// Each line is measured and centred on its own, so lines of different
						// length stay centred.
						px = x + (getWidth() - textPaint.measureText(line)) / 2 + textOffsetX;
					} else if (align == 1) {
						px = x + textOffsetX;
					} else {
						px = x;
					}
					// Each following line sits one full line height lower.
					canvas.drawText(line, px, baseline + i * lineHeight, textPaint);
				}
			}
		}
	}

	public void setAlign(int align) {
		this.align = align;
	}

	/**
	 * Set the padding in design units
	 */
	public void setPadding(int paddingX, int paddingY) {
		// Padding is scaled per axis, unlike the text size, which uses the single scale factor.
		textOffsetX = (int) (paddingX * SystemUtil.scaleX);
		textOffsetY = (int) (paddingY * SystemUtil.scaleY);
	}

	/**
	 * Single line, or lines broken at line feeds and at the sprite's width
	 */
	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	/**
	 * Set the text size in design units
	 */
	public void setTextSize(float size) {
		// The single scale factor keeps glyph proportions whatever the screen aspect.
		textPaint.setTextSize(size * SystemUtil.scale);
	}

	private float getLineHeight() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	private List getLines(String mText) {
		List lines = new ArrayList();
		// A null text becomes one empty line, so line counts are never 0.
		if (mText == null || singleLine == true) {
			lines.add(mText != null ? mText : "");
			return lines;
		}
		// A box width of 0 means no wrapping, and each part becomes one whole line.
		int boxWidth = width > 0 ? width : (image != null ? image.getWidth() : 0);
		// String.split drops trailing empty parts. An empty part still yields one empty line
		// because of the do-while.
		String[] parts = mText.split("\n");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			int start = 0;
			do {
				int count = part.length() - start;
				// The available width excludes the left padding, which matches align 1 drawing at
				// x + textOffsetX.
				if (boxWidth > 0 && count > 0) {
					// at least one character per line, so a narrow box cannot stall
					count = Math.max(1, textPaint.breakText(part, start,
							part.length(), true, boxWidth - textOffsetX, null));
				}
				lines.add(part.substring(start, start + count));
				start += count;
			} while (start < part.length());
		}
		return lines;
	}
}
