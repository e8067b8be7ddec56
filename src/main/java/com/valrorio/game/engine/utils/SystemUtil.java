/*
 * Holds process-wide display settings and the shared engine handler as mutable statics.
 * setMaxScreen compares the real screen size with a fixed 800×480 design size, derives a scale
 * factor per axis and keeps the smaller one as the uniform scale that GraphicsUtils applies to
 * assets. getEngineHandler returns null until setupHandler has run.
 */
package com.valrorio.game.engine.utils;

import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;

import com.valrorio.game.engine.Engine2DView;
import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.EngineHandler;

public class SystemUtil {
	public static final int ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	public static final int ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public static final int NO_TITLE = Window.FEATURE_NO_TITLE;
	public static final int FULL_SCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
	public static int DEFAULT_SCREEN_WIDTH = 800;
	public static int DEFAULT_SCREEN_HEIGHT = 480;
	public static int MAX_SCREEN_WIDTH = 800;
	public static int MAX_SCREEN_HEIGHT = 480;
	public static float scale = 1.0f;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	public static int MOVE_OFFSET = 5;
	private static EngineHandler engineHandler = null;

	public static EngineHandler getEngineHandler() {
		return engineHandler;
	}

	public static void setMaxScreen(int maxWidth, int maxHeight) {
		SystemUtil.MAX_SCREEN_WIDTH = maxWidth;
		SystemUtil.MAX_SCREEN_HEIGHT = maxHeight;
		// Multiplying by 1.0f forces float division; integer division would truncate 1280/800 to
		// 1.
		SystemUtil.scaleX = SystemUtil.MAX_SCREEN_WIDTH * 1.0f
				/ SystemUtil.DEFAULT_SCREEN_WIDTH;
		SystemUtil.scaleY = SystemUtil.MAX_SCREEN_HEIGHT * 1.0f
				/ SystemUtil.DEFAULT_SCREEN_HEIGHT;
		// Taking the minimum makes content fit on both axes. For example, a 1280×720 screen gives
		// scaleX 1.6 and scaleY 1.5, so scale is 1.5.
		scale = scaleX < scaleY ? scaleX : scaleY;
	}

	public static void setMoveOffset(int moveOffset) {
		MOVE_OFFSET = moveOffset;
	}

	public static void setupHandler(EngineActivity activity, Engine2DView view) {
		engineHandler = new EngineHandler(activity, view);
	}
}
