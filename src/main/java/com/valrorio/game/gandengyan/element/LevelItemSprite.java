package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valrorio.game.engine.image.EngineImage;

/**
 * 游戏底分按钮Sprite
 */
public class LevelItemSprite extends GdyTextSprite
{
	//底分叠加图
	protected EngineImage secondImage = null;
	
	//底分倍数
	protected int multiple = 2;
	
	//底分值背影里图片是否显示
	protected boolean backVisible = true;
	
	//底分值前景图片是否显示
	protected boolean frontVisible = true;
	
	/**
	 * 构造函数
	 * @param context
	 * @param sx
	 * @param sy
	 * @param width
	 * @param height
	 * @param image
	 * @param secondImage
	 * @param str
	 */
	public LevelItemSprite(Context context, int sx, int sy,
			int width, int height, EngineImage image, EngineImage secondImage,
			String str)
	{
		super(context, sx, sy, width, height, image, str);
		this.secondImage = secondImage;
	}
	
	/**
	 * @return the valrorioImage2
	 */
	public final EngineImage getValrorioImage2()
	{
		return secondImage;
	}
	
	/**
	 * @return the multiple
	 */
	public final int getMultiple()
	{
		return multiple;
	}

	/**
	 * @return the frontVisible
	 */
	public final boolean isFrontVisible()
	{
		return frontVisible;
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
			
			//第二张图片
			if (this.secondImage != null
					&& this.frontVisible == true)
			{
				Bitmap bitmap = this.secondImage.getBitmap();
				if (bitmap != null)
				{
					// The overlay is centred on the sprite and hidden when frontVisible is false
					// even if an image is set.
					canvas.drawBitmap(bitmap, this.x + (this.getWidth() - bitmap.getWidth())/2 , this.y + (this.getHeight()-bitmap.getHeight())/2 , this.textPaint);
				}
			}
			
			//Sprite内的文字内容
			if (this.text != null)
			{
				int px = (int)(this.x 
						+ (this.getWidth()-this.textPaint.measureText(this.text))/2
						+ this.textOffsetX);
				// The text baseline sits one text size below the sprite's bottom edge, so the
				// label is drawn under the button, not on it.
				int py = (int)(this.y 
						+ this.getHeight()
						+ this.textPaint.getTextSize()
						+ this.textOffsetY);
				canvas.drawText(this.text, px, py, this.textPaint);
			}
		}
	}

	/**
	 * @param frontVisible the frontVisible to set
	 */
	public final void setFrontVisible(boolean frontVisible)
	{
		this.frontVisible = frontVisible;
	}

	/**
	 * @param secondImage the valrorioImage2 to set
	 */
	public final void setValrorioImage2(EngineImage secondImage)
	{
		this.secondImage = secondImage;
	}

	/**
	 * @param multiple the multiple to set
	 */
	public final void setMultiple(int multiple)
	{
		this.multiple = multiple;
	}
}
