/*
 * Goes from the main menu into a round, opens the in-round menu, and checks the texts of the help
 * and about dialogs. It drives the app through Play's scripted taps, keys and clicks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 局中菜单的帮助和关于：对话框显示 txt/help、txt/about 的文字 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HelpAboutJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void helpAndAboutShowTheirTexts() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		// 400,92 opens table choice, 133,140 picks a table, and 756,40 opens the in-round menu.
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		Play.step("tap 756,40");
		Play.step("click 帮助");
		String help = ((TextView) Play.find(Play.root(), "help_text")).getText().toString();
		assertTrue(help, help.contains("每人发5张牌，庄家多发1张"));
		// The help must show as formatted text with no raw <b> tag left in it.
		assertFalse(help.contains("<b>"));

		// Back closes the help dialog, so the menu can be opened again for the about item.
		Play.step("key back");
		Play.step("tap 756,40");
		Play.step("click 关于");
		String about = ((TextView) Play.find(Play.root(), "help_text")).getText().toString();
		assertTrue(about, about.contains("干瞪眼是一种流行的扑克牌玩法"));
	}
}
