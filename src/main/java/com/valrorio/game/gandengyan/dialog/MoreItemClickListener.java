/*
 * Handles a tap on an item of the more dialog by passing it to the menu's item handling, because
 * both dialogs list the same items.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 更多对话框点击事件：项目与菜单的相同，关闭更多对话框后交给菜单点击事件处理
 *
 */
final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;
	MoreItemClickListener(Context context) {
		this.context = context;
	}
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// MenuItemClickListener 关闭的是 menuDialog，所以先让它指向更多对话框
		GameDialog.menuDialog = GameDialog.moreDialog;
		// A new MenuItemClickListener is built for each tap, and it closes whatever
		// GameDialog.menuDialog holds, so the assignment above must come first.
		new MenuItemClickListener(context).onItemClick(parent, view, position, id);
	}
}
