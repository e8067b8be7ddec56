/*
 * Mutes background music. On click it moves the given SeekBar to 0, redraws it, and stores volume
 * 0 through ToolUtil.setBackgroundMusicVolume.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.valrorio.game.gandengyan.util.ToolUtil;

/**
 * 音乐--静音点击事件监听
 */
final class MusicMuteClickListener implements View.OnClickListener
{
	//拖动条控件
	private final SeekBar seekBar;
	
	//应用程序环境
	private final Context context;
	
	/**
	 * 构造函数
	 * @param seekBar
	 * @param context
	 */
	MusicMuteClickListener(SeekBar seekBar,Context context)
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
		// The slider is set first so that what is shown matches the stored volume once the click
		// is done.
		this.seekBar.setProgress(0);
		this.seekBar.invalidate();
		
		//修改背景音乐大小
		ToolUtil.setBackgroundMusicVolume(context, 0);
	}
}
