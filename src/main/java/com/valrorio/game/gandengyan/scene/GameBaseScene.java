/*
 * Holds the state and UI helpers shared by the card-table scene: the player array taken from
 * GameConfig, the pile of undealt cards, the turn indices, the timer and the score multiplier. The
 * constructor adds three layers (cards, buttons, players), points every player at the player layer
 * and loads the per-seat "not out" markers. The buttons map stays null until a subclass calls
 * loadButtons. refreshTexts copes with a null map, but showOrHideOperateButton expects it to be
 * loaded. dealPokers runs DealCardsTask on a new thread, so these fields are also read from that
 * thread.
 */
package com.valrorio.game.gandengyan.scene;

import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.GdyTextSprite;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.element.PokerMiddleSprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class GameBaseScene extends Scene {
	//玩家设置
	protected Player[] players = null;
	//中间剩余的牌
	protected List remainingPokers = null;
	//当前玩家 
	protected int currentPlayer = 0;
	//最后出牌的玩家 
	protected int lastOutPlayer = -1;
	//游戏的计时器 
	protected Timer playTimer = null;
	//剩余可以用的时间 
	protected int maxWaitTime = 10;
	/**
	 * Field initializers run in order, so maxWaitTime is already 10 here and waitTime starts at
	 * 10.
	 */
	protected int waitTime = maxWaitTime;

	// 游戏状态信息
	protected boolean gameRunning = false;
	// 倍数
	protected int fanMultiple = 1;
	
	// 最外层的按钮和UI 
	protected GdyTextSprite fanText = null;
	/**
	 * Sprites keyed by name, such as "poker_middle", "no_out", "notice" and "out_poker"; null
	 * until loadButtons runs.
	 */
	protected HashMap buttons = null;
	/**
	 * "Not out" marker sprites keyed by seat number, as looked up with getSeatNumber().
	 */
	protected HashMap seatSprites = null;
	
	/**
	 * The layers are added to the scene in the order cards, buttons, players.
	 */
	protected EngineLayer pokerLayer = null;
	protected EngineLayer buttonLayer = null;
	protected EngineLayer playerLayer = null;

	public GameBaseScene(EngineActivity activity){
		super(activity);
		this.activity = activity;
		context = activity.getBaseContext();
		
		//实例化layer
		pokerLayer = new EngineLayer();
		addLayer(pokerLayer);
		
		buttonLayer = new EngineLayer();
		addLayer(buttonLayer);

		playerLayer = new EngineLayer();
		addLayer(playerLayer);
		
		//初始化变量
		players = GameConfig.mPlayers;
		
		//设置player的layer
		if(players != null){
			// players is the shared GameConfig.mPlayers array, so the same Player objects carry
			// over into each new scene and are re-pointed at this scene's player layer here.
			int n = players.length;
			for(int i=0; i<n; i++){
				players[i].setValrorioLayer(playerLayer);
			}
		}

		//加载暂时没有出牌的座位
		seatSprites = AssetsUtil.loadNoOutSprite(
				this.activity, players, playerLayer, seatSprites);
		
		//创建中间剩牌的数组
		remainingPokers = new ArrayList();  
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * 文本的刷新
	 */
	protected final void refreshTexts(){
		PokerMiddleSprite poker_sprite = null;
		
		if(buttons != null){
			//加载剩余的牌
			if(remainingPokers != null){
				poker_sprite = (PokerMiddleSprite)buttons.get("poker_middle");
				if(poker_sprite != null){
					// The current pile size is put into the remaining_pokers resource template and
					// shown on the middle card sprite.
					String show = String.format(
							context.getResources().getString(R.string.remaining_pokers), 
							remainingPokers.size());
					poker_sprite.setText(show);
				}
			}

			GdyTextSprite gdy_text_sprite = (GdyTextSprite)buttons.get("sysytem_time");
			if(gdy_text_sprite != null){
				// Refreshes the clock sprite with the current system time every time this runs.
				gdy_text_sprite.setText(ToolUtil.getSystemTime());
			}
		}
		
	}

	protected final void loadButtons(MainGameScene main_game_scene){
		// Replaces the whole buttons map with the sprites that AssetsUtil builds on the button
		// layer for the given main game scene.
		buttons = AssetsUtil.loadButton(activity, main_game_scene, buttonLayer);
	}

	protected final void updateFanText(){
		//初始化翻的信息
		if(fanText == null){
			// Created once, on the player layer; later calls only change its text.
			fanText = AssetsUtil.loadFanSprite(context, playerLayer);
		}
		//刷新显示的内容
		String show = String.format(context.getResources().getString(R.string.fan_multiple), fanMultiple);
		// For example, with fanMultiple at 1 the fan_multiple template is filled with 1.
		fanText.setText(show);
	}
	
	/**
	 * 发牌
	 */
	public void dealPokers() {
		// Dealing runs on its own thread, so this returns at once and the caller must not assume
		// the cards are dealt yet.
		Thread thdealCards = new Thread(new DealCardsTask(this));
		thdealCards.start();
	}


	/**
	 * Empty hook; MainGameScene overrides it with the computer players' move.
	 */
	public void outPoker(boolean is_need_only_outCard) {
	}


	/**
	 * status turns visibility and clickability on or off for the no_out, notice and out_poker
	 * buttons together; a caller that needs no_out hidden on its own hides it afterwards.
	 */
	public void showOrHideOperateButton(boolean status,  boolean isOnlySelect){
		//操作有经典的 有选择的 所以要选择ALL 然后在处理状态
		((Sprite)buttons.get("no_out")).setVisible(status);
		((Sprite)buttons.get("notice")).setVisible(status);
		((Sprite)buttons.get("out_poker")).setVisible(status);

		((Sprite)buttons.get("no_out")).setClickAble(status);
		((Sprite)buttons.get("notice")).setClickAble(status);
		((Sprite)buttons.get("out_poker")).setClickAble(status);
	}

}
