/*
 * Runnable that plays one named sound effect through ToolUtil.playSound; ToolUtil posts it to the
 * main looper, so the sound players are used only on that thread.
 */
package com.valrorio.game.gandengyan.util;

import android.content.Context;

/**
 * 在UI线程上播放音效的任务
 */
final class PlaySoundTask implements Runnable {
	final Context context;
	final String name;
	PlaySoundTask(Context context, String name) {
		this.context = context;
		this.name = name;
	}
	@Override
	public final void run() {
		ToolUtil.playSound(context, name);
	}
}
