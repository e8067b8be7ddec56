/*
 * Static helpers for the scenes: asset text, clock text, typeface, music and sound effects, and
 * card layout. Background music uses one lazily created MediaPlayer, which stopping releases and
 * clears. Sound effects keep one cached player per asset name and are reached through
 * PlaySoundTask on the main looper. The layout methods turn LocationUtil's design points into
 * screen pixels and reorder the layer so that later cards draw on top.
 */
package com.valrorio.game.gandengyan.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.base.AssetNamesUtil;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.element.PokerSprite;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏工具类：资源文本、时间、字体、音乐音效、牌的摆放
 * <p>出牌音效也会在计时器和发牌线程里调用，所以播放交给UI线程，播放器只在UI线程上使用
 */
public class ToolUtil {

	//背景音乐
	private static MediaPlayer backgroundPlayer = null;
	//音效播放器，按音频文件名保存
	private static HashMap soundPlayers = new HashMap();

	/**
	 * 读取Asset中的文本(UTF-8)，读取失败时返回null
	 */
	public static String getFromAssets(Context context, String name) {
		String text = null;
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			// Decoding once, after all bytes are collected, keeps a multi-byte UTF-8 character
			// that spans two 1024-byte reads intact.
			text = out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * 当前系统时间
	 */
	public static String getSystemTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	/**
	 * 游戏文字的字体（系统字体）
	 */
	public static Typeface getTypeface(Context context) {
		return Typeface.DEFAULT_BOLD;
	}

	/**
	 * 载入Asset中的音频，音量为 0 到 10
	 */
	private static MediaPlayer createPlayer(Context context, String name, int volume) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(name);
			// The offset and length select this asset's bytes within the file the descriptor
			// refers to.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.prepare();
			// Maps the 0 to 10 setting onto MediaPlayer's 0.0 to 1.0 scale, so 7 becomes 0.7 on
			// both channels.
			player.setVolume(volume / 10f, volume / 10f);
		} catch (Exception e) {
			e.printStackTrace();
			// A player that failed to load is released and null is returned; each caller checks
			// for null.
			player.release();
			player = null;
		}
		return player;
	}

	/**
	 * 循环播放背景音乐；已在播放时不重新开始
	 */
	public static void playBackgroundMusic(Context context) {
		if (backgroundPlayer == null) {
			backgroundPlayer = createPlayer(context, AssetNamesUtil.ASSET_AUDIO_BACKGROUND, GameConfig.gMusicVolume);
			// If the asset cannot load there is no music, and the field stays null so a later call
			// tries again.
			if (backgroundPlayer == null) {
				return;
			}
			// 循环播放：播放完后从头再放
			backgroundPlayer.setOnCompletionListener(new MusicCompletionListener());
		}
		// Only a new or paused player is started, so calling this again while music plays changes
		// nothing.
		if (!backgroundPlayer.isPlaying()) {
			backgroundPlayer.start();
		}
	}

	/**
	 * 暂停背景音乐
	 */
	public static void setBackgroundMusicPause() {
		if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
			backgroundPlayer.pause();
		}
	}

	/**
	 * 继续播放背景音乐（只在游戏中有背景音乐）
	 */
	public static void setBackgroundMusicPlay() {
		// After setBackgroundMusicStop the player is null, so this does nothing until
		// playBackgroundMusic creates a new one.
		if (backgroundPlayer != null && !backgroundPlayer.isPlaying()) {
			backgroundPlayer.start();
		}
	}

	/**
	 * 停止背景音乐
	 */
	public static void setBackgroundMusicStop() {
		if (backgroundPlayer != null) {
			backgroundPlayer.stop();
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
	}

	/**
	 * 保存背景音乐音量(0到10)，并用于正在播放的音乐
	 */
	public static void setBackgroundMusicVolume(Context context, int volume) {
		GameConfig.setMusicVolume(context, volume);
		if (backgroundPlayer != null) {
			backgroundPlayer.setVolume(volume / 10f, volume / 10f);
		}
	}

	/**
	 * 出牌音效
	 */
	public static void playOutPokerSound(Context context) {
		// Posting runs playSound on the main thread, whichever thread calls this.
		new Handler(Looper.getMainLooper()).post(new PlaySoundTask(context, AssetNamesUtil.ASSET_AUDIO_OUT));
	}

	/**
	 * 炸弹音效
	 */
	public static void playBombPokerSound(Context context) {
		new Handler(Looper.getMainLooper()).post(new PlaySoundTask(context, AssetNamesUtil.ASSET_AUDIO_BOMB));
	}

	/**
	 * 按音效音量从头播放，播放器第一次用时载入（在UI线程上）
	 */
	static void playSound(Context context, String name) {
		MediaPlayer player = (MediaPlayer) soundPlayers.get(name);
		if (player == null) {
			player = createPlayer(context, name, GameConfig.gSoundVolume);
			if (player == null) {
				return;
			}
			soundPlayers.put(name, player);
		}
		// The volume is set again on every play, so a change to gSoundVolume also reaches cached
		// players.
		player.setVolume(GameConfig.gSoundVolume / 10f, GameConfig.gSoundVolume / 10f);
		// Rewinding first makes a repeated sound restart from the beginning instead of going on
		// from where it stopped.
		player.seekTo(0);
		player.start();
	}

	/**
	 * 整理玩家的牌：按大小排好后摆在座位上；自己(座位0)的牌正面朝上、可点，半张牌宽错开排成一行，
	 * 其他座位的牌隐藏。图层中的顺序跟着排序，右边的牌画在上面，点击时也先点到
	 */
	public static void sortPlayerPokers(Player player, EngineLayer layer, int seat) {
		List pokers = player.getPokers();
		Collections.sort(pokers, new PokerComparator(PokerComparator.ASC));
		Point point = LocationUtil.getPlayerLocation(seat);
		int size = pokers.size();
		for (int i = 0; i < size; i++) {
			PokerSprite poker = (PokerSprite) pokers.get(i);
			if (seat == LocationUtil.BOTTOM_SEAT) {
				int step = poker.getWidth() / 2;
				// Centres the row: its width is (size-1) half-card steps plus one card. So 5 cards
				// 80 px wide span 4*40+80 = 240 px and start 120 px left of the seat point.
				int left = (int) (point.x * SystemUtil.scaleX) - ((size - 1) * step + poker.getWidth()) / 2;
				poker.setLocationInReality(left + i * step, (int) (point.y * SystemUtil.scaleY));
				//已选中的牌保持抬起
				if (poker.isSelected()) {
					poker.selected();
				}
				poker.setVisible(true);
				poker.setClickAble(true);
			} else {
				poker.setLocation(point.x, point.y);
				poker.setVisible(false);
				poker.setClickAble(false);
			}
		}
		// The swaps only move these cards among the layer slots they already hold. After pass i,
		// card i sits in the lowest remaining slot, so the layer order ends up matching the sorted
		// order.
		for (int i = 0; i < size; i++) {
			for (int j = i + 1; j < size; j++) {
				PokerSprite first = (PokerSprite) pokers.get(i);
				PokerSprite second = (PokerSprite) pokers.get(j);
				if (layer.indexOf(first) > layer.indexOf(second)) {
					layer.swapSprite(first, second);
				}
			}
		}
	}

	/**
	 * 把出的牌摆到座位的出牌位置：正面朝上、不可点，放到图层最上面
	 */
	public static void setOutPokerLocation(List pokers, EngineLayer layer, int seat) {
		Point point = LocationUtil.getOutPokerLocation(seat);
		int size = pokers.size();
		for (int i = 0; i < size; i++) {
			PokerSprite poker = (PokerSprite) pokers.get(i);
			int step = poker.getWidth() / 2;
			int left = (int) (point.x * SystemUtil.scaleX) - ((size - 1) * step + poker.getWidth()) / 2;
			poker.setLocationInReality(left + i * step, (int) (point.y * SystemUtil.scaleY));
			poker.setVisible(true);
			poker.setClickAble(false);
			// 逐个与上面的相邻交换移到最上面，图层的大小不变，其他的顺序也不变
			int last = layer.getSprites().size() - 1;
			for (int k = layer.indexOf(poker); k >= 0 && k < last; k++) {
				layer.swapSprite(poker, layer.getSprite(k + 1));
			}
		}
	}
}
