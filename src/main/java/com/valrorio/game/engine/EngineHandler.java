package com.valrorio.game.engine;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.valrorio.game.engine.scene.Scene;

import java.util.LinkedList;

/**
 * Owns the ordered scene list and the current scene, and keeps Engine2DView.scene and the
 * activity's screen settings in step whenever the current scene changes.
 */
public class EngineHandler {
	/**
	 * Activity instance
	 */
	private EngineActivity activity = null;

	/**
	 * Application context
	 */
	private Context context = null;

	/**
	 * Engine2DView instance
	 */
	private Engine2DView view = null;

	/**
	 * Window instance
	 */
	private Window window;

	/**
	 * WindowManager instance
	 */
	private WindowManager windowManager;

	/**
	 * Current scene
	 */
	private Scene currentScene;

	/**
	 * Game scene contain
	 */
	private LinkedList scenes;

	/**
	 * Construction
	 * 
	 * @param activity
	 *            Game activity
	 * @param view
	 *            Game view
	 */
	public EngineHandler(EngineActivity activity, Engine2DView view) {
		this.activity = activity;
		// The application context is kept, not the activity, so getContext() does not hand out the
		// activity itself.
		this.context = activity.getApplicationContext();
		this.view = view;
		this.window = activity.getWindow();
		this.windowManager = activity.getWindowManager();
		scenes = new LinkedList();
	}

	/**
	 * Add a scene
	 * 
	 * @param scene
	 */
	public void addScene(Scene scene) {
		synchronized (scenes) {
			scenes.add(scene);
		}
	}

	public EngineActivity getActivity() {
		return activity;
	}

	public Context getContext() {
		return context;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public EngineActivity getEngineActivity() {
		return activity;
	}

	/**
	 * Index of the current scene; the argument is not used
	 */
	public int getIndex(Scene scene) {
		// Always looks up currentScene, so every caller gets the current position; returns -1 when
		// there is no current scene or it was never added to the list.
		return scenes.indexOf(currentScene);
	}

	public LinkedList getJmScenes() {
		return scenes;
	}

	/**
	 * Get appointed scene
	 * 
	 * @param index
	 *            Scene index
	 * @return Selected scene
	 */
	public Scene getScene(int index) {
		Scene mResult = null;
		if (scenes != null) {
			int max = scenes.size();
			if (index >= 0 && index < max) {
				// Out-of-range indexes return null instead of throwing, so callers must check for
				// null.
				mResult = (Scene) scenes.get(index);
			}
		}
		return mResult;
	}

	public int getSceneCount() {
		if (scenes != null) {
			return scenes.size();
		}
		return 0;
	}

	public LinkedList getScenes() {
		return scenes;
	}

	public Engine2DView getView() {
		return view;
	}

	public Window getWindow() {
		return window;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mResult = false;
		try {
			// A null currentScene throws here; the exception is caught and logged, and the event
			// is reported as not handled (false).
			mResult = currentScene.onKeyDown(keyCode);
		} catch (Exception e) {
			Log.e("ValrorioGameHandler", "onKeyDown exception");
			e.printStackTrace();
		}

		return mResult;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean mResult = false;
		try {
			mResult = currentScene.onKeyUp(keyCode);
		} catch (Exception e) {
			Log.e("ValrorioGameHandler", "onKeyUp exception");
			e.printStackTrace();
		}

		return mResult;
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean mResult = false;
		try {
			// Touches that arrive before any scene is set end up here too: logged, and false is
			// returned.
			mResult = currentScene.onTouchEvent(event);
		} catch (Exception e) {
			Log.e("ValrorioGameHandler", "onTouchEvent exception");
			e.printStackTrace();
		}

		return mResult;
	}

	public void removeScene(Scene scene) {
		if (scenes != null) {
			synchronized (scenes) {
				scenes.remove(scene);
			}
		}
	}

	/**
	 * Run next scene
	 */
	public void runNextScene() {
		int mMax = getSceneCount();
		int mIndex = getIndex(currentScene);
		// With no current scene the index is -1, so this moves to the first scene; at the last
		// scene nothing changes.
		if (mIndex + 1 < mMax) {
			currentScene = (Scene) scenes.get(mIndex + 1);
			// The view draws from this static field, so it must change together with currentScene
			// or the old scene keeps being drawn.
			Engine2DView.scene = currentScene;

			setConfig();
		}
	}

	/**
	 * Run the previous scene
	 */
	public void runPreviousScene() {
		int mIndex = getIndex(currentScene);
		// Stops at index 0; with no current scene the index is -1 and nothing happens.
		if (mIndex - 1 >= 0) {
			currentScene = (Scene) scenes.get(mIndex - 1);
			Engine2DView.scene = currentScene;
			setConfig();
		}
	}

	/**
	 * Run appointed scene
	 * 
	 * @param index
	 *            Scene index
	 */
	public void runScene(int index) {
		// Locks on the scene being replaced, or on the list while no scene is current.
		synchronized (currentScene != null ? currentScene : scenes) {
			int max = getSceneCount();
			if (index >= 0 && index < max
					&& index != getIndex(currentScene)) {
				// current scene
				currentScene = (Scene) scenes.get(index);
				// rewrite active scene of the view
				Engine2DView.scene = currentScene;

				// Fullscreen and orientation are taken from the new scene, so they are applied
				// only after currentScene has been reassigned.
				setConfig();
			}
		}
	}

	public void setActivity(EngineActivity activity) {
		this.activity = activity;
	}

	/**
	 * Configuration
	 */
	public void setConfig() {
		// full screen
		activity.setFullScreen(currentScene.isFullScreen());
		// set screen style
		activity.setScreenOrientation(currentScene.isLandscape());
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCurrentScene(Scene currentScene) {
		this.currentScene = currentScene;
	}

	/**
	 * Set scene
	 * 
	 * @param scene
	 */
	public void setScene(Scene scene) {
		if (scene == null) {
			// A null scene is rejected at once, so currentScene never goes back to null through
			// this method.
			throw new RuntimeException("Cannot create a [Scene] instance !");
		}
		synchronized (scene) {
			if (currentScene == null) {
				Engine2DView.scene = scene;
				currentScene = scene;
			} else {
				// Both the new and the old scene are locked while the view's field and
				// currentScene are swapped, so a thread holding either lock sees the two fields
				// change together.
				synchronized (currentScene) {
					// clean reference
					Engine2DView.scene = null;
					// add current scene to the view
					Engine2DView.scene = scene;
					// clean reference
					currentScene = null;
					// add current scene
					currentScene = scene;
				}
			}
			// Runs for both the first scene and later ones, so the window always matches the scene
			// just set.
			setConfig();
		}
	}

	public void setView(Engine2DView view) {
		this.view = view;
	}

	public void setWindow(Window window) {
		this.window = window;
	}

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}
}
