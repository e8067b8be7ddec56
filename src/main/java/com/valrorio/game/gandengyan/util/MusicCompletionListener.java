/*
 * Each time playback completes, start plays the track again from its beginning, so the music
 * loops.
 */
package com.valrorio.game.gandengyan.util;

import android.media.MediaPlayer;

/**
 * 背景音乐播放完成事件：从头再放，循环播放
 */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public final void onCompletion(MediaPlayer player) {
		player.start();
	}
}
