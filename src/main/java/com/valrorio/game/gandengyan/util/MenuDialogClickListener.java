/*
 * Touch-down listener for the menu button: it shows the pressed image and has MenuDialogTask open
 * the menu dialog on the UI thread.
 */
package com.valrorio.game.gandengyan.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;

/**
 * 菜单按钮按下事件：换成按下的图片，显示菜单对话框
 */
final class MenuDialogClickListener implements DownClickListener {
	final Context context;
	/**
	 * The context must be an Activity, because the down handler casts it to post work to the UI
	 * thread.
	 */
	MenuDialogClickListener(Context context) {
		this.context = context;
	}
	@Override
	public final void onDownClick(Sprite sprite, MotionEvent e) {
		sprite.setValrorioImage(AssetsUtil.gMenuButtonPressedImage);
		// 对话框要在UI线程上创建
		((Activity) context).runOnUiThread(new MenuDialogTask(context));
	}
}
