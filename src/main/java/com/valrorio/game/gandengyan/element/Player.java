/*
 * Holds one seat's state for a round: the hand of PokerSprite cards, the cards picked to play, the
 * per-round coin result, and three display sprites (avatar, coin info, cards left) added to an
 * EngineLayer. For seats other than 0, coin totals persist in the "GAMEUSER" SharedPreferences
 * under "player"+seatNumber; seat 0 uses GameConfig.gUserCoin. The hand is filled by addPoker or
 * setPokers. getSelected or getOutPokers gather the raised cards into selected, and outPoker
 * removes those from the hand and refreshes the count. sumCoin turns the leftover hand into a coin
 * result and saves it.
 */
package com.valrorio.game.gandengyan.element;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.LocationUtil;
import com.valrorio.game.gandengyan.util.PokerCheckUtil;
import com.valrorio.game.gandengyan.util.RandUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家类
 */
public class Player
{
	//游戏环境
	private Context context = null;
	
	//玩家所在位置
	private int position = 0;
	
	//玩家序号
	private int seatNumber = -1;
	
	//玩家金币
	private int totalCoin = 0;
	
	//发牌
	private List pokers = null;
	
	//栓中的牌
	private List selected = null;
	
	//出牌
	private List outPokers = null;
	
	//玩家头像
	private HeadSprite headSprite = null;
	
	//玩家信息
	private GdyTextSprite infoSprite = null;
	
	//剩余牌
	private GdyTextSprite remainSprite = null;
	
	//输赢金币
	private int coin = 0;
	
	//文件配置
	private SharedPreferences preferences = null;
	
	//图层
	private EngineLayer layer = null;
	
	/**
	 * 构造函数
	 * @param context
	 * @param position
	 * @param id
	 */
	public Player(Context context, int position, int id)
	{
		// This constructor creates no sprites, so showOrHide, updateCoin and updatePokerRemain
		// change nothing until setValrorioLayer is called.
		this.context = context;
		this.position = position;
		this.seatNumber = id;
		
		//玩家的配置文件
		this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
		//剩余的金币数
		this.totalCoin = this.getPlayerCoin();
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param position
	 * @param id
	 * @param layer
	 */
	public Player(Context context, int position, int id, EngineLayer layer)
	{
		this.context = context;
		this.position = position;
		this.seatNumber = id;
		// The layer is set before the create methods run, so each new sprite gets added to it.
		this.layer = layer;
		
		//玩家的配置文件
		this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
		//剩余的金币数
		this.totalCoin = this.getPlayerCoin();
		
		this.headSprite = this.createHeadSprite();
		this.infoSprite = this.createInfoSprite();
		this.remainSprite = this.createRemainSprite();
	}
	
	/**
	 * 创建头像Sprite
	 * @return
	 */
	private HeadSprite createHeadSprite()
	{
		//用户头像对应资源图
		EngineImage headImage = null;
		
		//得到对应位置
		Point point = LocationUtil.getPlayerHeadLocation(this.seatNumber);
		
		//得到头像
		headImage = this.getPlayerHead();
		
		//头像Sprite
		HeadSprite headSprite = null;
		
		// A stored head index outside 1–5 makes getPlayerHead return null; headSprite then stays
		// null, and showOrHide skips it.
		if (headImage != null)
		{
			headSprite = new HeadSprite(this.context, 
					point.x, point.y,
					AssetsUtil.gHeadBackground,
					headImage);
			// Avatar, info and count sprites are display-only, so clicks are turned off on each.
			headSprite.setClickAble(false);
			
			if (this.layer != null)
				//添加进Layer
				this.layer.add(headSprite);
		}
		
		return headSprite;
	}
	
	/**
	 * 创建信息Sprite
	 * @return
	 */
	private GdyTextSprite createInfoSprite()
	{
		//当前位置
		Point point = LocationUtil.getPlayerInfoLocation(this.seatNumber);

		//玩家金币数目
		GdyTextSprite infoSprite = 
				new GdyTextSprite(this.context, 
						point.x,
						point.y,
						0, 0,
						AssetsUtil.gPlayerInfoImage, 
						this.context.getResources().getString(R.string.game_playerCoin)+this.totalCoin);
		
		// The text starts as the game_playerCoin label followed by the total read in the
		// constructor, e.g. the label plus 200 for a seat with nothing saved yet.
		infoSprite.setAlign(1);
		infoSprite.setTextSize(20f);
		infoSprite.setPadding(10, 0);
		infoSprite.setClickAble(false);
		infoSprite.setSingleLine(true);
		
		if (this.layer != null)
			this.layer.add(infoSprite);
		
		return infoSprite;
	}
	
	/**
	 * 创建剩余牌Sprite
	 * @return
	 */
	private GdyTextSprite createRemainSprite()
	{
		Point point = LocationUtil.getPlayerPokerRemainLocation(this.seatNumber);
		
		// Starts with empty text; updatePokerRemain fills in the card count once a hand exists.
		GdyTextSprite remainSprite = new GdyTextSprite(this.context,
				point.x,
				point.y,
				0, 0,
				null, "");
		remainSprite.setAlign(1);
		remainSprite.setClickAble(false);
		remainSprite.setSingleLine(true);
		remainSprite.setTextSize(40.0f);
	
		if (this.layer != null)
			this.layer.add(remainSprite);
		
		return remainSprite;
	}
	
	/**
	 * 添加发牌
	 * @param pokerSprite
	 */
	public void addPoker(PokerSprite pokerSprite)
	{
		// The hand list is created on the first card added.
		if (this.pokers == null)
			this.pokers = new ArrayList();
		this.pokers.add(pokerSprite);
	}

	/**
	 * 清空牌
	 */
	public void clear()
	{
		// Only the lists are emptied; the card sprites keep their visibility and position.
		if (this.pokers != null)
			this.pokers.clear();
		if (this.selected != null)
			this.selected.clear();
	}
	
	public void clearOut(String tag)
	{
		// Hides and disables every card now in selected, such as the cards just played, without
		// removing any from the list.
		if (this.selected != null)
		{
			for (Object obj : this.selected)
			{
				PokerSprite poker = (PokerSprite)obj;
				poker.setVisible(false);
				poker.setClickAble(false);
			}
		}
	}
	
	/**
	 * @return the coin
	 */
	public int getCoin()
	{
		return coin;
	}

	public List getOutPokers()
	{
		// The same list object is reused between calls, so a list returned earlier is cleared and
		// refilled here.
		if (this.outPokers == null)
			this.outPokers = new ArrayList();
		else 
			this.outPokers.clear();
		// A hand must already be set, since pokers is iterated without a null check; hand order is
		// kept.
		for (Object obj : this.pokers)
		{
			PokerSprite pokerSprite = (PokerSprite)obj;
			if (pokerSprite.isSelected())
			{
				this.outPokers.add(pokerSprite);
			}
		}
		// selected now points at the very list returned, so outPoker removes exactly these cards,
		// and clearing selected later also empties that list.
		this.selected = this.outPokers;
		
		return this.outPokers;
	}

	/**
	 * 获得玩家金币数
	 * @return
	 */
	public int getPlayerCoin()
	{
		int coin = 0;
		
		// Seat 0 reads GameConfig.gUserCoin; every other seat reads and writes its own preference
		// key.
		if (this.seatNumber != 0)
		{
			//配置文件
			if (this.preferences == null)
				this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
			// A seat with no saved value starts at 200.
			coin = this.preferences.getInt("player"+this.seatNumber, 200);
			
			// A balance at or below zero gets 50 plus RandUtil.getRandNumber(200) added until it
			// is positive, e.g. a stored -30 with a top-up of 120 becomes 90.
			while (coin <= 0)
			{
				coin += (50+RandUtil.getRandNumber(200));
			}
			
			//保存编辑器
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putInt("player"+this.seatNumber, coin);
			// commit writes synchronously, so the stored value matches the one returned.
			editor.commit();
		}
		else
			coin = GameConfig.gUserCoin;
		
		return coin;
	}
	
	/**
	 * 获得玩家头像
	 * @return
	 */
	public EngineImage getPlayerHead()
	{
		EngineImage img = null;
		
		//配置文件
		if (this.preferences == null)
			this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
		//头像
		int head = this.preferences.getInt("player_head"+this.seatNumber, 1);

		// A stored head index of 1–5 maps to gHead1–gHead5, and a missing key counts as 1; any
		// other value leaves img null.
		switch (head)
		{
			case 1:
				img = AssetsUtil.gHead1;
				break;
			case 2:
				img = AssetsUtil.gHead2;
				break;
			case 3:
				img = AssetsUtil.gHead3;
				break;	
			case 4:
				img = AssetsUtil.gHead4;
				break;
			case 5:
				img = AssetsUtil.gHead5;
				break;		
		}
		
		return img;
	}
	
	/**
	 * @return the pokers
	 */
	public List getPokers()
	{
		return pokers;
	}

	/**
	 * @return the position
	 */
	public int getPosition()
	{
		return position;
	}

	/**
	 * @return the seatNumber
	 */
	public int getSeatNumber()
	{
		return seatNumber;
	}

	/**
	 * 玩家要出的牌
	 * @return
	 */
	public List getSelected()
	{
		// If selected is empty, it is filled from the raised cards in the hand. If it already
		// holds cards, those are returned as they are, even if other cards have been raised since.
		if (this.selected == null)
		{
			//初始化
			this.selected = new ArrayList();
		}
		
		//如果未设置
		if (this.selected.size() <= 0)
		{
			//遍历玩家的牌，得到要出的牌
			for (Object obj : this.pokers)
			{
				PokerSprite pokerSprite = (PokerSprite)obj;
				
				if (pokerSprite.isSelected())
					this.selected.add(pokerSprite);
			}
		}
		
		return this.selected;
	}
	
	/**
	 * 出牌
	 * @param context
	 */
	public void outPoker(Context context)
	{
		// The hand is touched only when both lists exist, but the remaining count is refreshed
		// either way.
		if (this.selected != null &&
				this.pokers != null)
		{
			//检查什么类型的牌
			int pokerType = PokerCheckUtil.checkPokerType(this.selected);
			// A checkPokerType value of 2 or more plays the bomb sound; lower values play the
			// normal play sound.
			if (pokerType >= 2)
			{
				//播放出牌音效
				ToolUtil.playBombPokerSound(context);
			}
			else
			{
				//播放出牌音效
				ToolUtil.playOutPokerSound(context);
			}
			
			//修改剩余牌
			if (this.pokers.size() >= this.selected.size())
			{
				// removeAll drops every card in the hand that matches one in selected. selected
				// itself is kept, so clearOut can still hide these cards.
				this.pokers.removeAll(selected);
			}
		}
		
		//更新剩余牌数
		this.updatePokerRemain();
	}
	
	
	/**
	 * 移除指定的一张牌
	 * @param poker
	 * @return
	 */
	public boolean removePoker(PokerSprite poker)
	{
		if (this.pokers != null && 
				this.pokers.size() > 0)
		{
			if (this.pokers != null)
			{
				this.pokers.remove(poker);
			}
		}
			
		// Returns true when the hand is null or empty afterwards, e.g. removing the last card
		// gives true; a null or empty hand also returns true.
		return (this.pokers != null && 
				this.pokers.size() > 0)? false:true;
	}
	
	/**
	 * 移除指定的多张牌
	 * @param pokers
	 * @return
	 */
	public boolean removePokers(List pokers)
	{
		if (this.pokers != null && 
				this.pokers.size() > 0)
		{
			if (this.pokers != null)
			{
				this.pokers.removeAll(pokers);
			}
		}
		
		// Same rule as removePoker: true once no cards remain in the hand.
		return (this.pokers != null && 
				this.pokers.size() > 0)? false:true;
	}
	
	/**
	 * 重置牌的位置
	 * @param tag
	 */
	public void reset(String tag)
	{
		// Empties selected, then lowers every card back to its base line and clears its selected
		// flag and number.
		if (this.selected != null)
			this.selected.clear();
		//设置牌初始位置
		if (this.pokers != null)
		{
			for (Object obj : this.pokers)
			{
				PokerSprite pokerSprite = (PokerSprite)obj;
				pokerSprite.reset();
			}
			
		}
	}
	
	/**
	 * 保存金币
	 */
	public int saveCoin()
	{
		int coin = 0;
		
		if (this.seatNumber != 0)
		{
			//配置文件
			if (this.preferences == null)
				this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
			// Here a missing key counts as 0, unlike the 200 default in getPlayerCoin; the round
			// result in coin is then added to it.
			coin = this.preferences.getInt("player"+this.seatNumber, 0);
			
			coin += this.coin;
			
			// Example: a stored 30 and a round result of -60 give -30, which is topped up until it
			// is positive before saving.
			while (coin <= 0)
			{
				coin += (50+RandUtil.getRandNumber(200));
			}
			//保存编辑器
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putInt("player"+this.seatNumber, coin);
			editor.commit();
			
			if (this.infoSprite != null)
			{
				// The info sprite shows the saved total after any top-up.
				this.infoSprite.setText(this.context.getResources().getString(R.string.game_playerCoin)+coin);
			}
		}
		else
		{
			//保存
			GameConfig.addUserCoin(this.context, this.coin);
			// Seat 0 returns its total after GameConfig.addUserCoin has applied the round result.
			coin = GameConfig.gUserCoin;
		}
		
		return coin;
	}
	
	/**
	 * @param coin the coin to set
	 */
	public void setCoin(int coin)
	{
		this.coin = coin;
		
		// Setting coin also saves it, so the amount is added to the stored total right away.
		this.saveCoin();
	}

	public void setValrorioLayer(EngineLayer layer)
	{
		this.layer = layer;
		
		// Sprites are rebuilt for the new layer, at positions taken from the current seatNumber.
		this.headSprite = this.createHeadSprite();
		this.infoSprite = this.createInfoSprite();
		this.remainSprite = this.createRemainSprite();
	}

	/**
	 * @param pokers the pokers to set
	 */
	public void setPokers(List pokers)
	{
		// The list is kept as given, so later addPoker and removal calls change the caller's list.
		this.pokers = pokers;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(int position)
	{
		this.position = position;
	}

	/**
	 * @param seatNumber the seatNumber to set
	 */
	public void setSeatNumber(int seatNumber)
	{
		// Changing the seat does not move or rebuild sprites; they keep the positions chosen when
		// they were made.
		this.seatNumber = seatNumber;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(List selected)
	{
		this.selected = selected;
	}

	/**
	 * 显示或者隐藏
	 * @param visible
	 */
	public void showOrHide(boolean visible)
	{
		if (this.headSprite != null)
			this.headSprite.setVisible(visible);
		if (this.infoSprite != null)
			this.infoSprite.setVisible(visible);
		if (this.remainSprite != null)
			this.remainSprite.setVisible(visible);
	}
	
	/**
	 * 计算输赢金币
	 * @param baseTimes
	 */
	public int sumCoin(int baseTimes)
	{
		// coin is reset first, so a player with no cards left gets 0.
		this.coin = 0;
		
		//计算输赢
		if (this.pokers != null && this.pokers.size() > 0)
		{
			// The loss is cards left × gGameLevel × baseTimes, e.g. 3 cards at level 10 with
			// baseTimes 2 gives -60.
			this.coin = -(this.pokers.size()*GameConfig.gGameLevel * baseTimes);
			//限制方式
			if (GameConfig.gPlayMethod == GameConfig.METHOD_NO_MOPAI && this.pokers.size() == 5)
			{
				// Under METHOD_NO_MOPAI, a hand still holding exactly 5 cards pays double, e.g. 5
				// × 10 × 1 becomes -100.
				this.coin *= 2;
			}
		}
		
		//保存
		this.saveCoin();
		
		// The value returned is this round's result, not the new total, and saveCoin has already
		// stored it.
		return this.coin;
	}
	
	/**
	 * 更新金币信息
	 */
	public void updateCoin()
	{
		if (this.infoSprite != null)
		{
			// Seat 0 shows GameConfig.gUserCoin; other seats reread their preference key, with a
			// default of 0.
			if (this.seatNumber == 0)
			{
				this.infoSprite.setText(this.context.getResources().getString(R.string.game_playerCoin)+GameConfig.gUserCoin);
			}
			else
			{
				//获取金币
				if (this.preferences == null)
					this.preferences = this.context.getSharedPreferences("GAMEUSER", Context.MODE_PRIVATE);
				int coin = this.preferences.getInt("player"+this.seatNumber, 0);
				
				this.infoSprite.setText(this.context.getResources().getString(R.string.game_playerCoin)+coin);
			}
		}
	}
	
	/**
	 * 更新剩余的牌
	 */
	public void updatePokerRemain()
	{
		// Needs the count sprite made with a layer and a hand; the text is just the number of
		// cards, e.g. "7".
		if (this.remainSprite != null
				&& this.pokers != null)
		{
			this.remainSprite.setText(String.valueOf(this.pokers.size()));
		}
	}
}
