/*
 * Shows the multiplier selection screen: a background, a hidden logo, a particle effect and one
 * LevelItemSprite for each level_titles entry, laid out three to a row. Each title must be a whole
 * number, because it is parsed into that item's multiplier and also appended to the label. An
 * item's mask is removed when the player's coin balance covers its multiplier. Presses go to a
 * LevelItemClickListener that holds this scene, and the back key returns to scene 0.
 */
package com.valrorio.game.gandengyan.scene;

import android.app.Activity;
import android.graphics.Point;
import android.view.KeyEvent;

import com.valrorio.app.provider.AdPlaqueProvider;
import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.sprite.ParticleSprite;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.LevelItemSprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.LocationUtil;

public class LevelScene extends Scene {
	private int currentIndex 	= 0;		//当前选中项
	private EngineLayer levelLayer;
	private Sprite startLogo;
	
	public LevelScene(Activity activity) {
		super(activity);	
		
		/***********************
		 * 添加背景
		 ***********************/			
		setBackGround("data/start_background.png", true);
		
		levelLayer = new EngineLayer();	
		addLayer(levelLayer);		
		Point levelLogoPoint = LocationUtil.START_LOG_LOCATION;
		// The logo is added hidden and not clickable, so it takes no taps.
		startLogo = new Sprite(this.activity, levelLogoPoint.x, levelLogoPoint.y, AssetsUtil.gValrorioImage);
		startLogo.setClickAble(false);
		startLogo.setVisible(false);
		levelLayer.add(startLogo);
		
		//调用显示小飞机广告
		AdPlaqueProvider.GetInstance().ShowPlaque(activity);
		
   		// Positioned at 400 by 240 in design units, scaled to the screen with SystemUtil.scaleX
   		// and scaleY.
   		ParticleSprite sprite = new ParticleSprite(this.activity, (int)(400.0f*(SystemUtil.scaleX)), (int)(240.0f*(SystemUtil.scaleY)), 20);
   		sprite.setClickAble(false);
   		levelLayer.add(sprite);
   		
		// The screen width is split into three equal columns.
		int step = SystemUtil.MAX_SCREEN_WIDTH / 3;
		int w0 = 0, h0 = 0;
		int beginY = (int) (80.0f * SystemUtil.scaleY);
		// The second row starts exactly at half the screen height, because beginY + verticalGap =
		// MAX_SCREEN_HEIGHT / 2.
		int verticalGap = SystemUtil.MAX_SCREEN_HEIGHT / 2 - beginY;
		int x, y;
		
		LevelItemSprite item;
		EngineImage itemImg;
		
		String[] levelLabel = this.activity.getResources().getStringArray(R.array.level_titles);
		// Without a titles array no items are built and the constructor ends here.
		if(levelLabel == null){
			return;
		}
		
		// currentIndex serves as the loop counter and equals the number of items once the loop
		// ends.
		currentIndex = 0;
		int total = levelLabel.length;
				
		//按钮
		while(currentIndex < total) {		
			itemImg = getLevelImage(currentIndex);
			item = new LevelItemSprite(this.activity, w0, h0, w0, h0, itemImg, AssetsUtil.gLevelNoImage, 
					this.activity.getResources().getString(R.string.multiple) + levelLabel[currentIndex]);
			// For example, index 4 gives row 4/3 = 1 and column 4%3 = 1: y = verticalGap + beginY,
			// and x = step + (step - width)/2, which centres the item in the middle column.
			y = currentIndex / 3 * verticalGap + beginY;
			x = currentIndex % 3 * step + (step -  item.getWidth()) / 2;
			item.setSingleLine(true);
			item.setTextSize(25);
			// Integer.parseInt throws NumberFormatException if a title is not a whole number,
			// which would stop the constructor.
			item.setMultiple(Integer.parseInt(levelLabel[currentIndex]));
			item.setLocationInReality(x, y);
			
			//金币足够时去掉遮罩
			if( (item.getMultiple() == 2 && GameConfig.gUserCoin > 0) ||
					(GameConfig.gUserCoin >= item.getMultiple() * 100/4 ) ){
				// The mask is removed when the multiplier is 2 and the player has any coins, or
				// when coins are at least multiple*100/4; for example, multiplier 4 needs 100
				// coins and multiplier 8 needs 200.
				item.setFrontVisible(false);
			}
			
			// The listener is attached to the press (down) event.
			item.setOnDownClickListener(new LevelItemClickListener(this));
			
			levelLayer.add(item);
			currentIndex++;
		}
		
	}
	
	/**
	 * 根据等级获取对应的图片
	 * @return  等级对应的图片
	 */
	public EngineImage getLevelImage(int level){
		EngineImage levelImg;
		// Maps index 0 to 5 onto images 1 to 6; any other index falls back to image 1.
		switch (level + 1) {
		case 1:
			levelImg =  AssetsUtil.gLevelImage1;
			break;
		case 2:
			levelImg = AssetsUtil.gLevelImage2;
			break;
		case 3:
			levelImg = AssetsUtil.gLevelImage3;
			break;
		case 4:
			levelImg = AssetsUtil.gLevelImage4;
			break;
		case 5:
			levelImg = AssetsUtil.gLevelImage5;
			break;
		case 6:
			levelImg =AssetsUtil.gLevelImage6;
			break;
			default:
				levelImg =AssetsUtil.gLevelImage1;
		}
		
		return levelImg;
	}

	/**
	 * 点击按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode){
		boolean bRet = false;
		
		// Back returns to scene 0 and reports false; every other key goes to the base scene.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//返回主菜单界面
			activity.runScene(0);
		}else{
			bRet = super.onKeyDown(keyCode);
		}
		
		return bRet;
	}
	

}
