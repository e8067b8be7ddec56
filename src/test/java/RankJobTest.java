/*
 * Plays into a round and leaves it with back, confirming through the dialog's positive button.
 * Then it opens the rank list from the main menu and expects an entry that shows the user's
 * current coin total.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valrorio.game.gandengyan.config.GameConfig;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 排行榜：局中按返回键退出时提交金币，主菜单的排行榜列出它 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void leavingARoundSubmitsTheScoreToTheRank() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		// The same tap RoundJobTest uses before the deal.
		Play.step("tap 400,234");
		Play.step("key back");
		// button1 is the id name of the dialog's positive button, found through find's id match.
		assertEquals("clicked \"button1\"", Play.step("click button1"));
		assertEquals("MenuScene", Play.describe(Play.currentScene()));

		Play.step("tap 400,300");
		// Play.state() is the failure message, so a missing entry reports the scene, dialog texts,
		// toast and coins.
		assertNotNull(Play.state(), Play.find(Play.root(), "1. 金币:" + GameConfig.gUserCoin));
	}
}
