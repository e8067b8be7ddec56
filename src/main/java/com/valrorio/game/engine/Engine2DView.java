package com.valrorio.game.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.utils.SystemUtil;

/**
 * The game's only view: draws the current scene in the view's own drawing pass and asks for the
 * next frame after each one, and hands touch events to the EngineHandler.
 */
public class Engine2DView extends View {
	/**
	 * Milliseconds between two frames
	 */
	private static final int FRAME_TIME = 40;

	/**
	 * Scene being drawn; EngineHandler swaps it
	 */
	public static Scene scene = null;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Game activity
	 */
	public Engine2DView(Context context) {
		super(context);
	}

	/**
	 * Each frame schedules the next FRAME_TIME later, so at most about 25 frames a second (1000 /
	 * 40), less the time spent drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Read the static field once, so a scene swap from another thread cannot change it between
		// the null check and the draw.
		Scene mScene = scene;
		if (mScene != null) {
			try {
				mScene.draw(canvas);
			} catch (IndexOutOfBoundsException e) {
				// The timer and deal threads add and remove sprites while a frame is drawn; the
				// next frame draws the new list.
				Log.e("ValrorioGameView", "sprite list changed while drawing");
			}
		}
		// keep redrawing
		postInvalidateDelayed(FRAME_TIME);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The handler's return value decides whether this view consumes the gesture.
		return SystemUtil.getEngineHandler().onTouchEvent(event);
	}
}
