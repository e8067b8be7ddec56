/*
 * Draws a player avatar over a backing image. The constructor works out once where headImage sits,
 * centred inside the backing sprite's bounds. onDraw then paints the backing bitmap at (x, y) and
 * the avatar on top at that stored offset. Either image is skipped when it is null or has no
 * bitmap.
 */
package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.sprite.Sprite;

/**
 * 玩家头像Sprite基础类
 */
public class HeadSprite extends Sprite
{
	//头像图片
	protected EngineImage headImage = null;
	
	//头像图片x
	protected int headImageX = 0;
	
	//头像图片y
	protected int headImageY = 0;
	
	/**
	 * 构造函数
	 * @param context
	 * @param sx
	 * @param sy
	 * @param image
	 * @param headImage
	 */
	public HeadSprite(Context context, int sx, int sy,
			EngineImage image,EngineImage headImage)
	{
		// The centring below reads x, y, getWidth() and getHeight() as set up by this call.
		super(context, sx, sy, image);

		//头像图片
		this.headImage = headImage;
		
		// With no avatar image, headImageX and headImageY stay 0 and onDraw never uses them.
		if (this.headImage != null)
		{
			//头像宽度
			int imageWidth = this.headImage.getWidth();
			int imageHeight = this.headImage.getHeight();
			
			//对应背景图
			this.headImageX = this.x + (this.getWidth()-imageWidth)/2;
			// Example: a 100x100 backing at (20, 30) with a 60x60 avatar gives (40, 50). The
			// offset is fixed here, so changing x or y later leaves the avatar where it was.
			this.headImageY = this.y + (this.getHeight()-imageHeight)/2;
		}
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
					canvas.drawBitmap(bitmap, this.x, this.y, this.paint);
				}
			}
			
			//画头像图片
			if (this.headImage != null)
			{
				// Drawn after the background so the avatar sits on top.
				Bitmap bitmap = this.headImage.getBitmap(); 
				if (bitmap != null)
				{
					canvas.drawBitmap(bitmap, this.headImageX, this.headImageY, this.paint);
				}
			}
		}
	}
}
