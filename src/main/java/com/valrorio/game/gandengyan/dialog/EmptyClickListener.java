/*
 * Leave button of the not-enough-coins dialog; it does nothing beyond the dialog closing.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.DialogInterface;

/**
 * 等级对应金币不足对话框 -- 离开按钮点击事件（无操作）
 *
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}
}
