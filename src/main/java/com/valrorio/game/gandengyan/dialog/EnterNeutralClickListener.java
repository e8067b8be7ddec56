/*
 * Share button of the not-enough-coins dialog. When it was opened with WHERE_LEVEL, it first
 * switches the EngineActivity to scene 0. It then starts a share through GameDialog.shareGame,
 * whose completion adds SHARE_COIN.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.valrorio.game.engine.EngineActivity;

/**
 * 等级对应金币不足对话框 -- 中间按钮点击事件
 *
 */
final class EnterNeutralClickListener implements DialogInterface.OnClickListener {
	private final int where;
	private final Context context;

	EnterNeutralClickListener(int where, Context context) {
		this.where = where;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (where == GameDialog.WHERE_LEVEL) {
			((EngineActivity) context).runScene(0);
		}
		GameDialog.shareGame(context);
	}
}
