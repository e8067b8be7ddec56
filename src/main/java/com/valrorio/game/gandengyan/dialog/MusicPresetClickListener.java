/*
 * Restores background music to the preset level 5. The click sets the given SeekBar to 5, redraws
 * it, and stores 5 through ToolUtil.setBackgroundMusicVolume.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.valrorio.game.gandengyan.util.ToolUtil;

/**
 * 默认设置点击事件监听
 */
final class MusicPresetClickListener implements View.OnClickListener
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
	MusicPresetClickListener(SeekBar seekBar,Context context)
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
		// The slider and the stored volume both get the same 5, so they agree after the click.
		this.seekBar.setProgress(5);
		this.seekBar.invalidate();
		
		//背景音乐音量大小修改
		ToolUtil.setBackgroundMusicVolume(context, 5);
	}
}
