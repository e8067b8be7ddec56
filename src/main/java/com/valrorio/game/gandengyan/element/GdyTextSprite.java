package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.graphics.Typeface;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.sprite.TextSprite;
import com.valrorio.game.gandengyan.util.ToolUtil;

/**
 * 游戏文字基础类
 */
public class GdyTextSprite extends TextSprite
{
	/**
	 * 构造函数
	 * @param context
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param image
	 * @param text
	 */
	public GdyTextSprite(Context context, int x, int y, int width, int height,
			EngineImage image, String text)
	{
		super(context, x, y, width, height, image, text);
		// The font replaces the typeface set by the parent constructor, so it only applies after
		// super has built textPaint.
		Typeface font = ToolUtil.getTypeface(context);
		
		//设置艺术字体
		this.textPaint.setTypeface(font);
	}
}
