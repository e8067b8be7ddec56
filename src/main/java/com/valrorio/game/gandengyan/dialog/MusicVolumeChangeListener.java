/*
 * Keeps the background music volume in step with a SeekBar by passing every progress value
 * straight to ToolUtil.setBackgroundMusicVolume.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.valrorio.game.gandengyan.util.ToolUtil;

/*
 * 背景音乐--滑动条改变事件监听
 */
final class MusicVolumeChangeListener implements SeekBar.OnSeekBarChangeListener
{
	private final Context context;
	
	MusicVolumeChangeListener(Context context)
	{
		this.context = context;
	}

	/**
	 * fromUser is ignored, so programmatic setProgress calls on the same bar are stored just like
	 * drags.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar,
			int progress, boolean fromUser)
	{
		//背景音乐音量大小修改
		ToolUtil.setBackgroundMusicVolume(context, progress);
	}

	/**
	 * Touch start and stop need no work, because the volume is already saved on every progress
	 * change.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
