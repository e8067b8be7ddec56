/*
 * Earn-coins button of the not-enough-coins dialog, added only while offers are on. With
 * WHERE_LEVEL it first runs scene 0, then calls OfferUtil.showOffer. The context must be an
 * EngineActivity for the first cast and an Activity for the second.
 */
package com.valrorio.game.gandengyan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.gandengyan.util.OfferUtil;

/**
 * 等级对应金币不足对话框 -- 确定点击事件
 *
 */
final class EnterPositiveClickListener implements DialogInterface.OnClickListener {
	private final int where;
	private final Context context;

	EnterPositiveClickListener(int where, Context context) {
		this.where = where;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (where == GameDialog.WHERE_LEVEL) {
			((EngineActivity) context).runScene(0);
		}
		OfferUtil.showOffer((Activity) context);
	}
}
