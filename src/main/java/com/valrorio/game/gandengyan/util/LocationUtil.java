/*
 * Holds fixed screen coordinates for the table layout. For each seat it stores the card position,
 * played-card position, no-out marker, player info, head image and remaining-card counter, plus
 * single points for buttons and labels. The five seat constants select among the per-seat points
 * through the getter switches, which return the matching shared Point or null for any other seat.
 * AssetsUtil reads the single points directly and scales OPERATE_LOCATION.x and OPERATE_MARGIN by
 * SystemUtil.scaleX itself.
 */
package com.valrorio.game.gandengyan.util;

import android.graphics.Point;

public class LocationUtil {

	/**
	 * Seats 0 to 4 go bottom, right, top right, top left and left, which runs counterclockwise
	 * around the screen, as the x values of the matching card points show: 400, 630, 554, 184 and
	 * 120. loadNoOutSprite also uses these numbers as its map keys.
	 */
	public final static int BOTTOM_SEAT = 0;
	public final static int RIGHT_SEAT = 1;
	public final static int TOP_RIGHT_SEAT = 2;
	public final static int TOP_LEFT_SEAT = 3;
	public final static int LEFT_SEAT = 4;

	public final static int LEVEL_MARGIN_TOP = 80;
	public final static int BUTTON_MARGIN = 20;
	public final static int MENU_UP_DOWN_MARGIN = 40;
	public final static int MENU_MARGIN_TOP = 60;

	public final static Point START_GANDENGYAN_LOCATION = new Point(187, 279);

	public final static Point START_PERSON_LOCATION = new Point(272, 18);

	public final static Point START_PROGRESS_BG_LOCATION = new Point(321, 418);
	public final static Point START_PROGRESS_LOCATION = new Point(321, 418);

	/**
	 * Anchor of the PokerMiddleSprite that loadButton creates.
	 */
	public static final Point POKER_DUI_REMAIN_NUMBER_LOCATION = new Point(
			370, 150);

	/** 最底下的牌的位置 */
	public final static Point BOTTOM_LOCATION = new Point(400, 326);
	/** 最右边的牌的位置 */
	public final static Point RIGHT_LOCATION = new Point(630, 194);
	/** 右上边 */
	public final static Point TOP_RIGHT_LOCATION = new Point(554, 48);
	/** 左上边 */
	public final static Point TOP_LEFT_LOCATION = new Point(184, 48);
	/** 最左边 */
	public final static Point LEFT_LOCATION = new Point(120, 194);

	public final static Point START_LOCATION = new Point(336, 210);
	/** 中间按钮的位置 */
	public final static Point OPERATE_LOCATION = new Point(400, 270);
	/** 最底下的牌的位置 */
	public final static Point BOTTOM_OUT_LOCATION = new Point(400, 232);
	/** 最右边的牌的位置 */
	public final static Point RIGHT_OUT_LOCATION = new Point(608, 194);
	/** 右上边 */
	public final static Point TOP_RIGHT_OUT_LOCATION = new Point(524, 48);
	/** 左上边 */
	public final static Point TOP_LEFT_OUT_LOCATION = new Point(252, 48);
	/** 最左边 */
	public final static Point LEFT_OUT_LOCATION = new Point(190, 194);

	/**
	 * Read through getNoOutPokerLocation, which loadNoOutSprite uses to place each seat's marker
	 * sprite. The bottom marker shares y 270 with OPERATE_LOCATION.
	 */
	public final static Point BOTTOM_NO_OUT_LOCATION = new Point(370, 270);
	/** 最右边的牌的位置 */
	public final static Point RIGHT_NO_OUT_LOCATION = new Point(560, 228);
	/** 右上边 */
	public final static Point TOP_RIGHT_NO_OUT_LOCATION = new Point(480, 78);
	/** 左上边 */
	public final static Point TOP_LEFT_NO_OUT_LOCATION = new Point(248, 78);
	/** 最左边 */
	public final static Point LEFT_NO_OUT_LOCATION = new Point(188, 228);

	public final static Point BOTTOM_PLAYER_INFO_LOCATION = new Point(80, 426);
	public final static Point RIGHT_PLAYER_INFO_LOCATION = new Point(656, 280);
	/** 右上边 */
	public final static Point TOP_RIGHT_PLAYER_INFO_LOCATION = new Point(582,
			138);
	/** 左上边 */
	public final static Point TOP_LEFT_PLAYER_INFO_LOCATION = new Point(60, 138);
	/** 最左边 */
	public final static Point LEFT_PLAYER_INFO_LOCATION = new Point(10, 280);

	public final static Point BOTTOM_PLAYER_HEAD_LOCATION = new Point(220, 414);
	public final static Point RIGHT_PLAYER_HEAD_LOCATION = new Point(706, 230);
	/** 右上边 */
	public final static Point TOP_RIGHT_PLAYER_HEAD_LOCATION = new Point(630,
			90);
	/** 左上边 */
	public final static Point TOP_LEFT_PLAYER_HEAD_LOCATION = new Point(128, 90);
	/** 最左边 */
	public final static Point LEFT_PLAYER_HEAD_LOCATION = new Point(66, 230);

	public final static Point BOTTOM_PLAYER_POKER_REMAIN_LOCATION = new Point(
			280, 426);
	public final static Point RIGHT_PLAYER_POKER_REMAIN_LOCATION = new Point(
			640, 284);
	/** 右上边 */
	public final static Point TOP_RIGHT_PLAYER_POKER_REMAIN_LOCATION = new Point(
			560, 142);
	/** 左上边 */
	public final static Point TOP_LEFT_PLAYER_POKER_REMAIN_LOCATION = new Point(
			232, 142);
	/** 最左边 */
	public final static Point LEFT_PLAYER_POKER_REMAIN_LOCATION = new Point(
			166, 284);

	public final static Point BUTTON_SETTING_LOCATION = new Point(720, 40);
	public final static Point BUTTON_AUDIO_LOCATION = new Point(720, 80);
	public final static Point BUTTON_MORE_LOCATION = new Point(720, 20);

	public final static Point GAME_FANSHU_LOCATION = new Point(380, 10);// 游戏倍数

	public final static Point SYSTEM_TIME_LOCATION = new Point(20, -10);// 时间显示
	public final static Point START_LOG_LOCATION = new Point(9, 455);// 左下角

	/**
	 * Unscaled gap between neighbouring turn buttons; loadButton multiplies it by
	 * SystemUtil.scaleX.
	 */
	public final static int OPERATE_MARGIN = 20;

	/**
	 * The result is the shared constant itself, so changing its x or y moves that marker for every
	 * later caller. A seat outside 0 to 4 matches no case and yields null.
	 */
	public static Point getNoOutPokerLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_NO_OUT_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_NO_OUT_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_NO_OUT_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_NO_OUT_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_NO_OUT_LOCATION;
			break;
		}
		return point;
	}

	/**
	 * Uses the same seat mapping and null result as getNoOutPokerLocation, selecting the
	 * *_OUT_LOCATION points.
	 */
	public static Point getOutPokerLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_OUT_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_OUT_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_OUT_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_OUT_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_OUT_LOCATION;
			break;
		}
		return point;
	}

	/**
	 * Selects the head image points, with null for an unknown seat.
	 */
	public static Point getPlayerHeadLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_PLAYER_HEAD_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_PLAYER_HEAD_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_PLAYER_HEAD_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_PLAYER_HEAD_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_PLAYER_HEAD_LOCATION;
			break;
		}
		return point;
	}

	/**
	 * Selects the player info points; the result is the shared Point, not a copy.
	 */
	public static Point getPlayerInfoLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_PLAYER_INFO_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_PLAYER_INFO_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_PLAYER_INFO_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_PLAYER_INFO_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_PLAYER_INFO_LOCATION;
			break;
		}
		return point;
	}

	/**
	 * Selects the per-seat card points such as BOTTOM_LOCATION, with null for an unknown seat.
	 */
	public static Point getPlayerLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_LOCATION;
			break;
		}
		return point;
	}

	/**
	 * Selects the remaining-card counter points, with null for an unknown seat.
	 */
	public static Point getPlayerPokerRemainLocation(int seat) {
		Point point = null;
		switch (seat) {
		case BOTTOM_SEAT:
			point = BOTTOM_PLAYER_POKER_REMAIN_LOCATION;
			break;
		case RIGHT_SEAT:
			point = RIGHT_PLAYER_POKER_REMAIN_LOCATION;
			break;
		case TOP_RIGHT_SEAT:
			point = TOP_RIGHT_PLAYER_POKER_REMAIN_LOCATION;
			break;
		case TOP_LEFT_SEAT:
			point = TOP_LEFT_PLAYER_POKER_REMAIN_LOCATION;
			break;
		case LEFT_SEAT:
			point = LEFT_PLAYER_POKER_REMAIN_LOCATION;
			break;
		}
		return point;
	}

}
