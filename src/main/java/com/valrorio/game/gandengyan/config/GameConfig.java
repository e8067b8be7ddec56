/*
 * Holds the game's settings and the player's coin balance in static fields, loaded from and
 * written to one private SharedPreferences file. initGame reads the count, coins, play method and
 * volumes at start. The setters and addUserCoin each write a single value and commit at once.
 * initPlayers reads mPlayerCount to pick a seat layout and build mPlayers, so a count change takes
 * effect at its next call. The description getters turn the current values into resource strings
 * for the settings dialog.
 */
package com.valrorio.game.gandengyan.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.util.RandUtil;
import com.valrorio.game.gandengyan.util.RankUtil;

/**
 * 游戏配置
 *
 */
public class GameConfig {
	/** 游戏得分费率 */
	public static final int INTEGRAL_COIN_RATE = 10;
	/** 初始赠送金币数 */
	public static final int FIRST_COIN = 200;

	/** 人数参数名 */
	public static final String KEY_PLAYER_COUNT = "player_count";
	/** 游戏方式 */
	public static final String KEY_PLAY_METHOD = "method";
	/** 玩家 */
	public static final String KEY_PLAYER = "player";
	/** 头像 */
	public static final String KEY_PLAYER_HEAD = "player_head";
	/** 音量 */
	public static final String KEY_MUSIC_VOLUME = "bvolume";
	public static final String KEY_SOUND_VOLUME = "volume";
	/**
	 * Name of the private preferences file that every reader and writer here opens; the coin total
	 * is kept in it under the literal key player0, not under one of the constants above.
	 */
	public static final String DATA_NAME = "GAMEUSER";

	/** 游戏方式 - 摸牌 */
	public static final int METHOD_MOPAI = 1;
	/** 游戏方式 - 不摸牌 */
	public static final int METHOD_NO_MOPAI = 2;

	/**
	 * SHARE_COIN is added to the balance by ShareResultListener; both values, with
	 * INTEGRAL_COIN_RATE, are filled into the text of the not-enough-coins dialog.
	 */
	public static final int SHARE_COIN = 100;
	public static final int PRESENT_COIN = 50;

	public static final String PRODUCT_ID = "4";
	public static final String PRODUCT_OFFSET = "1";

	/** 人数对应的座位布局 - 人数 3 */
	private static final String[] seatLayouts3 = {"0,1,4", "0,2,3"};
	/** 人数对应的座位布局 - 人数 4 */
	private static final String[] seatLayouts4 = {"0,1,2,3", "0,1,2,4", "0,2,3,4"};

	/**
	 * Fetched lazily by whichever of initGame, addUserCoin or a setter runs first, then shared by
	 * all of them.
	 */
	private static SharedPreferences prefs = null;

	/**
	 * Comma-separated seat positions chosen by initPlayers. Every layout begins with seat 0, so
	 * player index 0 always sits at seat 0. It keeps its last value when the count matches no
	 * case.
	 */
	private static String seatLayout = null;

	/** 玩家人数 */
	public static int mPlayerCount = 3;
	/** 玩家队列 */
	public static Player[] mPlayers = null;

	/** 音量大小 */
	public static int gMusicVolume = 3;
	/**
	 * Both volumes are defaults only until initGame runs, and initGame falls back to these same
	 * numbers when nothing is stored.
	 */
	public static int gSoundVolume = 8;
	/** 是否购买 */
	public static boolean gBuyed = false;
	/** 玩家金币 */
	public static int gUserCoin = 0;

	/** 游戏难度 */
	public static int gGameLevel = 2;

	/** 游戏方式 */
	public static int gPlayMethod = METHOD_MOPAI;

	/** 庄的位置 */
	public static int mZhuangPosition = 0;

	/**
	 * 增加用户金币
	 */
	public static void addUserCoin(Context context, int value) {
		// The value is added before the floor at zero is applied, so a loss larger than the
		// balance leaves 0: 30 + (-50) gives -20, which is stored as 0.
		gUserCoin += value;
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		if (gUserCoin <= 0) {
			gUserCoin = 0;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("player0", gUserCoin);
		// commit() writes synchronously, so the new total is saved before the method returns.
		editor.commit();
	}

	/**
	 * 游戏方式描述
	 */
	public static String getMethodDesc(Context context){
		String value = "";
		Resources res = context.getResources();
		// Any method other than METHOD_NO_MOPAI, including an unknown stored value, is described
		// with the first label.
		switch (gPlayMethod) {
		case METHOD_MOPAI:
			value = res.getString(R.string.setting_method_value_1);
			break;
		case METHOD_NO_MOPAI:
			value = res.getString(R.string.setting_method_value_2);
			break;
		default:
			value = res.getString(R.string.setting_method_value_1);
			break;
		}
		return value;
	}

	/**
	 * 玩家人数描述
	 */
	public static String getPlayerCountStr(Context context){
		String value = "";
		Resources res = context.getResources();
		// Count 0 has its own label, although initGame and initPlayers replace any count outside
		// 3..5 in memory; any other unknown count gets the label for 3.
		switch (mPlayerCount) {
		case 0:
			value = res.getString(R.string.setting_player_value_0);
			break;
		case 3:
			value = res.getString(R.string.setting_player_value_3);
			break;
		case 4:
			value = res.getString(R.string.setting_player_value_4);
			break;
		case 5:
			value = res.getString(R.string.setting_player_value_5);
			break;
		default:
			value = res.getString(R.string.setting_player_value_3);
			break;
		}
		return value;
	}

	/**
	 * 初始化游戏配置
	 */
	public static void initGame(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		// The stored count is read with the current field as default. An out-of-range result is
		// replaced in memory only, and the stored value is left as it is.
		mPlayerCount = prefs.getInt(KEY_PLAYER_COUNT, mPlayerCount);
		if(mPlayerCount < 3 || mPlayerCount > 5){
			mPlayerCount = RandUtil.getRandNumber(3) + 3;
		}

		// On first launch nothing is stored, so FIRST_COIN (200) is used. A zero or negative
		// balance is raised to 50, and the result is written back in either case.
		gUserCoin = prefs.getInt("player0", FIRST_COIN);
		if (gUserCoin <= 0) {
			gUserCoin = 50;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("player0", gUserCoin);
		editor.commit();

		gPlayMethod = prefs.getInt(KEY_PLAY_METHOD, METHOD_MOPAI);

		gMusicVolume = prefs.getInt(KEY_MUSIC_VOLUME, gMusicVolume);
		gSoundVolume = prefs.getInt(KEY_SOUND_VOLUME, gSoundVolume);
	}

	/**
	 * 初始化玩家
	 */
	public static void initPlayers(Context context) {
		// Each new deal starts with the dealer at position 0.
		mZhuangPosition = 0;
		// A count outside 3..5 (random) is drawn here too, as initGame does.
		if(mPlayerCount < 3 || mPlayerCount > 5){
			mPlayerCount = RandUtil.getRandNumber(3) + 3;
		}
		// Three players get one of two layouts and four players one of three; five players use
		// every seat. For example, r3 = 1 gives "0,2,3", which seats players 0, 1 and 2 at seats
		// 0, 2 and 3.
		switch (mPlayerCount) {
		default:
			break;
		case 3:
			int r3 = RandUtil.getRandNumber(2);
			seatLayout = seatLayouts3[r3];
			break;
		case 4:
			int r4 = RandUtil.getRandNumber(3);
			seatLayout = seatLayouts4[r4];
			break;
		case 5:
			seatLayout = "0,1,2,3,4";
			break;
		}
		// Sized with the count before the layout is split, which the count always matches.
		mPlayers = new Player[mPlayerCount];
		if (seatLayout != null) {
			String[] seats = seatLayout.split(",");
			if (seats != null) {
				// The count is reset to the number of seats parsed, which equals the array length
				// for every layout above.
				mPlayerCount = seats.length;
				// A parse failure is only printed, and the slots after it in mPlayers stay null.
				try {
					for (int i = 0; i < mPlayerCount; i++) {
						int position = Integer.parseInt(seats[i]);
						mPlayers[i] = new Player(context, i, position);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 重置游戏等级
	 */
	public static void resetGameLevel() {
		// This is the same level the field starts with.
		gGameLevel = 2;
	}

	/**
	 * 设置音乐音量
	 */
	public static void setMusicVolume(Context context, int volume) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		gMusicVolume = volume;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_MUSIC_VOLUME, gMusicVolume);
		editor.commit();
	}

	/**
	 * 游戏方式
	 */
	public static void setPlayMethod(Context context, int method){
		// The method is stored as given; getMethodDesc labels unknown values like METHOD_MOPAI.
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		gPlayMethod = method;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_PLAY_METHOD, gPlayMethod);
		editor.commit();
	}

	/**
	 * 玩家人数
	 */
	public static void setPlayerCount(Context context, int count){
		// There is no range check here; a count outside 3..5 is redrawn when initGame or
		// initPlayers reads it.
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		mPlayerCount = count;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_PLAYER_COUNT, mPlayerCount);
		editor.commit();
	}

	/**
	 * 设置音效音量
	 */
	public static void setSoundVolume(Context context, int volume) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
		}
		gSoundVolume = volume;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_SOUND_VOLUME, gSoundVolume);
		editor.commit();
	}

	/**
	 * 提交金币到排行榜
	 */
	public static void submitScore() {
		// Sends the whole coin balance, not the score of one game.
		RankUtil.submitScore(gUserCoin);
	}
}
