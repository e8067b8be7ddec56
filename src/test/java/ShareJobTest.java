/*
 * Enters a game, opens its menu and shares. It checks that the reward reaches both the in-memory
 * coin count and the saved preferences.
 */
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valrorio.game.gandengyan.config.GameConfig;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 分享：分享完成后加 100 金币并保存 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShareJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void finishedShareAddsSavedCoins() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		int before = GameConfig.gUserCoin;
		Play.step("tap 756,40");
		// The share service used in tests reports a finished share at once on the calling thread,
		// so the coins are already added when this step returns.
		Play.step("click 分享");
		assertEquals(before + GameConfig.SHARE_COIN, GameConfig.gUserCoin);
		// The saved player0 value must rise by exactly 100, which also pins SHARE_COIN to 100.
		assertEquals(before + 100, RuntimeEnvironment.getApplication()
				.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE).getInt("player0", 0));
	}
}
