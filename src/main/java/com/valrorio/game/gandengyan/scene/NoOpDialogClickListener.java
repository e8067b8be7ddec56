/*
 * Dialog click listener with an empty onClick, so a click on any button it is attached to runs no
 * code of its own.
 */
package com.valrorio.game.gandengyan.scene;

import android.content.DialogInterface;

/**
 * 空操作对话框点击事件
 *
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MainGameScene mainScene;

    NoOpDialogClickListener(MainGameScene mainScene) {
        this.mainScene = mainScene;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
