/*
 * Runs one round at the card table. The constructor sets the background, music and buttons and
 * starts a timer task every 400 ms. startGame marks the round running, clears the players, loads
 * the deck and deals on a thread. playerController handles currentPlayer: when that player also
 * played last, it is a fresh lead, so cards are drawn and the table is cleared; seat 0 (the local
 * player) then gets buttons and other seats play through outPoker. Local actions are myOutPoker,
 * notOut and notice. outPoker and notOut end with moveToNext, which ends the round when the
 * current hand is empty. gameRunning is the flag that every step checks through judgeGameEnd, and
 * endGame advances the dealer and replaces the scene.
 */
package com.valrorio.game.gandengyan.scene;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.PokerSprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.PokerCheckUtil;
import com.valrorio.game.gandengyan.util.PokerSelectUtil;
import com.valrorio.game.gandengyan.util.RandUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class MainGameScene extends GameBaseScene {

	
	public MainGameScene(EngineActivity activity){
		super(activity);
		// 设置背景
		setBackGround("data/game_background.png", true);
		//播放音乐
		ToolUtil.playBackgroundMusic(this.activity);

		//按钮的载入
		loadButtons(this);
		
		//定时器的执行
		startPlayTimer();
	
	}
	
	/**
	 * 结束游戏
	 */
	public void endGame() {
		// The flag is cleared first, so steps still running on other threads stop at their next
		// judgeGameEnd or gameRunning check.
		gameRunning = false;
		
		//庄家位置变换
		GameConfig.mZhuangPosition ++;  
		//计时器停止
		if(playTimer != null){
			// The timer is stopped before the replacement scene starts its own through
			// startPlayTimer.
			playTimer.cancel();
			playTimer = null;
		}
		
		if(players != null){
			int n = players.length;
			//庄家是按照椅子号位置 循环计算
			if(GameConfig.mZhuangPosition >= n){
				// Dealer seat wraps around the table; for example, with 3 players position 3
				// becomes 0.
				GameConfig.mZhuangPosition = 0;
			}
			for(int i = 0; i < n; i++){
				// The Player objects are shared through GameConfig, so they must be cleared before
				// the next scene reuses them.
				players[i].clear();
			}
		}

		//初始化scene
		activity.setScene(new MainGameScene(this.activity));
	}
	
	/*
	 * 判断游戏是否结束
	 * 作用：在游戏的过程中 有的线程还在运行 检测那个player的牌 减到0闭牌 这时候的线程还在运行 
	 * 判断是否重新开始
	 */
	public boolean judgeGameEnd(){
		//是否结束 true 表示游戏结束
		return !gameRunning;
	}
	
	/**
	 * 轮到下一家出牌
	 */
	public void moveToNext(){
		//不能判断判断结束
		if(judgeGameEnd()){
			// Once the round is over, the turn never advances.
			return;
		}
		
		if(players != null ){
			// A non-empty hand moves the turn to the next seat; an empty hand ends the round
			// instead.
			List list = players[currentPlayer].getPokers();
			
			//只要有一家闭牌就结束当局
			if(list != null && list.size() > 0 || !gameRunning){
				//移动到下家  座位号+1
				currentPlayer ++; 
				// Wraps the seat; for example, with 3 players seat 2 moves to 0.
				if(currentPlayer >= players.length){
					currentPlayer = 0;
				}
			}else{
				// The result dialog task is posted with runOnUiThread, so it runs on the UI thread
				// whichever thread reaches here.
				gameRunning = false;
				//结束游戏对话框
				activity.runOnUiThread(new GameResultDialogTask(this));
			}

			// waitTime is set to 0 on every call that gets this far, including the one that ends
			// the round.
			waitTime = 0;
		}
	}


	/**
	 * Checks the local player's selection against the last hand played. A positive result allows
	 * the play and is also the factor applied to the multiplier, 0 means the selection cannot beat
	 * the last hand, and any other value means the card shape is not allowed. Unlike outPoker,
	 * this does not call moveToNext.
	 */
	public boolean myOutPoker() {
		int rst = 0;
		boolean bOut = false;

		List selected = players[0].getOutPokers();
		Resources res = activity.getResources();
		
		if(selected != null && selected.size() > 0){
			//检验这种牌型是否符合出牌规则
			circle_label:{
				// When lastOutPlayer is 0 (the local player) or -1, null is passed, so the
				// selection is judged as a free lead.
				rst = PokerCheckUtil.checkPokerRule(
						lastOutPlayer > 0 ? players[lastOutPlayer].getSelected():null, 
						selected);
				//可以出牌
				if(rst > 0){
					bOut = true;
					break circle_label;
				}
				//不能出牌
				if(rst == 0){
					// A rejected selection is reset before the toast, so the cards return to
					// unselected.
					players[0].reset("");
					Toast.makeText(activity, res.getString(R.string.cannot_make_bigger), Toast.LENGTH_SHORT).show();
					bOut = false;
					break circle_label;
				}else{
					//出牌规则不符合
					players[0].reset("");
					Toast.makeText(activity, res.getString(R.string.not_allowed_to_make), Toast.LENGTH_SHORT).show();
					bOut = false;
					break circle_label;
				}	
			}

			if(bOut){
				// The cards are played, placed at seat 0 and the hand is re-sorted; then
				// fanMultiple grows by rst, for example from 2 to 4 when rst is 2.
				players[0].outPoker(activity);
				//设置出牌位置
				ToolUtil.setOutPokerLocation(selected, pokerLayer, 0);
				//重新排序自己的牌
				ToolUtil.sortPlayerPokers(players[0], pokerLayer, players[0].getSeatNumber());
				//更新最后出牌的标识
				lastOutPlayer = 0;    
				//更新游戏倍数
				fanMultiple *= rst;  
				//刷新显示的倍数
				updateFanText();
			}

			
		}else{
			// With nothing selected, the call is rejected with the "not allowed" toast and returns
			// false.
			players[0].reset("");
			bOut = false;
			
			//不符合出牌规则
			Toast.makeText(activity, res.getString(R.string.not_allowed_to_make), Toast.LENGTH_SHORT).show();
		}

		return bOut;
	
	}


	public void notOut() {
		//全部按钮不可见
		showOrHideOperateButton(false, false);
		//显示自己不出的标识
		Sprite sprite = (Sprite)seatSprites.get(players[0].getSeatNumber());
		// Shows the local seat's pass marker before the turn moves on.
		if(sprite != null){
			sprite.setVisible(true);
		}
		
		//自己重置所用的牌
		players[0].reset("");
		
		//轮到下一位玩家出牌
		moveToNext();
	
	}


	public void notice() {
		// Any earlier selection is cleared before a hint is computed.
		players[0].reset("");
		List poker_sprites = null;
		//如果最后出牌玩家是自己， 无需压牌
		if(lastOutPlayer != currentPlayer){
			// When following, the hint must beat lastOutPlayer's hand, so lastOutPlayer has to be
			// a valid seat here; when it equals currentPlayer, a free lead is searched in the
			// local hand.
			poker_sprites = PokerSelectUtil.getOutPokers(
					players[lastOutPlayer].getSelected(), 
					players[currentPlayer].getPokers());
		}else{
			poker_sprites = PokerSelectUtil.getOutPokers(
					null, players[0].getPokers());
		}
		//游戏是否结束
		if(!judgeGameEnd()){
			if(poker_sprites != null){
				PokerSprite ps = null;
				Iterator it = poker_sprites.iterator();
				while(it.hasNext()){
					ps = (PokerSprite)it.next();
					// Each suggested card is marked as selected.
					ps.selected();
				}
			}else{
				boolean isOnly = false;
				boolean bBtn = false;
				// With no playable cards, the buttons are hidden, the pass marker is shown and the
				// turn is passed automatically.
				showOrHideOperateButton(bBtn, isOnly);
				//如果没有可以出的牌 就跳到下一个玩家出牌
				Sprite sprite = (Sprite)seatSprites.get(players[currentPlayer].getSeatNumber());
				if(sprite != null){
					sprite.setVisible(true);
				}
				//按钮被禁用  跳到下个玩家
				moveToNext();
			}
			
			// Runs on both paths, so after an automatic pass it stores a null selection.
			players[0].setSelected(poker_sprites);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode){
		boolean bRet = false;
		
		//back key to quick exit
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// During a round, the confirm dialog's listeners decide whether to leave; nothing
			// changes here until one is chosen.
			if(gameRunning){
				//提示是否结束游戏
				AlertDialog amDlg = new AlertDialog.Builder(activity)
						.setTitle(R.string.text_about)
						//退出游戏
						.setMessage("确定要退出游戏？")       
						.setPositiveButton("退出", new ReturnToMenuClickListener(this))
						.setNegativeButton(R.string.cancel, new NoOpDialogClickListener(this))
						.show();
			}else{
				
				//返回主菜单界面
				GameConfig.submitScore();
				GameConfig.resetGameLevel();
				// Cancels the timer started in the constructor, then returns to scene 0 and stops
				// the music.
				playTimer.cancel();
				activity.runScene(0);
				ToolUtil.setBackgroundMusicStop();
				gameRunning = false;      //停止游戏运行
			}
		} else{
			//other keys are handled by baseclass
			bRet = super.onKeyDown(keyCode);
		}
		
		return bRet;
	}


	/**
	 * 出牌
	 * @param hasOutPoker 为true时首家自由出牌，为false时需要压过最后出牌玩家的牌
	 */
	@Override
	public void outPoker(boolean hasOutPoker) {
		// Blocks the calling thread for one second before the computer's move.
		SystemClock.sleep(1000);
		//游戏是否结束
		if(judgeGameEnd()){
			return;
		}
		
		List selected = null;
		//如果不是自己出牌
		selected = PokerSelectUtil.getOutPokers(
				!hasOutPoker ?  players[lastOutPlayer].getSelected() : null, 
				players[currentPlayer].getPokers());
				
		//游戏是否结束
		if(judgeGameEnd()){
			// Checked again after the search, because gameRunning can be cleared on another thread
			// while it runs.
			return;
		}
		
		//出牌
		if(selected != null && selected.size() > 0){ 
			// This seat becomes the hand that later seats must beat, and the table restarts from
			// it once play returns here.
			lastOutPlayer = currentPlayer;
			
			//设置选中状态
			players[currentPlayer].setSelected(selected);
			
			//出牌 
			players[currentPlayer].outPoker(activity);
			
			//设置选中位置
			ToolUtil.setOutPokerLocation(selected, pokerLayer, 
					players[currentPlayer].getSeatNumber());

			//获取翻数
			fanMultiple *= PokerCheckUtil.checkPokerType(selected);
			//刷新显示的倍数
			updateFanText();
		}  
		else{
			// If no cards are found, the seat's pass marker is shown and the turn still moves on.
			Sprite sprite = (Sprite)seatSprites.get(players[currentPlayer].getSeatNumber());
			if(sprite != null){
				sprite.setVisible(true);
			}
		}
		
		//移动到下一个玩家
		moveToNext();
	}


	/**
	 * 游戏timer
	 */
	public void startPlayTimer() {
		// Any earlier timer is cancelled so only one play timer runs per scene.
		if(playTimer != null){
			playTimer.cancel();
			playTimer = null;
		}
		
		playTimer = new Timer("play_timer");
		
		CoinUpdateTimerTask timerTask = new CoinUpdateTimerTask(this);
		// First run after 200 ms, then every 400 ms.
		playTimer.schedule(timerTask, 200, 400);

	}
	

	/**
	 * 出牌线程
	 */
	public void playerController() {
		//首家出牌
		if(currentPlayer == lastOutPlayer){
			//如果游戏结束 直接返回
			if(judgeGameEnd()){
				// A fresh lead is not started once the round is over.
				return;
			}
			
			//摸牌
			takePoker(currentPlayer);
			
			//清空出牌
			int n = players.length;
			// On a fresh lead every seat's previous play, selection and pass marker are cleared,
			// not only the leader's.
			for(int i=0; i<n; i++){
				//清空玩家状态
				players[i].clearOut("自己首家出牌");
				//清空最后一把
				players[i].reset("自己首家出牌");
				//隐藏不出的标识
				Sprite sprite = (Sprite)seatSprites.get(players[i].getSeatNumber());
				if(sprite != null){
					sprite.setVisible(false);
				}
			}
			
			//首家出牌，不显示不要按钮
			if(currentPlayer == 0){
				boolean isOnlySelect = false;
				boolean btnStatus = true;
				// The local leader gets all three buttons, then no_out is hidden and disabled
				// because a lead cannot pass.
				showOrHideOperateButton(btnStatus, isOnlySelect);
				//首家出牌不能选择不出
				((Sprite)buttons.get("no_out")).setVisible(false);
				((Sprite)buttons.get("no_out")).setClickAble(false);
			}else{
				//如果不是自己出牌
				outPoker(true);
			}
		}else{
			//清空玩家状态
			players[currentPlayer].clearOut("自己出牌");
			//清空最后一把
			players[currentPlayer].reset("自己出牌");
			//隐藏不出的标识
			Sprite sprite = (Sprite)seatSprites.get(players[currentPlayer].getSeatNumber());
			if(sprite != null){
				// When following, only the current seat's state and pass marker are cleared.
				sprite.setVisible(false);
			}
			
			//模拟出牌
			if(currentPlayer == 0){
				//显示按钮  
				showOrHideOperateButton(true, true);
			
			}else{
				//如果不是自己出牌
				outPoker(false);
			}
		}

	}
	
	/**
	 * 开始游戏
	 */
	public void startGame() {
		// Set before dealing, because takePoker and the turn methods do nothing while it is false.
		gameRunning = true;
		
		//清空玩家状态
		if(players != null){
			// Clears each shared player before new cards are dealt.
			int n = players.length;
			for(int i=0; i<n; i++){
				//清空
				players[i].clear();
			}
		}
		
		//显示中间的条
	    ((Sprite)buttons.get("poker_middle")).setVisible(true);
		
	    //加载poker
	    remainingPokers = AssetsUtil.loadPokers(context);
	    
		dealPokers();  // 发牌
	}

	
	/**
	 * 摸牌
	 */
	public void takePoker(int currPlayer) {
		// 摸牌逻辑处理
		if (remainingPokers != null && remainingPokers.size() > 0 && players != null && gameRunning){
			
			int seat = currPlayer;

			int n = players.length;
			// In no-draw mode only the current player draws, and only one card.
			if(GameConfig.gPlayMethod == GameConfig.METHOD_NO_MOPAI){
				n = 1;	//只给当前玩家摸一张牌
			}
			
			for(int i=0; i<n; i++){
				// The loop checks the flag again for each card, because another thread can end the
				// round between draws.
				if(gameRunning == false){
					return;
				}
				
				if(remainingPokers == null || remainingPokers.size() == 0){
					//隐藏中间的数字显示
					((Sprite)buttons.get("poker_middle")).setVisible(false);
					// If the pile runs out partway, the middle counter is hidden and drawing
					// stops.
					return;
				}else{
					//加一张牌
					int rand_index = RandUtil.getRandNumber(remainingPokers.size());
					// A random card is taken from the pile, added to the card layer and to the
					// seat's hand, then removed from the pile at the same index so it cannot be
					// drawn twice.
					PokerSprite add_one_poker = (PokerSprite)remainingPokers.get(rand_index);
					
					if(judgeGameEnd()){
						return;
					}
					
					//只有自己的牌可见并可点击
					if(seat == 0){
						// Only cards dealt to seat 0, the local hand, are shown and clickable;
						// other seats' cards stay hidden.
						add_one_poker.setVisible(true);
						add_one_poker.setClickAble(true);
					}else{
						add_one_poker.setVisible(false);
						add_one_poker.setClickAble(false);
					}
					
					//加入显示的层中
					pokerLayer.add(add_one_poker);
					//给当前玩家加一张牌
					players[seat].addPoker(add_one_poker);
					// 设置剩余牌 
					players[seat].updatePokerRemain();
					//每一次发完以后 就需要从发牌的list中删除
					remainingPokers.remove(rand_index);
					//进行排序
					ToolUtil.sortPlayerPokers(players[seat], pokerLayer, players[seat].getSeatNumber());
					
				}
				
				//如果游戏还在继续，则设置下家
				if(gameRunning == true){
					// The next card goes to the next seat, wrapping at n; for example, with 3
					// players and currPlayer 1 the seats drawing are 1, 2, 0.
					seat ++;
					if(seat >= n){
						seat = 0;
					}
				}
			}
		}
	}

}
