/*
 * Plays a full round through the UI and checks it against GameConfig and, through Peek, against
 * the scene's private buttons map and fanMultiple. Cards are tapped at their visible left edge.
 * The buttons at y 294 are hint (x 400), play (x 548) and pass (x 252). When the round ends, back
 * closes the result dialog, and the new scene's deal is checked again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.element.PokerSprite;
import com.valrorio.game.gandengyan.scene.MainGameScene;
import com.valrorio.game.gandengyan.util.PokerCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 一局。发牌（庄家6张，其余5张）；提示选出能出的牌；错牌被拒；首家出单张（倍数不变）；
 * 提示加出牌打到结束，结果框与金币保存；关掉结果框开新局；新局庄家换到下家，自己跟牌时可以不出。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoundJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void roundDealsPlaysRefusesHintsEndsAndPasses() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Play.start(new File("stubs/backend/data.json"));
		Play.waitFor(30000, "menu");
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		// Kept so that the new-round check can compare the next scene against it.
		MainGameScene scene = (MainGameScene) Play.currentScene();
		Player[] players = GameConfig.mPlayers;
		Play.step("tap 400,234");
		waitTurn(scene);
		// hand() is player 0's list. Six cards here means the user deals first.
		assertEquals(6, hand().size());
		for (int i = 1; i < players.length; i++) {
			assertEquals(5, players[i].getPokers().size());
		}
		// The leader cannot pass, so no_out stays hidden.
		assertFalse(button(scene, "no_out").isVisible());

		// 提示：选出的牌合规则，再点一下放回
		Play.step("tap 400,294");
		List<PokerSprite> hint = selected();
		assertTrue(PokerCheckUtil.checkPokerRule(null, hint) > 0);
		// Tapping a selected card again deselects it, and the empty selection confirms this.
		for (PokerSprite p : hint) {
			tap(p);
		}
		assertTrue(selected().isEmpty());

		// 两张不同点数的牌：不成对也不成顺，拒绝并提示，手牌不变
		List<PokerSprite> plain = new ArrayList<PokerSprite>();
		for (PokerSprite p : hand()) {
			// Takes the first two cards that are not jokers and have different ranks, a play that
			// is neither a pair nor a run.
			if (rank(p) < 13 && (plain.isEmpty() || rank(plain.get(0)) != rank(p)) && plain.size() < 2) {
				plain.add(p);
			}
		}
		tap(plain.get(0));
		tap(plain.get(1));
		Play.step("tap 548,294");
		// Either of the two refusal toasts is accepted.
		assertTrue(Arrays.asList(app.getString(R.string.not_allowed_to_make), app.getString(R.string.cannot_make_bigger))
				.contains(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, hand().size());

		// 首家出一张单牌：收下，倍数不变
		tap(plain.get(0));
		Play.step("tap 548,294");
		assertEquals(5, hand().size());
		assertFalse(hand().contains(plain.get(0)));
		// A lead single leaves fanMultiple at 1.
		assertEquals(1, Peek.field(scene, "fanMultiple"));

		// 轮到自己就提示加出牌，直到有人出完
		long end = System.currentTimeMillis() + 150000;
		// Runs until a dialog (the result) shows, with a 150 second limit. When it is not the
		// user's turn, the loop only waits. When the hint selects nothing, nothing is played on
		// that pass.
		while (Play.showingDialog() == null) {
			assertTrue("round ends in time", System.currentTimeMillis() < end);
			if (!button(scene, "out_poker").isVisible()) {
				Play.waitFor(100, null);
				continue;
			}
			// Waits as waitTurn does before acting.
			Play.waitFor(100, null);
			int before = hand().size();
			Play.step("tap 400,294");
			int chosen = selected().size();
			if (chosen > 0) {
				Play.step("tap 548,294");
				// The hand shrinks by exactly the number of cards selected.
				assertEquals(before - chosen, hand().size());
			}
		}
		int won = players[0].getCoin();
		// Nonzero for both a win and a loss, and the dialog shows its absolute value.
		assertTrue(won != 0);
		assertNotNull(Play.find(Play.root(), String.valueOf(Math.abs(won))));
		// The assertions imply a starting balance of 200. The new balance is floored at 0 and
		// saved under player0.
		assertEquals(Math.max(0, 200 + won), GameConfig.gUserCoin);
		assertEquals(GameConfig.gUserCoin, app.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE)
				.getInt("player0", -1));

		// 关掉结果框：新的一局，庄家是下家，自己跟牌时可以不出
		Play.step("key back");
		assertTrue(Play.currentScene() instanceof MainGameScene);
		assertNotSame(scene, Play.currentScene());
		scene = (MainGameScene) Play.currentScene();
		Play.step("tap 400,234");
		waitTurn(scene);
		// Five cards: the deal moved on, so the user no longer gets six.
		assertEquals(5, hand().size());
		assertTrue(button(scene, "no_out").isVisible());
		// Pass keeps the hand and hides the play button as the turn moves on.
		Play.step("tap 252,294");
		assertEquals(5, hand().size());
		assertFalse(button(scene, "out_poker").isVisible());
	}

	static void waitTurn(MainGameScene scene) throws Exception {
		// Allows up to 20 seconds for out_poker to show.
		for (long end = System.currentTimeMillis() + 20000; !button(scene, "out_poker").isVisible();) {
			assertTrue("player's turn comes", System.currentTimeMillis() < end);
			Play.waitFor(100, null);
		}
		// 计时器线程显示按钮后还要收起首家的“不出”
		Play.waitFor(200, null);
	}

	static Sprite button(MainGameScene scene, String name) throws Exception {
		// buttons is the scene's private map from name to sprite, read by reflection.
		return (Sprite) ((Map) Peek.field(scene, "buttons")).get(name);
	}

	static List<PokerSprite> hand() {
		return GameConfig.mPlayers[0].getPokers();
	}

	static List<PokerSprite> selected() {
		List<PokerSprite> out = new ArrayList<PokerSprite>();
		for (PokerSprite p : hand()) {
			if (p.isSelected()) {
				out.add(p);
			}
		}
		return out;
	}

	/** 点数组：每5个号一组，王（66、67）是13 */
	static int rank(PokerSprite p) {
		// For example, number 27 gives (27-1)/5 = 5, which is the rank of 8.
		return p.getNumber() >= 66 ? 13 : (p.getNumber() - 1) / 5;
	}

	/** 点牌露出的左边四分之一（右边的牌压在它上面） */
	static void tap(PokerSprite p) throws Exception {
		Rect r = p.getRectBox();
		// For a box spanning x 0 to 80, the tap lands at x 20, half-way down the card.
		Play.tap(r.left + r.width() / 4, r.centerY());
	}
}
