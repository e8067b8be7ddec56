/*
 * Hosts the app in Robolectric and drives it step by step. start launches a local backend server
 * and MainActivity, and step parses one text command. The helpers do what Android would do between
 * events. Activities the app opens go onto a list whose last entry receives taps. A showing dialog
 * takes precedence over the activity for keys, find and shot. AsyncTasks are held back until the
 * first waitFor, and every event is followed by settle so that looper work, started services and
 * started activities take effect.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrorio.backend.BackendServer;
import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.MainActivity;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.scene.MenuScene;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: hosts the app in Robolectric as Android would and runs the steps given in
 * -Dplay="STEPS" (see README). Tests use the same host through start() and step().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	static BackendServer server;
	/**
	 * Activities in opening order: index 0 is MainActivity and the last entry is the top.
	 */
	static final List<Activity> activities = new ArrayList<Activity>();
	/** Background tasks the app starts before the first wait (so the loading screen can be shot) */
	static List<Runnable> held;

	@Test
	public void play() throws Exception {
		// The play.data property can point at another backend data file.
		start(new File(System.getProperty("play.data", "stubs/backend/data.json")));
		String steps = System.getProperty("play", "").trim();
		if (steps.isEmpty()) {
			// With no steps given, the run waits for the menu and takes a screenshot named menu.
			steps = "wait 30000 menu; shot menu";
		}
		// Steps are separated by semicolons, and blank steps are skipped.
		for (String step : steps.split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim() + ": " + step(step.trim()));
			}
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The host's part: backend stand-in on loopback, media info, a mounted SD card, then MainActivity as Android starts it. */
	static MainActivity start(File data) throws Exception {
		// Port 0 lets the server take a free port, and its base URL reaches the app through a
		// system property.
		server = BackendServer.start(0, data);
		System.setProperty("valrorio.server", server.getBaseUrl());
		// Every media source reports a 1000 ms duration and no preparation delay, so the media the
		// app plays has info to report.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Reset on each start. The new held list means tasks started while MainActivity is being
		// set up are queued, not run.
		activities.clear();
		held = new ArrayList<Runnable>();
		// Every AsyncTask the app executes goes through runInBackground.
		ShadowPausedAsyncTask.overrideExecutor(Play::runInBackground);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		activities.add(main);
		return main;
	}

	/** Runs one step and returns the line it prints. */
	static String step(String step) throws Exception {
		// Splits into at most three words: the verb, the first argument, and the rest, such as a
		// scene name or a seek value.
		String[] w = step.split("\\s+", 3);
		switch (w[0]) {
		case "wait":
			return waitFor(Long.parseLong(w[1]), w.length > 2 ? w[2] : null);
		case "tap":
			String[] xy = w[1].split(",");
			return tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		case "key":
			// Back goes to the showing dialog if there is one, otherwise to the top activity. Both
			// down and up are sent, as a real key press would send them.
			Object target = showingDialog() != null ? showingDialog() : top();
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
				if (target instanceof Dialog) {
					((Dialog) target).dispatchKeyEvent(event);
				} else {
					((Activity) target).dispatchKeyEvent(event);
				}
			}
			settle();
			return "back to " + target.getClass().getSimpleName();
		case "click":
			// substring(6) drops "click ", so text that contains spaces stays whole.
			return click(step.substring(6).trim());
		case "seek":
			SeekBar bar = (SeekBar) find(root(), w[1]);
			// The listener is called around setProgress as a drag would call it, so code in
			// onStartTrackingTouch and onStopTrackingTouch runs.
			SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
			l.onStartTrackingTouch(bar);
			bar.setProgress(Integer.parseInt(w[2]));
			l.onStopTrackingTouch(bar);
			settle();
			return w[1] + " at " + bar.getProgress();
		case "shot":
			return shot(w[1]);
		case "state":
			return state();
		default:
			return "unknown step";
		}
	}

	/** Lets the main looper and the app's background work run for ms (or until the named scene shows). */
	static String waitFor(long ms, String scene) throws Exception {
		// A null task releases the held AsyncTasks, so background loading starts at the first
		// wait.
		runInBackground(null);
		long end = System.currentTimeMillis() + ms;
		// Each pass idles the main looper for 50 ms of virtual time, runs handOn, and sleeps 50 ms
		// of real time for background threads. A matching scene ends the loop early, and the match
		// ignores case after appending Scene, so "menu" matches MenuScene.
		while (System.currentTimeMillis() < end) {
			if (scene != null && currentScene() != null
					&& currentScene().getClass().getSimpleName().equalsIgnoreCase(scene + "Scene")) {
				break;
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			handOn();
			Thread.sleep(50);
		}
		return "now " + describe(currentScene());
	}

	static String tap(float x, float y) throws Exception {
		// Down and up share the down time t and are 100 ms apart. A settle after each lets the app
		// react to the press before the release.
		long t = SystemClock.uptimeMillis();
		Activity activity = top();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		settle();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
		settle();
		return "tapped " + (int) x + "," + (int) y + ", now " + describe(currentScene());
	}

	/** Clicks the view of the showing dialog or activity whose text contains the text or whose id name is it. */
	static String click(String text) throws Exception {
		View v = find(root(), text);
		if (v == null) {
			return "no view \"" + text + "\"";
		}
		// Walks up from the found view. If an ancestor's parent is an AdapterView, that row's item
		// click runs, because list rows are handled through performItemClick.
		for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
			if (row.getParent() instanceof AdapterView) {
				AdapterView list = (AdapterView) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				settle();
				return "clicked row " + position + " \"" + text + "\"";
			}
		}
		// Views that are not in an AdapterView get a plain click.
		v.performClick();
		settle();
		return "clicked \"" + text + "\"";
	}

	static String shot(String name) throws Exception {
		Dialog dialog = showingDialog();
		View view = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
		// A window that was never laid out has width 0. It is measured within the engine's maximum
		// screen size and laid out so there is something to draw.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(SystemUtil.MAX_SCREEN_WIDTH, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(SystemUtil.MAX_SCREEN_HEIGHT, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Written under target/play, and the folder is created if it is missing.
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return "wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
	}

	static String state() {
		StringBuilder texts = new StringBuilder();
		Dialog dialog = showingDialog();
		if (dialog != null) {
			collectTexts(dialog.getWindow().getDecorView(), texts);
		}
		// The activity's name is added only when another activity is above MainActivity.
		return "scene " + describe(currentScene()) + (activities.size() > 1 ? ", activity " + top().getClass().getSimpleName() : "")
				+ ", dialog [" + texts.toString().trim() + "], toast \"" + ShadowToast.getTextOfLatestToast()
				+ "\", coins " + GameConfig.gUserCoin;
	}

	/** Holds the app's AsyncTasks until the first wait (null), then hands them to AsyncTask's own serial executor */
	static synchronized void runInBackground(Runnable task) {
		// While held is not null, new tasks are queued rather than run. A call with null, or any
		// call after held is cleared, sends the queue in order to the serial executor. It then
		// sets held to null, so later tasks run at once. Before start has run, held is null and
		// nothing is queued. synchronized guards held against calls from more than one thread.
		if (held != null && task != null) {
			held.add(task);
			return;
		}
		for (Runnable t : held != null ? held : new ArrayList<Runnable>()) {
			AsyncTask.SERIAL_EXECUTOR.execute(t);
		}
		held = null;
		if (task != null) {
			AsyncTask.SERIAL_EXECUTOR.execute(task);
		}
	}

	/** Runs what is due on the main looper and hands on what the app started. */
	static void settle() throws Exception {
		// Runs everything due on the main looper now, without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
		handOn();
	}

	/** Does for the app what Android would: runs the services it starts and opens this app's activities. */
	static void handOn() throws Exception {
		Intent intent;
		// Each started service is created and given one start command with flags 0 and start id 1.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class cls = Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(cls, intent).create().startCommand(0, 1);
		}
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			String pkg = RuntimeEnvironment.getApplication().getPackageName();
			// Only intents for this app's own components open as activities. Others, such as a
			// market link, are printed and dropped.
			if (intent.getComponent() != null && pkg.equals(intent.getComponent().getPackageName())) {
				Class cls = Class.forName(intent.getComponent().getClassName());
				activities.add((Activity) Robolectric.buildActivity(cls, intent).setup().get());
				System.out.println("  opened " + cls.getSimpleName());
			} else {
				System.out.println("  intent for another app: " + intent);
			}
		}
		// Idles again so work queued by the new services and activities runs.
		shadowOf(Looper.getMainLooper()).idle();
		// Finished activities are popped from the top, and MainActivity at index 0 always stays.
		while (activities.size() > 1 && top().isFinishing()) {
			activities.remove(activities.size() - 1);
		}
	}

	static Activity top() {
		return activities.get(activities.size() - 1);
	}

	static Scene currentScene() {
		return SystemUtil.getEngineHandler() == null ? null : SystemUtil.getEngineHandler().getCurrentScene();
	}

	static String describe(Scene scene) {
		return scene == null ? "no scene" : scene.getClass().getSimpleName();
	}

	static Dialog showingDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest shown dialog and returns the first that is still showing.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	static View root() {
		Dialog dialog = showingDialog();
		return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** The first shown view whose text contains the text, or whose id name is it. */
	static View find(View v, String text) {
		// Searches depth first in child order and skips invisible views along with their subtrees.
		// The id name is checked before the text, so a step can name a view by its resource id.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v.getId() != View.NO_ID) {
			// getResourceEntryName throws for ids with no resource name, and those are ignored.
			try {
				if (v.getResources().getResourceEntryName(v.getId()).equals(text)) {
					return v;
				}
			} catch (Exception e) {
				// an id the resources don't name
			}
		}
		// Text matches by substring, so part of a label is enough.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Appends every visible non-empty text, each followed by a " | " separator.
	 */
	static void collectTexts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
