/*
 * Opens the table-selection scene with 200 coins and reads each LevelItemSprite's mask to see
 * which tables are locked. It taps a locked table to get the low-coin dialog and an open one to
 * start a game. It then checks that leaving with the back key returns to the menu and ends the
 * table's timer thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.LevelItemSprite;
import com.valrorio.game.gandengyan.scene.MainGameScene;
import com.valrorio.game.gandengyan.scene.MenuScene;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 选桌画面，金币不够的桌子有遮罩并弹出金币不足框，够的进入游戏，返回键回菜单 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TableJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void tablesMaskedByCoinsOpenGameOrLowCoinDialog() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		Play.waitFor(30000, "menu");
		Play.step("tap 400,92");
		assertEquals(200, GameConfig.gUserCoin);
		List<Integer> masked = new ArrayList<Integer>();
		LevelItemSprite eight = null, twenty = null;
		// Sprites are read straight from the scene's first layer; a visible front image is the
		// mask over a table the player cannot afford.
		for (Object o : ((EngineLayer) Play.currentScene().getLayers().get(0)).getSprites()) {
			if (o instanceof LevelItemSprite) {
				LevelItemSprite item = (LevelItemSprite) o;
				if (item.isFrontVisible()) {
					masked.add(item.getMultiple());
				}
				// Each assignment keeps the last sprite whose multiple matches, so eight and
				// twenty stay null when no such table exists.
				eight = item.getMultiple() == 8 ? item : eight;
				twenty = item.getMultiple() == 20 ? item : twenty;
			}
		}
		// 200 金币：10 倍桌要 250，20 倍桌要 500
		assertEquals(List.of(10, 20), masked);

		tap(twenty);
		assertNotNull(Play.find(Play.root(), "金币不足"));
		Play.step("click 离开");
		// Pressing 离开 closes the low-coin dialog, leaving no dialog showing.
		assertNull(Play.showingDialog());

		Play.step("key back");
		assertTrue(Play.currentScene() instanceof MenuScene);
		Play.step("tap 400,92");
		tap(eight);
		assertTrue(Play.currentScene() instanceof MainGameScene);
		assertEquals(8, GameConfig.gGameLevel);

		// 没开局就返回菜单：这一桌的计时器线程也停下
		Play.step("key back");
		assertTrue(Play.currentScene() instanceof MenuScene);
		// The half-second wait gives the timer thread time to end before all live threads are
		// scanned for the name play_timer.
		Play.waitFor(500, null);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			assertFalse(t.getName().equals("play_timer") && t.isAlive());
		}
	}

	static void tap(LevelItemSprite item) throws Exception {
		// Tapping the centre of the sprite's rectangle hits the table wherever the layout places
		// it.
		Rect r = item.getRectBox();
		Play.tap(r.centerX(), r.centerY());
	}
}
