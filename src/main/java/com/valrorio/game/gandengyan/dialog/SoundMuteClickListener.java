/*
 * Mutes sound effects. On click it moves the given SeekBar to 0, redraws it, and stores volume 0
 * through GameConfig.setSoundVolume.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.valrorio.game.gandengyan.config.GameConfig;

/**
 * 音效--静音点击事件监听
 */
final class SoundMuteClickListener implements View.OnClickListener
{
	//音量拖动条
	private final SeekBar seekBar;
	
	//应用程序环境
	private final Context context;
	
	/**
	 * 构造函数
	 * @param seekBar
	 * @param context
	 */
	SoundMuteClickListener(SeekBar seekBar,Context context)
	{
		this.seekBar = seekBar;
		this.context = context;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v)
	{
		// The slider is set first so that what is shown matches the stored effect volume once the
		// click is done.
		this.seekBar.setProgress(0);
		this.seekBar.invalidate();
		
		//音效音量大小修改
		GameConfig.setSoundVolume(context, 0);
	}
}
