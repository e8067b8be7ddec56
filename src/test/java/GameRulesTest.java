/*
 * Checks the card rules one call at a time. h builds a hand of PokerSprite cards from rank
 * numbers. rule hands a previous play and a new play to PokerCheckUtil.checkPokerRule, and each
 * test asserts the code it returns. The later tests check which cards PokerSelectUtil picks, and
 * how GameConfig settles coins, player counts and seat layouts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.dialog.GameDialog;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.element.PokerSprite;
import com.valrorio.game.gandengyan.util.PokerCheckUtil;
import com.valrorio.game.gandengyan.util.PokerSelectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 出牌规则：PokerCheckUtil 的牌型与压牌，PokerSelectUtil 的选牌；输赢金币、玩家人数与座位。
 * 点数 0 = 3 ... 8 = J, 11 = A, 12 = 2, 13 = 王（66、67）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameRulesTest {
	/**
	 * The rank used for a joker. h numbers jokers from 66 instead of using the rank*5 formula.
	 */
	static final int W = 13;

	/** 一手牌：同点数的牌依次取不同花色 */
	static List h(int... ranks) {
		// The list is raw, and PokerSprite casts happen where a card is read, as at the joker
		// check in selectAnswers.
		List list = new ArrayList();
		// Counts how many cards of each rank (0 to 13) are already in this hand, so a repeated
		// rank takes the next number in its group.
		int[] used = new int[14];
		for (int r : ranks) {
			// A rank's first card gets r*5+1 and each repeat goes one higher. For example, h(2, 2)
			// gives 11 and 12, and h(W, W) gives 66 and 67.
			int number = (r == W) ? 66 + used[W] : r * 5 + used[r] + 1;
			used[r]++;
			// Only the number carries meaning here: the card sits at position 0,0 and has no
			// image.
			list.add(new PokerSprite(RuntimeEnvironment.getApplication(), 0, 0, null, number));
		}
		return list;
	}

	/**
	 * As these tests use it, the code means: 0 refused, 1 accepted as a normal play or a normal
	 * beat, 2 accepted as a bomb, and -1 nothing to play.
	 */
	static int rule(List last, List out) {
		return PokerCheckUtil.checkPokerRule(last, out);
	}

	@Test
	public void singles() {
		assertEquals(1, rule(null, h(2)));
		assertEquals("王不能单出", 0, rule(null, h(W)));
		// A single must be exactly one rank higher. 6 (rank 3) on a 5 (rank 2) passes, and 7 (rank
		// 4) on a 5 fails.
		assertEquals("大一点", 1, rule(h(2), h(3)));
		assertEquals("大两点不行", 0, rule(h(2), h(4)));
		// A 2 (rank 12) beats the 5 even though it is not one rank higher.
		assertEquals("2 压单张", 1, rule(h(2), h(12)));
		// Three of a kind counts as a bomb, so it returns 2 against a single.
		assertEquals("炸弹压单张", 2, rule(h(2), h(0, 0, 0)));
		assertEquals("2 只能被炸", 0, rule(h(12), h(12)));
		assertEquals(2, rule(h(12), h(0, 0, 0)));
	}

	@Test
	public void pairs() {
		// h(1, 1) is a pair of 4s. Two different ranks are not a pair.
		assertEquals(1, rule(null, h(1, 1)));
		assertEquals(0, rule(null, h(1, 2)));
		// Pairs keep the one-rank-higher rule, and a pair of 2s jumps it.
		assertEquals(1, rule(h(2, 2), h(3, 3)));
		assertEquals(0, rule(h(2, 2), h(4, 4)));
		assertEquals(0, rule(h(3, 3), h(2, 2)));
		assertEquals(1, rule(h(2, 2), h(12, 12)));
		// A joker completes a pair with any rank, so both 6+joker and 2+joker beat the pair of 5s.
		assertEquals(1, rule(h(2, 2), h(3, W)));
		assertEquals(1, rule(h(2, 2), h(12, W)));
		assertEquals("对 2 之后不能再用对子压", 0, rule(h(12, 12), h(11, 11)));
		// 7 + 王当一对 7：王记成 7 这一组，之后对 8 能压、对 4 不能
		List sevens = h(4, W);
		// The same list is passed in again below as the previous play, so the next two checks see
		// it as this call leaves it.
		assertEquals(1, rule(null, sevens));
		assertEquals(1, rule(sevens, h(5, 5)));
		assertEquals(0, rule(sevens, h(1, 1)));
	}

	@Test
	public void straightsAndPairRuns() {
		// Three consecutive ranks (3, 4, 5) make a straight, and a gap with no joker is refused.
		assertEquals(1, rule(null, h(0, 1, 2)));
		assertEquals(0, rule(null, h(0, 1, 3)));
		// 3, 4, joker, 6: the joker takes the 5.
		assertEquals("王补中间的空缺", 1, rule(null, h(0, 1, W, 3)));
		assertEquals("顺子不能带 2", 0, rule(null, h(10, 11, 12)));
		// Ranks 9, 10 and 11 are Q, K and A. A 2 cannot join a straight, so the joker becomes J
		// (rank 8).
		assertEquals("王补在最小点数下面", 1, rule(null, h(9, 10, 11, W)));
		assertEquals("K A 加王是 Q K A", 1, rule(null, h(10, 11, W)));
		// Only the same-length run that starts one rank higher (4-5-6) beats 3-4-5.
		List s345 = h(0, 1, 2);
		assertEquals(1, rule(s345, h(1, 2, 3)));
		assertEquals(0, rule(s345, h(2, 3, 4)));
		// 王补 5 这个空缺：之后 567 能压、678 不能
		List s4w6 = h(1, W, 3);
		// 4, joker, 6 beats 3-4-5, because with the joker as 5 the run starts one rank higher.
		assertEquals(1, rule(s345, s4w6));
		assertEquals(1, rule(s4w6, h(2, 3, 4)));
		assertEquals(0, rule(s4w6, h(3, 4, 5)));
		assertEquals("张数不同只能炸", 0, rule(s345, h(1, 2, 3, 4)));

		// Consecutive pairs such as 3344 form a pair run.
		assertEquals(1, rule(null, h(0, 0, 1, 1)));
		assertEquals("连对不能带 2", 0, rule(null, h(11, 11, 12, 12)));
		// run is 33, 4 plus joker, 55. It passes as 33-44-55, and then 44-55-66 beats it.
		List run = h(0, 0, 1, W, 2, 2);
		assertEquals(1, rule(null, run));
		assertEquals("王记成中间那一组", 1, rule(run, h(1, 1, 2, 2, 3, 3)));
		List r3344 = h(0, 0, 1, 1);
		// 4455 beats 3344 and 5566 does not. A joker can complete the top pair of the beating run.
		assertEquals(1, rule(r3344, h(1, 1, 2, 2)));
		assertEquals(0, rule(r3344, h(2, 2, 3, 3)));
		assertEquals(1, rule(r3344, h(1, 1, 2, W)));
	}

	@Test
	public void bombsAndJokers() {
		// Three or four cards of one rank are bombs, and an extra card of another rank (3334) is
		// refused.
		assertEquals(2, rule(null, h(0, 0, 0)));
		assertEquals(2, rule(null, h(0, 0, 0, 0)));
		assertEquals("王补成五张", 2, rule(null, h(0, 0, 0, 0, W)));
		assertEquals(0, rule(null, h(0, 0, 0, 1)));
		List b444 = h(1, 1, 1);
		// Among bombs of the same size the higher rank wins: 555 beats 444 and 333 does not. A
		// joker can fill in, as in 5 5 joker.
		assertEquals(2, rule(b444, h(2, 2, 2)));
		assertEquals(0, rule(b444, h(0, 0, 0)));
		assertEquals(2, rule(b444, h(2, 2, W)));
		assertEquals("张数多的炸弹大", 2, rule(b444, h(0, 0, 0, 0)));
		assertEquals("张数少的炸弹不能压张数多的", 0, rule(h(0, 0, 0, 0), b444));
		// Card count outranks rank, so 3333 beats 222. Between bombs of equal size, 222 still
		// beats 333.
		assertEquals("3333 压 222", 2, rule(h(12, 12, 12), h(0, 0, 0, 0)));
		assertEquals(2, rule(h(0, 0, 0), h(12, 12, 12)));

		// The raw check returns 140 for a joker pair opening, and rule turns that into 2.
		assertEquals(140, PokerCheckUtil.checkAgainstLast(null, h(W, W)));
		assertEquals(2, rule(null, h(W, W)));
		assertEquals("对王不能带牌", 0, rule(null, h(W, W, 0)));
		assertEquals("压三张时对王也不能带牌", 0, rule(h(1, 1, 1), h(W, W, 0, 5)));
		// The joker pair beats a four-card bomb, and four 2s cannot beat it.
		assertEquals(2, rule(h(0, 0, 0, 0), h(W, W)));
		assertEquals("对王最大", 0, rule(h(W, W), h(12, 12, 12, 12)));

		// Checked without a previous play: the bombs give 2, including the joker-filled three and
		// the joker pair, and a pair or a straight gives 1.
		assertEquals(2, PokerCheckUtil.checkPokerType(h(0, 0, 0)));
		assertEquals(2, PokerCheckUtil.checkPokerType(h(0, 0, W)));
		assertEquals(2, PokerCheckUtil.checkPokerType(h(W, W)));
		assertEquals(1, PokerCheckUtil.checkPokerType(h(0, 0)));
		assertEquals(1, PokerCheckUtil.checkPokerType(h(0, 1, 2)));
	}

	@Test
	public void refusals() {
		// A null play, or an empty one against a single, gives -1.
		assertEquals(-1, rule(null, null));
		assertEquals(-1, rule(h(0), new ArrayList()));
		assertEquals(-1, PokerCheckUtil.getFanShu(-1));
		assertEquals(0, PokerCheckUtil.getFanShu(0));
		assertEquals(2, PokerCheckUtil.getFanShu(140));
		assertEquals(0, PokerCheckUtil.getFanShu(141));
	}

	@Test
	public void selectAnswers() {
		assertEquals("能一手出完就出完", 2, PokerSelectUtil.getOutPokers(null, h(4, 4)).size());
		// Each row holds the previous play, then the hand. Row 0 is a pair of 5s against 6, joker,
		// 9, K. Row 1 is 3-4-5 against 4, joker, 6, 10. Row 2 is a single 2 against 5, 5, 5, 9.
		List[][] cases = {
				{ h(2, 2), h(3, W, 6, 10) },
				{ h(0, 1, 2), h(1, W, 3, 7) },
				{ h(12), h(2, 2, 2, 6) },
		};
		for (int i = 0; i < cases.length; i++) {
			List out = PokerSelectUtil.getOutPokers(cases[i][0], cases[i][1]);
			// Row 2 can only be answered by the 555 bomb, so it expects 2. The other rows expect a
			// normal beat (1).
			assertEquals("case " + i, i == 2 ? 2 : 1, rule(cases[i][0], out));
		}
		// 没有能压的牌：返回 null，试过的王保持原值
		List hand = h(0, 4, 5, 10, W);
		// The hand is 3, 7, 8, K and a joker. Against a 5 it has no 6, no 2 and no bomb, so no
		// answer exists.
		assertNull(PokerSelectUtil.getOutPokers(h(2), hand));
		// Index 4 is the joker, which h numbered 66.
		assertEquals(66, ((PokerSprite) hand.get(4)).getNumber());
	}

	/** 只有这个用例改 GameConfig 的静态状态 */
	@Test
	public void coinsAndSeats() {
		// A plain Robolectric activity supplies the context for GameConfig and the window for the
		// result dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameConfig.initGame(activity);
		GameConfig.gGameLevel = 2;
		GameConfig.gPlayMethod = GameConfig.METHOD_NO_MOPAI;
		// The balance is read after initGame, so the winner's gain can be checked as a difference.
		int before = GameConfig.gUserCoin;
		Player[] players = { new Player(activity, 0, 0), new Player(activity, 1, 1), new Player(activity, 2, 2) };
		// Player 0 ends with no cards and wins. Players 1 and 2 still hold 5 and 2 cards.
		players[0].setPokers(new ArrayList());
		players[1].setPokers(h(0, 1, 2, 3, 4));
		players[2].setPokers(h(0, 1));
		GameDialog.showGameResultDialog(activity, players, 1, null);
		// 剩 5 张：5*2*1 翻倍为 20；剩 2 张：4；赢家得 24
		assertEquals(-20, players[1].getCoin());
		assertEquals(-4, players[2].getCoin());
		assertEquals(before + 24, GameConfig.gUserCoin);
		// The computer player's balance is written to shared preferences under the key player1.
		assertEquals(180, activity.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE).getInt("player1", 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The result dialog's message is the first child of its content view.
		TextView text = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("恭喜您赢了24金币", text.getText().toString());
		// 电脑输光后补回正数
		players[2].setPokers(h(0, 1, 2, 3, 4));
		// A level this high makes the five-card loss for seat 2 far larger than the one above.
		GameConfig.gGameLevel = 100;
		players[2].sumCoin(1);
		assertTrue(activity.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE).getInt("player2", 0) > 0);

		// A loss larger than the balance leaves the user at 0, and the next initGame raises it to
		// 50.
		GameConfig.addUserCoin(activity, -100000);
		assertEquals("金币不为负", 0, GameConfig.gUserCoin);
		GameConfig.initGame(activity);
		assertEquals("余额为 0 时补到 50", 50, GameConfig.gUserCoin);
		// A player count of 0 means random. Over 20 calls, initGame keeps the count between 3 and
		// 5.
		GameConfig.setPlayerCount(activity, 0);
		for (int n = 0; n < 20; n++) {
			GameConfig.initGame(activity);
			assertTrue("随机人数", GameConfig.mPlayerCount >= 3 && GameConfig.mPlayerCount <= 5);
		}
		// Seat 0 is in every layout. Three players sit at 0,1,4 or 0,2,3. Four players leave out
		// seat 4, 3 or 1. Five fill every seat.
		assertEquals(Arrays.asList("0,1,4", "0,2,3"), seats(activity, 3));
		assertEquals(Arrays.asList("0,1,2,3", "0,1,2,4", "0,2,3,4"), seats(activity, 4));
		assertEquals(Arrays.asList("0,1,2,3,4"), seats(activity, 5));
		GameConfig.setPlayerCount(activity, 0);
		// With the count at 0, initPlayers picks a count by itself and builds that many players.
		GameConfig.initPlayers(activity);
		assertEquals("随机人数直接排座位", GameConfig.mPlayerCount, GameConfig.mPlayers.length);
	}

	/** initPlayers 多次得到的座位布局 */
	static List seats(Context context, int count) {
		// The TreeSet keeps each distinct layout once, in string order, so the result compares
		// directly with a fixed list.
		Set seen = new TreeSet();
		// Forty tries are relied on to bring up every random layout. mPlayerCount is set before
		// every call.
		for (int n = 0; n < 40; n++) {
			GameConfig.mPlayerCount = count;
			GameConfig.initPlayers(context);
			String layout = "";
			for (Player p : GameConfig.mPlayers) {
				// Joins seat numbers with commas, giving strings such as "0,1,4".
				layout += (layout.isEmpty() ? "" : ",") + p.getSeatNumber();
			}
			seen.add(layout);
		}
		return new ArrayList(seen);
	}
}
