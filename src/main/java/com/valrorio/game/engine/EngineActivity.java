package com.valrorio.game.engine;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.utils.SystemUtil;

/**
 * Game activity: measures the screen, shows one Engine2DView and hands scenes, keys and screen
 * settings on to the EngineHandler. Subclasses start the game in onMain().
 */
public abstract class EngineActivity extends Activity {
	/**
	 * The activity itself, handed to scenes and helpers as Context, Activity and EngineActivity
	 */
	protected EngineActivity context = null;

	/**
	 * Game start, called once the view and the handler are ready
	 */
	public abstract void onMain();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so onMain and anything it creates can use it.
		context = this;
		// no title bar
		requestWindowFeature(SystemUtil.NO_TITLE);

		// The scale factors must be known before any image is loaded, since the loaders read them.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		SystemUtil.setMaxScreen(metrics.widthPixels, metrics.heightPixels);

		Engine2DView view = new Engine2DView(this);
		// The handler must exist before the view is shown, since touch and key events go straight
		// to getEngineHandler().
		SystemUtil.setupHandler(this, view);
		// Comes after requestWindowFeature, which has to be called before any content is set.
		setContentView(view);

		// Runs last, once the view and handler exist; until it adds or sets a scene, the view
		// draws nothing.
		onMain();
	}

	/**
	 * Add a scene to the handler's scene list
	 * 
	 * @param scene
	 */
	public void addScene(Scene scene) {
		SystemUtil.getEngineHandler().addScene(scene);
	}

	/**
	 * Run the scene at the given index of the scene list
	 * 
	 * @param index
	 *            Scene index
	 */
	public void runScene(int index) {
		SystemUtil.getEngineHandler().runScene(index);
	}

	/**
	 * Make the given scene the current one
	 * 
	 * @param scene
	 */
	public void setScene(Scene scene) {
		SystemUtil.getEngineHandler().setScene(scene);
	}

	/**
	 * Show or hide the status bar
	 * 
	 * @param fullScreen
	 *            Full screen or not
	 */
	public void setFullScreen(boolean fullScreen) {
		if (fullScreen) {
			// Passing the flag as its own mask sets that bit and leaves the other window flags
			// alone.
			getWindow().setFlags(SystemUtil.FULL_SCREEN, SystemUtil.FULL_SCREEN);
		} else {
			getWindow().clearFlags(SystemUtil.FULL_SCREEN);
		}
	}

	/**
	 * Set the screen orientation; nothing changes when it is already the requested one
	 * 
	 * @param landscape
	 *            Landscape or portrait
	 */
	public void setScreenOrientation(boolean landscape) {
		int orientation = landscape ? SystemUtil.ORIENTATION_LANDSCAPE
				: SystemUtil.ORIENTATION_PORTRAIT;
		// Skipped when unchanged, because a new requested orientation can make the system recreate
		// the activity, running onCreate and onMain again.
		if (getRequestedOrientation() != orientation) {
			setRequestedOrientation(orientation);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The handler always sees the key first, the back key included.
		boolean mResult = SystemUtil.getEngineHandler().onKeyDown(keyCode, event);
		// The back key is the scene's alone (exit dialog, back to the menu, ask first); the
		// Activity default would finish the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		// Other keys reach the Activity default only when the handler did not consume them.
		return mResult || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean mResult = SystemUtil.getEngineHandler().onKeyUp(keyCode, event);
		// Activity.onKeyUp would call onBackPressed, which finishes the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return mResult || super.onKeyUp(keyCode, event);
	}
}
