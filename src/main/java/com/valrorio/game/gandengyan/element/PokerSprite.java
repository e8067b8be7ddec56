package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.SystemUtil;

/**
 * 游戏牌Sprite
 */
public class PokerSprite extends Sprite
{
	//重置坐标位置
	public static final int LOCATION_ADD = 1;
	public static final int LOCATION_REDUCE = 2;
	
	//最终坐标
	private int targetX = 0;
	private int targetY = 0;
	
	//移动步伐
	private int stepX = 0;
	private int stepY = 0;
	
	//进行标识
	private boolean moving = false;
	
	//方向
	private int directionX = 0;
	private int directionY = 0;
	
	//到达后，是否清除
	private boolean clearOnArrive = false;
	
	//Sprite所在数值
	private int number = 0;
	
	//默认移动基准Y
	private int baseY = 0;
	
	//移动偏移
	private int selectOffset = (int)(10.0f * SystemUtil.scaleY);
	
	//是否已栓中
	private boolean selected = false;
	
	//原始值
	private int originalNumber = 0;
	
	/**
	 * 构造函数
	 * @param context
	 * @param sx
	 * @param sy
	 * @param image
	 * @param number
	 */
	public PokerSprite(Context context, int sx, int sy, EngineImage image, int number)
	{
		super(context, sx, sy, image);
		//牌大小
		this.number = number;
		this.originalNumber = number;
		
		//移动基准线
		this.baseY = (int)(sy * SystemUtil.scale);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param sx
	 * @param sy
	 * @param pngName
	 * @param number
	 * @param clickAble
	 */
	public PokerSprite(Context context, 
			int sx, int sy,  
			String pngName, 
			int number, boolean clickAble)
	{
		super(context, sx, sy, pngName, clickAble);
		this.number = number;
		this.originalNumber = number;

		//移动基准线
		this.baseY = (int)(sy * SystemUtil.scale);
	}

	/**
	 * 清空
	 */
	public void clear()
	{
		this.selected = false;
		this.number = this.originalNumber;
	}
	/**
	 * @return the number
	 */
	public int getNumber()
	{
		return number;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * Sprite移动到目标位置
	 * @param x
	 * @param y
	 * @param step
	 */
	public void moveTo(int x, int y, int step)
	{
		//移动开始
		this.moving = true;
		
		this.targetX = (int)(x * SystemUtil.scaleX);
		this.targetY = (int)(y * SystemUtil.scaleY);
		this.setEndLocation(step);
	}
	
	/**
	 * Sprite移动到目标位置(实际)
	 * @param targetX
	 * @param targetY
	 * @param step
	 */
	public void moveToByReality(int targetX, int targetY, int step)
	{
		//移动开始
		this.moving = true;
		
		this.targetX = targetX;
		this.targetY = targetY;
		this.setEndLocation(step);
	}
	
	@Override
	public void onDownClick(MotionEvent event)
	{
		//Y坐标
		if (this.y < this.baseY)
		{
			this.y = this.baseY;
			this.selected = false;
			this.number = this.originalNumber;
		}
		else
		{
			this.y = this.baseY - this.selectOffset;
			this.selected = true;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		//移动
		if (this.moving == true)
		{
			// Each frame adds one step and clamps at the target per axis, so overshoot snaps to
			// the target.
			this.x += this.stepX;
			if (this.directionX == LOCATION_ADD)
			{
				if(this.x >= this.targetX)
				{
					this.x = this.targetX;
				}
			}
			else
			{
				if(this.x <= this.targetX)
				{
					this.x = this.targetX;
				}
			}

			this.y += this.stepY;
			if (this.directionY == LOCATION_ADD)
			{
				//到达最终位置
				if(this.y >= this.targetY)
				{
					this.y = this.targetY;
				}
			}
			else
			{
				//到达最终位置
				if(this.y <= this.targetY)
				{
					this.y = this.targetY;
				}
			}
			
			//到位
			if (this.x == this.targetX && this.y == this.targetY)
			{
				this.moving = false;
				
				// A card flagged to clear hides and stops taking clicks on arrival.
				if (this.clearOnArrive == true)
				{
					this.clickAble = false;
					this.visible = false;
				}
			}
		}
		
		super.onDraw(canvas);
	}
	
	/**
	 * 重置初始位置
	 */
	public void reset()
	{
		this.y = this.baseY;
		this.selected = false;
		this.number = this.originalNumber;
	}

	public void selected()
	{
		this.y = this.baseY - this.selectOffset;
		this.selected = true;
	}
	
	/**
	 * 计算移动方向与步长
	 * @param step
	 */
	public void setEndLocation(int step)
	{
		//目标X坐标
		if (this.targetX > this.x)
		{
			//方向
			this.directionX = LOCATION_ADD;
		}
		else
		{
			//方向
			this.directionX = LOCATION_REDUCE;
		}
		
		//目标Y坐标
		if (this.targetY > this.y)
		{
			//方向
			this.directionY = LOCATION_ADD;
		}
		else
		{
			//方向
			this.directionY = LOCATION_REDUCE;
		}
		
		//获得移动大小
		int distance = (int)Math.sqrt(Math.pow((this.targetX-this.x), 2) 
				+ Math.pow((this.targetY-this.y), 2));
		//已在目标位置时不移动
		if (distance == 0)
		{
			this.stepX = 0;
			this.stepY = 0;
			return;
		}
		// Step is split by the distance direction, e.g. delta (30,40), distance 50, step 10 gives
		// (6,8) before scaling; a short axis that rounds to 0 still moves one pixel a frame.
		this.stepX = (int)((this.targetX-this.x)*step/distance * SystemUtil.scaleX);
		this.stepY = (int)((this.targetY-this.y)*step/distance * SystemUtil.scaleY);
		if (this.stepX == 0) this.stepX = Integer.signum(this.targetX - this.x);
		if (this.stepY == 0) this.stepY = Integer.signum(this.targetY - this.y);
	}
	
	@Override
	public void setLocationInReality(int sx, int sy)
	{
		super.setLocationInReality(sx, sy);
		
		//移动基准线
		this.baseY = sy;
	}
	
	/**
	 * @param number the number to set
	 */
	public void setNumber(int number)
	{
		this.number = number;
	}
	
	public void setSelected()
	{
		this.selected();
	}
}
