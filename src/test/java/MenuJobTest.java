/*
 * Starts the app on a copy of the backend data with one switch turned on, then waits for the menu
 * and for AdUtil's config. It checks that the help, rank and settings buttons each open their own
 * dialog. The Start button shows its pressed image while held and leads to table choice when
 * released. Last, it walks the back-key exit dialog: it dismisses it, opens the recommended app,
 * and exits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valrorio.api.base.AdUtil;
import com.valrorio.game.gandengyan.scene.LevelScene;
import com.valrorio.game.gandengyan.scene.MenuScene;
import com.valrorio.game.gandengyan.util.AssetsUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 主菜单四个按钮（按下换图）、返回键的退出框（推荐开关打开时“猜你喜欢”） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void menuButtonsAndExitDialog() throws Exception {
		// A temporary copy leaves the shared data file unchanged for the other tests.
		File data = File.createTempFile("data", ".json");
		data.deleteOnExit();
		String json = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), "UTF-8");
		// Only the extension4 value changes, from 0 to 1.
		Files.write(data.toPath(), json.replace("\"extension4\": 0", "\"extension4\": 1").getBytes("UTF-8"));
		Activity main = Play.start(data);
		Play.waitFor(30000, "menu");
		// Stops as soon as the config is loaded, or after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
				&& AdUtil.getConfigData() == null;) {
			Play.waitFor(100, null);
		}

		// The menu buttons sit at y 92, 196, 300 and 404, and back closes each dialog before the
		// next tap.
		Play.step("tap 400,196");
		assertNotNull(Play.find(Play.root(), "help_text"));
		Play.step("key back");
		Play.step("tap 400,300");
		assertNotNull(Play.find(Play.root(), "排行榜"));
		Play.step("key back");
		Play.step("tap 400,404");
		assertNotNull(Play.find(Play.root(), "setting_player"));
		Play.step("key back");
		assertNull(Play.showingDialog());

		// 开始：按住时换成按下的图，松开进入选桌
		long t = SystemClock.uptimeMillis();
		// Down and up are sent one at a time, instead of through Play's tap, so the button's image
		// can be read between them.
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 92, 0));
		Play.settle();
		// startButton and its image field are private, so Peek reads them.
		Object start = Peek.field(Play.currentScene(), "startButton");
		assertSame(AssetsUtil.gMenuFourPressedImage, Peek.field(start, "image"));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 92, 0));
		Play.settle();
		assertTrue(Play.currentScene() instanceof LevelScene);
		Play.step("key back");
		assertTrue(Play.currentScene() instanceof MenuScene);

		// 返回键：猜你喜欢，点错了关掉，点推荐应用去市场，退出结束
		Play.step("key back");
		assertNotNull(Play.find(Play.root(), "猜你喜欢"));
		Play.step("click 点错了");
		assertNull(Play.showingDialog());
		Play.step("key back");
		// performClick runs without settle, so handOn does not take the market intent off the
		// started-activity queue before the next line reads it.
		Play.find(Play.root(), "exit_layout").performClick();
		assertEquals("market://details?id=com.example.recommended",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		Play.step("click 退出");
		// Exit finishes MainActivity.
		assertTrue(main.isFinishing());
	}
}
