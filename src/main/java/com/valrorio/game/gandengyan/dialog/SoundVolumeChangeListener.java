/*
 * Keeps the sound-effect volume in step with a SeekBar by passing every progress value straight to
 * GameConfig.setSoundVolume.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.valrorio.game.gandengyan.config.GameConfig;

/*
 * 音效--滑动条改变事件监听
 */
final class SoundVolumeChangeListener implements SeekBar.OnSeekBarChangeListener
{
	private final Context context;
	
	SoundVolumeChangeListener(Context context)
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
		//音效 音量大小修改
		GameConfig.setSoundVolume(context, progress);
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
