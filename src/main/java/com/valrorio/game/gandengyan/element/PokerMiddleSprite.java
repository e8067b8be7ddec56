/*
 * Text sprite that paints three layers with textPaint, which carries the font set by
 * GdyTextSprite. First comes the background image at (x, y), then centerImage centred in the
 * sprite's bounds, then the text centred in both directions. Any layer with a null image, bitmap
 * or text is skipped, and nothing is drawn while the sprite is hidden.
 */
package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valrorio.game.engine.image.EngineImage;

/**
 * 底分中间遮盖牌图片
 */
public class PokerMiddleSprite extends GdyTextSprite
{
	//图片
	protected EngineImage centerImage = null;
		
	/**
	 * 构造函数
	 * @param context
	 * @param sx
	 * @param sy
	 * @param width
	 * @param height
	 * @param image
	 * @param centerImage
	 * @param text
	 */
	public PokerMiddleSprite(Context context, int sx, int sy, int width,
			int height, EngineImage image, EngineImage centerImage, String text)
	{
		super(context, sx, sy, width, height, image, text);
		this.centerImage = centerImage;
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		if (this.visible == true)
		{
			//画背景图片
			if (this.image != null)
			{
				Bitmap bitmap = this.image.getBitmap(); 
				if (bitmap != null)
				{
					canvas.drawBitmap(bitmap, this.x, this.y, this.textPaint);
				}
			}
			
			//多个按钮同一背景图片时，使用第二张图片
			if (this.centerImage != null)
			{
				// centerImage lets several sprites share one background image while each shows its
				// own picture on top.
				Bitmap bitmap = this.centerImage.getBitmap();
				if (bitmap != null)
				{
					canvas.drawBitmap(bitmap,
							 this.x + (this.getWidth() - bitmap.getWidth())/2 , 
							 this.y + (this.getHeight()-bitmap.getHeight())/2 , 
							 this.textPaint);
				}
			}
			
			//画文字内容
			if (this.text != null)
			{
				// Horizontal centre: e.g. width 120 and text measuring 40 gives x + 40, plus
				// textOffsetX.
				int px = (int)(this.x 
						+ (this.getWidth()-this.textPaint.measureText(this.text))/2
						+ this.textOffsetX);
				// drawText places the baseline, so adding the text size before halving puts the
				// baseline about half a text height below the middle, e.g. height 80 and size 20
				// give y + 50, plus textOffsetY.
				int py = (int)(this.y 
						+ (this.getHeight()
						+ this.textPaint.getTextSize())/2
						+ this.textOffsetY);
				canvas.drawText(this.text, px, py, this.textPaint);
			}
		}
	}
}
