/*
 * Picks cards for the computer player or for a hint. It generates candidate plays in a fixed order
 * and returns the first one that PokerCheckUtil.checkPokerRule accepts against the last play.
 * getOutPokers builds the candidates from per-index card groups, and takeGroups assembles runs of
 * one or two cards per index with an optional joker. tryPlay runs the check and undoes any number
 * changes when a play is rejected.
 */
package com.valrorio.game.gandengyan.util;

import com.valrorio.game.gandengyan.base.PokerBaseUtil;
import com.valrorio.game.gandengyan.element.PokerSprite;

import java.util.ArrayList;
import java.util.List;

/**
 * 选牌工具（电脑出牌和提示）：按先小后大的顺序组出候选牌，交给 PokerCheckUtil 检查，第一手能出的就出
 */
public class PokerSelectUtil extends PokerBaseUtil {

	/**
	 * 从手牌中选出能出的牌，没有时返回null。能一手出完时出完；
	 * 否则候选顺序：单张、对子、顺子、连对（从最小的点数开始，同一点数开始时张数多的先），先不用王，再用一张王补；
	 * 然后是炸弹（张数少、点数小的先），最后是对王
	 * @param lastOut 上家出的牌，首家出牌时为null
	 * @param hand 手牌
	 */
	public static List getOutPokers(List lastOut, List hand) {
		List[] groups = new List[POKER_KING + 1];
		for (int i = 0; i <= POKER_KING; i++) {
			groups[i] = selectByGroup(hand, i, hand.size());
		}
		List jokers = groups[POKER_KING];
		List play;

		//全部手牌能一手出完时就出完（免得剩下一张出不了的王）
		play = new ArrayList(hand);
		if (tryPlay(lastOut, play)) {
			return play;
		}

		//单张、对子、顺子、连对：从start到end每个点数取width张
		for (int useJoker = 0; useJoker <= Math.min(1, jokers.size()); useJoker++) {
			PokerSprite joker = (useJoker > 0) ? (PokerSprite) jokers.get(0) : null;
			for (int start = 0; start <= POKER_TWO; start++) {
				for (int end = POKER_TWO; end >= start; end--) {
					// Width 2 comes first, so with start equal to end equal to g, a pair of g is
					// tried before a single g.
					for (int width = 2; width >= 1; width--) {
						play = takeGroups(groups, start, end, width, joker);
						if (tryPlay(lastOut, play)) {
							return play;
						}
					}
				}
			}
		}

		//炸弹：同点数的count张，可用一张王补
		for (int count = 3; count <= 5; count++) {
			for (int g = 0; g <= POKER_TWO; g++) {
				List cards = groups[g];
				// For count 4, three cards plus a joker make four and are tried. Two cards plus a
				// joker make only three and are skipped by the size check.
				play = new ArrayList(cards.subList(0, Math.min(count, cards.size())));
				if (play.size() < count && jokers.size() > 0) {
					play.add(jokers.get(0));
				}
				if (play.size() == count && tryPlay(lastOut, play)) {
					return play;
				}
			}
		}

		//对王
		if (jokers.size() == 2 && tryPlay(lastOut, jokers)) {
			return jokers;
		}
		return null;
	}

	/**
	 * 从start到end每个点数取width张，缺的一张用joker补（joker为null时不补）；
	 * 补不齐，或给了joker却没用上时返回null
	 */
	private static List takeGroups(List[] groups, int start, int end, int width, PokerSprite joker) {
		List play = new ArrayList();
		PokerSprite free = joker;
		for (int g = start; g <= end; g++) {
			List cards = groups[g];
			for (int k = 0; k < width; k++) {
				if (k < cards.size()) {
					play.add(cards.get(k));
				} else if (free != null) {
					play.add(free);
					free = null;
				} else {
					return null;
				}
			}
		}
		// A joker that was offered but not needed means this same play was already tried in the
		// pass without a joker.
		if (joker != null && free != null) {
			return null;
		}
		return play;
	}

	/**
	 * 检查这手牌能不能出；检查时会改王的值，不能出时把值改回来
	 */
	private static boolean tryPlay(List lastOut, List play) {
		if (play == null) {
			return false;
		}
		int size = play.size();
		int[] numbers = new int[size];
		for (int i = 0; i < size; i++) {
			numbers[i] = ((PokerSprite) play.get(i)).getNumber();
		}
		if (PokerCheckUtil.checkPokerRule(lastOut, play) > 0) {
			return true;
		}
		// Restoring the numbers on rejection keeps a joker value changed by the check from leaking
		// into later candidates.
		for (int i = 0; i < size; i++) {
			((PokerSprite) play.get(i)).setNumber(numbers[i]);
		}
		return false;
	}
}
