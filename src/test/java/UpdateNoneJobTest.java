/*
 * With the default backend data no update is offered, so start-up opens no update screen. Asking
 * for an update from the more dialog shows the no-update toast, and the app still has a single
 * activity.
 */
import static org.junit.Assert.assertEquals;

import com.valrorio.game.gandengyan.MainActivity;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.dialog.GameDialog;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 升级：没有新版本时启动不打开升级界面，更多对话框的应用升级提示已是最新版本 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpdateNoneJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void noNewerVersionOpensNothingAndTheCheckByHandSaysSo() throws Exception {
		MainActivity main = Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		// 应用升级在隐藏的按钮后面，更多对话框直接打开
		GameDialog.showMoreDialog(main);
		Play.settle();
		Play.step("click 应用升级");
		String none = main.getString(R.string.toast_no_update);
		// The update check answers asynchronously, so the latest toast is polled for up to ten
		// seconds until it matches the no-update text.
		for (int i = 0; i < 100 && !none.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Play.waitFor(100, null);
		}
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		// A single started activity shows the check opened no update screen.
		assertEquals(1, Play.activities.size());
	}
}
