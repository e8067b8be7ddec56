/*
 * Shows the loading screen: the start images are loaded first, because the person animation, the
 * title and the progress bar sprites built next use them. Once everything is on the layer, a
 * LoadAssetsTask that holds this scene is started to load the rest in the background.
 */
package com.valrorio.game.gandengyan.scene;

import android.graphics.Point;

import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.sprite.AnimationSprite;
import com.valrorio.game.engine.sprite.ProgressSprite;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.LocationUtil;

public class StartScene extends Scene {
	
	// 主层
	private EngineLayer startLayer = null;  
	// 干瞪眼标题图片
	private Sprite gandengyanSprite = null;
	// 人物动画
	private AnimationSprite personAnimation = null;  
	// 加载进度条
	ProgressSprite progressBar = null;	 
	
	public StartScene(EngineActivity activity){
		super(activity);
		
		this.activity = activity;
		
		// 获取上下文
		context = activity.getApplicationContext();
		
		//加载背景图片
		setBackGround("data/start_background.png", true);
		
		// 实例化Layer
		startLayer = new EngineLayer();  
		addLayer(startLayer);

		// 装载图片
		AssetsUtil.loadStartAsset(this.activity);
		
		// 开启动画
		Point start_person_point = LocationUtil.START_PERSON_LOCATION;
		// Uses the start images loaded just above, so that loading has to come before this.
		personAnimation = new AnimationSprite(this.activity, start_person_point.x, start_person_point.y, AssetsUtil.gStartPersonImages);
		// The animation, title and progress bar are all made unclickable, so none of them takes
		// taps.
		personAnimation.setClickAble(false);
		// 设置动画的更新时间
		personAnimation.setUpdateTime(500);
		startLayer.add(personAnimation);  
		
		// 干瞪眼标题
		Point start_gandengyan_point = LocationUtil.START_GANDENGYAN_LOCATION;
		gandengyanSprite = new Sprite(this.activity, start_gandengyan_point.x, start_gandengyan_point.y, 
				AssetsUtil.gStartGandengyanImage);
		gandengyanSprite.setClickAble(false);
		startLayer.add(gandengyanSprite);  
			   
		// 画进度条
		Point start_progress_point = LocationUtil.START_PROGRESS_LOCATION;
		progressBar = new ProgressSprite(this.activity, 
				start_progress_point.x, start_progress_point.y, 
				AssetsUtil.gStartProgressBgImage, AssetsUtil.gStartProgressImage);
		progressBar.setClickAble(false);
		// The progress bar is built from a background image and a fill image, and is added before
		// the loading task starts.
		startLayer.add(progressBar);
		
		// 异步加载资源
		new LoadAssetsTask(this).execute();
	}

}
