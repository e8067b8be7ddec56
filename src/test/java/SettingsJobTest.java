/*
 * Drives the settings screens from the menu to choose four players and a play method. It then
 * checks both the stored preferences and the game globals once a game has started from the table
 * screen.
 */
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrorio.game.gandengyan.config.GameConfig;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 设置：人数和游戏方式保存在 GAMEUSER 里，下一局用它们 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void chosenPlayerCountAndMethodAreSavedAndUsed() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		Play.step("tap 400,404");
		Play.step("click setting_player");
		// The player count is stored as the plain number chosen, so picking 4人 gives 4 under
		// KEY_PLAYER_COUNT.
		Play.step("click 4人");
		Play.step("tap 400,404");
		Play.step("click setting_method");
		Play.step("click 首家摸牌");
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE);
		assertEquals(4, prefs.getInt(GameConfig.KEY_PLAYER_COUNT, 0));
		assertEquals(2, prefs.getInt(GameConfig.KEY_PLAY_METHOD, 0));

		// These two taps lead from the menu through table selection into a game, where GameConfig
		// is filled from the saved preferences.
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		assertEquals("MainGameScene", Play.describe(Play.currentScene()));
		assertEquals(4, GameConfig.mPlayers.length);
		// The stored code 2 and the in-game METHOD_NO_MOPAI value are checked separately.
		assertEquals(GameConfig.METHOD_NO_MOPAI, GameConfig.gPlayMethod);
	}
}
