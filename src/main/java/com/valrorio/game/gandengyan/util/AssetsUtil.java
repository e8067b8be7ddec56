/*
 * Creates the game scene's sprites from images inherited from AssetNamesUtil and positions them
 * with LocationUtil points. loadButton builds the clock, the deck pile indicator, the start
 * button, the three turn buttons and the menu button, adds each to the given layer and returns
 * them in a map keyed by fixed strings. loadFanSprite and loadNoOutSprite also add their sprites
 * to the layer before returning them. loadPokerBg and loadPokers return sprites without adding
 * them to any layer, so whoever calls them has to place them. Apart from the clock, start and menu
 * buttons, the sprites made here start hidden and not clickable.
 */
package com.valrorio.game.gandengyan.util;

import android.content.Context;
import android.graphics.Point;

import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.base.AssetNamesUtil;
import com.valrorio.game.gandengyan.element.GdyTextSprite;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.element.PokerMiddleSprite;
import com.valrorio.game.gandengyan.element.PokerSprite;
import com.valrorio.game.gandengyan.scene.MainGameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片加载工具类
 */
public class AssetsUtil extends AssetNamesUtil {

	/**
	 * Sprites are found later by the exact keys stored here, such as "sysytem_time",
	 * "poker_middle", "no_out" and "out_poker", and a lookup with any other spelling returns null.
	 * The scene goes to the start button's down listener but to the up listeners of the three turn
	 * buttons.
	 */
	public static HashMap loadButton(Context context, MainGameScene scene,
			EngineLayer engineLayer) {
		HashMap map = new HashMap();
		// The clock shows the system time read once at creation, has no background image and
		// ignores touches.
		GdyTextSprite sysTimeSprite = new GdyTextSprite(context,
				LocationUtil.SYSTEM_TIME_LOCATION.x,
				LocationUtil.SYSTEM_TIME_LOCATION.y, 0, 0, null,
				ToolUtil.getSystemTime());
		sysTimeSprite.setAlign(0);
		sysTimeSprite.setTextSize(24);
		sysTimeSprite.setClickAble(false);// 不可点
		sysTimeSprite.setSingleLine(true);
		sysTimeSprite.setTextColor(0xFFFF6600);
		engineLayer.add(sysTimeSprite);
		map.put("sysytem_time", sysTimeSprite);

		// The deck pile indicator starts hidden with empty text and cannot be clicked.
		PokerMiddleSprite pokerMiddleSprite = new PokerMiddleSprite(context,
				LocationUtil.POKER_DUI_REMAIN_NUMBER_LOCATION.x,
				LocationUtil.POKER_DUI_REMAIN_NUMBER_LOCATION.y, 0, 0,
				gPokerDuiImage, gRemainNumberImage, "");
		pokerMiddleSprite.setClickAble(false);
		pokerMiddleSprite.setVisible(false);
		pokerMiddleSprite.setTextSize(24);
		engineLayer.add(pokerMiddleSprite);
		map.put("poker_middle", pokerMiddleSprite);

		GdyTextSprite startTextSprite = new GdyTextSprite(context,
				LocationUtil.START_LOCATION.x, LocationUtil.START_LOCATION.y,
				0, 0, gPlayerButtonNormalImage, "开始");
		startTextSprite.setVisible(true);
		startTextSprite.setClickAble(true);
		startTextSprite.setSingleLine(true);
		startTextSprite.setTextSize(26);
		startTextSprite.setAlign(3);
		startTextSprite.setOnDownClickListener(new StartGameClickListener(
				scene, context));
		startTextSprite.setOnUpClickListener(new EmptyUpClickListener());
		engineLayer.add(startTextSprite);
		map.put("start", startTextSprite);

		// ********************** 第二层按钮 **********************
		int operateY = LocationUtil.OPERATE_LOCATION.y;

		int operateXCenter = (int) (LocationUtil.OPERATE_LOCATION.x * SystemUtil.scaleX);
		int operateXMargin = (int) (LocationUtil.OPERATE_MARGIN * SystemUtil.scaleX);

		int left = operateXCenter;
		// Each turn button is first built at the centre so its width can be read, then moved with
		// setLocationInReality. With width 100, centre 400 and margin 20, 不出 moves to 400 - 150 -
		// 20 = 230, 提示 to 350 and 出牌 to 470, so the three buttons sit 20 apart with 提示 centred.
		GdyTextSprite noOutTextSprite = new GdyTextSprite(context, left,
				operateY, 0, 0, gPlayerButtonNormalImage, "不出");
		left = left - (noOutTextSprite.getWidth() * 3 / 2) - operateXMargin;
		noOutTextSprite.setLocationInReality(left, noOutTextSprite.getY());
		noOutTextSprite.setVisible(false);
		noOutTextSprite.setClickAble(false);
		noOutTextSprite.setSingleLine(true);
		noOutTextSprite.setTextSize(26);
		noOutTextSprite.setAlign(3);
		noOutTextSprite.setOnDownClickListener(new NotOutButtonDownListener());
		noOutTextSprite.setOnUpClickListener(new NotOutClickListener(scene));
		engineLayer.add(noOutTextSprite);
		map.put("no_out", noOutTextSprite);

		left = operateXCenter;
		GdyTextSprite noticeTextSprite = new GdyTextSprite(context, left,
				operateY, 0, 0, gPlayerButtonNormalImage, "提示");
		// Shifting left by half the width centres 提示 on operateXCenter.
		left = left - noticeTextSprite.getWidth() / 2;
		noticeTextSprite.setLocationInReality(left, noticeTextSprite.getY());
		noticeTextSprite.setVisible(false);
		noticeTextSprite.setClickAble(false);
		noticeTextSprite.setSingleLine(true);
		noticeTextSprite.setTextSize(26);
		noticeTextSprite.setAlign(3);
		noticeTextSprite
				.setOnDownClickListener(new NoticeButtonDownListener());
		noticeTextSprite.setOnUpClickListener(new NoticeClickListener(scene));
		engineLayer.add(noticeTextSprite);
		map.put("notice", noticeTextSprite);

		left = operateXCenter;
		GdyTextSprite outPokerTextSprite = new GdyTextSprite(context, left,
				operateY, 0, 0, gPlayerButtonNormalImage, "出牌");
		// 出牌 starts one margin past the right edge of the centred 提示 button.
		left = left + outPokerTextSprite.getWidth() / 2 + operateXMargin;
		outPokerTextSprite.setLocationInReality(left,
				outPokerTextSprite.getY());
		outPokerTextSprite.setVisible(false);
		outPokerTextSprite.setClickAble(false);
		outPokerTextSprite.setSingleLine(true);
		outPokerTextSprite.setTextSize(26);
		outPokerTextSprite.setAlign(3);
		outPokerTextSprite.setOnDownClickListener(new OutPokerButtonDownListener());
		outPokerTextSprite.setOnUpClickListener(new OutPokerClickListener(
				scene));
		engineLayer.add(outPokerTextSprite);
		map.put("out_poker", outPokerTextSprite);

		// Visibility and clickability are not set for the menu button, so it keeps the sprite's
		// defaults.
		GdyTextSprite menuSprite = new GdyTextSprite(context,
				LocationUtil.BUTTON_MORE_LOCATION.x,
				LocationUtil.BUTTON_MORE_LOCATION.y, 0, 0, gMenuButtonNormalImage,
				"菜单");
		menuSprite.setSingleLine(true);
		menuSprite.setAlign(3);
		menuSprite.setTextSize(26);
		menuSprite.setOnDownClickListener(new MenuDialogClickListener(context));
		menuSprite.setOnUpClickListener(new MenuButtonUpListener());
		engineLayer.add(menuSprite);
		map.put("menu", menuSprite);

		return map;
	}

	/**
	 * Built with empty text and no background image, and returned directly instead of through a
	 * map.
	 */
	public static GdyTextSprite loadFanSprite(Context context,
			EngineLayer engineLayer) {
		GdyTextSprite fanTextSprite = new GdyTextSprite(context,
				LocationUtil.GAME_FANSHU_LOCATION.x,
				LocationUtil.GAME_FANSHU_LOCATION.y, 0, 0, null, "");
		fanTextSprite.setAlign(3);
		fanTextSprite.setClickAble(false);
		fanTextSprite.setSingleLine(true);
		fanTextSprite.setTextSize(26);
		engineLayer.add(fanTextSprite);
		return fanTextSprite;
	}

	/**
	 * Sprites are keyed by seat number as an Integer. When a seat already has an entry it is
	 * reused, so repeated calls add no duplicate sprites to the layer. The map passed in is filled
	 * and returned; a new one is made only when it is null, and null players returns it untouched.
	 * Every seat must be 0 to 4, because getNoOutPokerLocation returns null otherwise and point.x
	 * then throws.
	 */
	public static HashMap loadNoOutSprite(Context context, Player[] players,
			EngineLayer engineLayer, HashMap existingMap) {
		HashMap noOutSpriteMap;
		if (existingMap == null) {
			noOutSpriteMap = new HashMap();
		} else {
			noOutSpriteMap = existingMap;
		}

		if (players != null) {
			int length = players.length;
			for (int i = 0; i < length; i++) {
				Player player = players[i];
				int seatNumber = player.getSeatNumber();
				Sprite sprite = (Sprite) (noOutSpriteMap.get(seatNumber));
				if (sprite == null) {
					Point point = LocationUtil.getNoOutPokerLocation(seatNumber);
					sprite = new Sprite(context, point.x, point.y, gDonImage);
					sprite.setVisible(false);
					sprite.setClickAble(false);
					engineLayer.add(sprite);
					noOutSpriteMap.put(seatNumber, sprite);
				}
			}
			return noOutSpriteMap;
		} else {
			return noOutSpriteMap;
		}
	}

	/**
	 * Not added to any layer, unlike the sprites from loadButton.
	 */
	public static Sprite loadPokerBg(Context context) {
		// 牌背景
		Sprite sprite = new Sprite(context, 0, 0, gPokerBackgroundImage);
		sprite.setClickAble(false);
		return sprite;
	}

	/**
	 * 加载初始化的扑克牌
	 * 
	 * @param context
	 *            Context
	 * @return List
	 */
	public static List loadPokers(Context context) {
		List pokerSprites = new ArrayList();
		if (gPokerAvgImages != null) {
			int length = gPokerAvgImages.length;
			for (int i = 0; i < length; i++) {
				// Index i maps to (i % 13) * 5 + i / 13 + 1: i = 0 gives 1, i = 13 gives 2, i = 1
				// gives 6 and i = 14 gives 7. For i from 0 to 51 every value is distinct and lies
				// between 1 and 64.
				int pokerValue = (i % 13) * 5 + (i / 13) + 1;
				PokerSprite pokerSprite = new PokerSprite(context, -100, -100,
						gPokerAvgImages[i], pokerValue);
				pokerSprite.setVisible(false);
				pokerSprite.setClickAble(false);
				pokerSprites.add(pokerSprite);
			}
		}
		// Both wang cards are appended after the indexed images, big before small, with values 66
		// and 67, which are above anything the formula gives for indices 0 to 51.
		PokerSprite bigWangSprite = new PokerSprite(context, 0, 0,
				gPokerBigWangImage, 66);
		bigWangSprite.setVisible(false);
		bigWangSprite.setClickAble(false);
		pokerSprites.add(bigWangSprite);

		PokerSprite smallWangSprite = new PokerSprite(context, 0, 0,
				gPokerSmallWangImage, 67);
		smallWangSprite.setVisible(false);
		smallWangSprite.setClickAble(false);
		pokerSprites.add(smallWangSprite);

		return pokerSprites;
	}
	
}
