/*
 * On touch down, swaps the menu sprite to the shared pressed image; ResumeButtonReleaseListener
 * puts the normal image back on release.
 */
package com.valrorio.game.gandengyan.scene;

import android.view.MotionEvent;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.sprite.SpriteClickListener.DownClickListener;
import com.valrorio.game.gandengyan.util.AssetsUtil;

/**
 * 按钮按下时事件
 */
final class ResumeButtonPressListener implements DownClickListener {

    final MenuScene menuScene;

    ResumeButtonPressListener(MenuScene menuScene) {
        this.menuScene = menuScene;
    }

    @Override
    public final void onDownClick(Sprite sprite, MotionEvent e) {
        // Every menu press listener here uses this same pressed image.
        sprite.setValrorioImage(AssetsUtil.gMenuFourPressedImage);
    }
}
