/*
 * Classifies a played hand for a card game into a numeric type code, then turns that code into a
 * multiplier. Hands are first reduced by countByGroup to per-group card counts, and the checks
 * read those counts, scanning groups from the lowest index upward with the joker count kept at
 * index POKER_KING. checkPokerRule is the entry point: with no previous play checkFirstPlay
 * classifies the hand freely, otherwise checkAgainstLast requires it to beat the previous hand,
 * and getFanShu maps the code to 1 or 2. Several branches call setJokerNumber on the played list,
 * so classifying a hand can change the cards in it.
 */
package com.valrorio.game.gandengyan.util;

import com.valrorio.game.gandengyan.base.PokerBaseUtil;
import com.valrorio.game.gandengyan.element.PokerSprite;

import java.util.List;

/**
 * 纸牌规则校验工具
 */
public class PokerCheckUtil extends PokerBaseUtil {
	
	/**
	 * 首次出牌（上家没有出牌）时检查牌型，返回牌型编码：
     * -1: 无效（没有牌）
     *  0: 不能出
     *  10: 单张
     *  30 + 点数: 一对
     *  50 + 点数: 顺子（以最小点数计）
     *  60 + 点数: 连对（以最小点数计）
     *  80 + 点数: 三张同点
     *  100 + 点数: 四张同点
     *  120 + 点数: 五张同点
     *  140: 对王
     * 只有一张王时，王可以代替缺少的点数
	 */
	private static int checkFirstPlay(List pokers) {
		int ret = -1;
		
		//1 非空判断
		if ((pokers == null) || (pokers.size() <= 0)) {
			return ret;
		}
		
		int pokerCount = pokers.size();
		int[] groupCounts = countByGroup(pokers);
		
		if (pokerCount == 1) {
			//2.1 单张，王不能单出
			if (groupCounts[POKER_KING] > 0) {
				ret = 0;
			} else {
				ret = POKER_TYPE_SINGLE;
			}
		} else if (pokerCount == 2) {
			//2.2 一对或对王
			if (groupCounts[POKER_KING] == 2) {//王炸
				return POKER_TYPE_BOMB_KING;
			}
			
			// A two-card hand is decided by its lowest non-joker group: two cards of it make a
			// pair, one card plus one joker also make a pair (setJokerNumber is given that group),
			// and anything else is refused.
			for (int i = 0; i <= POKER_TWO; i++) {
				if (groupCounts[i] > 0) {
					if (groupCounts[i] == 2) {
						ret = POKER_TYPE_PAIR + i;
						return ret;
					} else if (groupCounts[i] == 1 && groupCounts[POKER_KING] == 1) {
						//王当作该点数，凑成一对
						setJokerNumber(pokers, i);
						ret = POKER_TYPE_PAIR + i;
						return ret;
					} else {
						 ret = 0;
						 return ret;
					}
				}
			}
			ret = 0;
		} else {
			//2.3 三张及以上
			if (groupCounts[POKER_KING] == 2) {//对王不能带其他牌
				ret = 0;
				return ret;
			}
			
			//三张、四张、五张同点（可用一张王补足）
			for (int i = 0; i <= POKER_TWO; i++) {
				if (groupCounts[i] > 0) {
					if (groupCounts[i] == pokerCount) {
						switch (pokerCount) {
						case 3:
							ret = POKER_TYPE_BOMB_THREE + i;
							return ret;
						case 4:
							ret = POKER_TYPE_BOMB_FOUR + i;
							return ret;
						default:
							break;
						}
					} else if (groupCounts[i] + groupCounts[POKER_KING] == pokerCount
							&& groupCounts[POKER_KING] == 1) {
						//王当作该点数
						setJokerNumber(pokers, i);
					
						switch (pokerCount) {
						case 3:
							ret = POKER_TYPE_BOMB_THREE + i;
							return ret;
						case 4:
							ret = POKER_TYPE_BOMB_FOUR + i;
							return ret;
						case 5:
							ret = POKER_TYPE_BOMB_FIVE + i;
							return ret;
						default:
							break;
						}	
					}
					
					break;//只判断最小的点数
				}
			}
			
			//连对（可用一张王补足一对）
			for (int i = 0; i < 11; i++) {
				if (groupCounts[i] > 0) {
					if (groupCounts[i] == 2) {
						int jokerSub = -1; //王所代替的点数

						int count = 2;

						for (int j = i + 1; j <= 11; j++) {
							if (groupCounts[j] == 2) {
								count += 2;
							} else if (groupCounts[j] == 1
									&& groupCounts[POKER_KING] == 1
										&& jokerSub == -1  ) {
								//王只能代替一次
								jokerSub = j;
								count += 2;
							} else {
								break; //连续中断
							}
						}
						
						// Example: group 1 holds two cards, group 2 one card, plus one joker, four
						// cards in all. At j=2 the joker is taken and count becomes 4; j=3 is
						// empty and stops the scan. 4 matches, so the code is POKER_TYPE_TWO_PAIR
						// + 1.
						if (count == pokerCount) {
							if (jokerSub != -1) {
								List jokers = selectByGroup(pokers,
										POKER_KING, 1);
								if ((jokers != null) && (jokers.size() > 0)) {
									PokerSprite poker = (PokerSprite)jokers.get(0);
									if (poker != null) {
										poker.setNumber(jokerSub * 5 + 5);//该组未用的值
									}
								}
								
							}
							
							ret = POKER_TYPE_TWO_PAIR + i;
							return ret;
						} else {
							// When the lowest group is a full pair that does not start a run
							// covering the hand, the method returns 0 here, so the straight check
							// never runs for such hands.
							ret = 0;
							return ret;
						}
					} else if (groupCounts[i] == 1 && groupCounts[POKER_KING] == 1) { //最小点数由王补成一对
						int count = 2;

						for (int j = i + 1; j <= 11; j++) {
							if (groupCounts[j] == 2) {
								count += 2;
							} else {
								break;
							}
						}
						
						if (count == pokerCount) {
							setJokerNumber(pokers, i);
							ret = POKER_TYPE_TWO_PAIR + i;
							return ret;
						}
					}
					
					break;//只取最小的点数
				}
			}
			
			//顺子（可用一张王补足一个空缺）
			for (int i = 0; i < 11; i++) {
				if (groupCounts[i] > 0) {
					if (groupCounts[i] != 1) {
						ret = 0;
						return ret;
					}
					
					int length = 1;
					int jokerSub = -1; //王所代替的点数
					
					for (int j = i + 1; j < POKER_TWO; j++) {
						if (groupCounts[j] == 1) {
							length++;
						} else if (groupCounts[j] == 0
								&& groupCounts[POKER_KING] == 1 
									&& jokerSub == -1) { //王只能代替一次
							jokerSub = j;
							length++;							
						} else {
							break; //连续中断
						}
					}
					
					// Example: singles in groups 2 and 4 plus a joker. j=3 is empty and takes the
					// joker, and j=4 brings length to 3, which equals the three cards. So
					// setJokerNumber(3) is called and the code is POKER_TYPE_STRAIGHT + 2.
					if (length == pokerCount) {
						if((groupCounts[POKER_KING] == 1) && (jokerSub != -1)) {
							setJokerNumber(pokers, jokerSub);
						}
						ret = POKER_TYPE_STRAIGHT + i;
						return ret;
					}
					//王没有用于中间空缺时，当作比最小点数小一点的牌
					else if ((length + 1) == pokerCount
							&& groupCounts[POKER_KING] == 1
								&& jokerSub == -1
									&& (i - 1) >= 0) { 
						// This is reached when the upward scan ended without using the joker, as
						// when it runs up to POKER_TWO. The code is then based on i - 1, and the i
						// - 1 >= 0 test keeps that index inside the table.
						setJokerNumber(pokers, i - 1);
						ret = POKER_TYPE_STRAIGHT + i - 1;
						return ret;
					}
					
					break;//只处理最小的点数
				}
			}
			ret = 0;
		}
		
		return ret;
	}
	
	
	/**
	 * 查找同点数牌型（三张、四张、五张，可用王补足）或对王
	 * @param groupCounts 按点数分组的张数
	 * @param count 牌的张数
	 * @return 牌型编码，没有则为 -1
	 */
	private static int findGroupCode(int[] groupCounts, int count) {
		int groupCode = -1;
		
		for (int i = 0; i <= POKER_KING; i++) {
			if (groupCounts[i] > 0) {
				if (i != POKER_KING) {
					// Every joker counts toward each non-joker group, and the first group that
					// fills the hand wins. Example: one card of group 5 plus two jokers in a
					// three-card hand gives POKER_TYPE_BOMB_THREE + 5.
					if ((groupCounts[i] + groupCounts[POKER_KING]) == count) {
						switch (count) {
						case 3:
							groupCode = POKER_TYPE_BOMB_THREE + i;
							return groupCode;
						case 4:
							groupCode = POKER_TYPE_BOMB_FOUR + i;
							return groupCode;
						case 5:
							groupCode = POKER_TYPE_BOMB_FIVE + i;
							return groupCode;
						default:
							break;
						}
					}
				} else if ((groupCounts[POKER_KING] == count) 
						&& (count == 2)) {//对王
					groupCode = POKER_TYPE_BOMB_KING;
					return groupCode;
				}
			}
		}
		
		return groupCode;
	}
	
	/**
	 * 依据上家出的牌检查本次出的牌，返回牌型编码（同 checkFirstPlay），
	 * -1 为无效，0 为不能出
	 * @param lastPokers 上家出的牌
	 * @param outPokers 本次出的牌
	 * @return
	 */
	public static int checkAgainstLast(List lastPokers, List outPokers) {
		//1 非空判断
		if ((outPokers == null) || (outPokers.size() <= 0)) {
			return -1;
		}
		
		if ((lastPokers == null) || (lastPokers.size() <= 0)) {
			return checkFirstPlay(outPokers);//上家没有出牌
		}
		
		int count = lastPokers.size();
		int[] lastGroupCounts = countByGroup(lastPokers);
		
		int outCount = outPokers.size();
		int[] outGroupCounts = countByGroup(outPokers);
		int ret = -1;
		
		if (count == 1) {//单牌
			// Against a single of the top group, only a same-point hand or two jokers found by
			// findGroupCode can win; another single is refused.
			if (lastGroupCounts[POKER_TWO] == 1) { //上家单张为最大点数
				if (outCount == 1) {
					return 0;
				} else {
					ret = findGroupCode(outGroupCounts, outCount);
					if (ret > 0) {
						return ret;
					} else {
						return 0;
					}
				}
			} else {
				//上家单张的点数
				int dwValue = 0;
				// dwValue stops at the previous single's group, or at POKER_TWO when no group
				// below it is present.
				for (; dwValue < POKER_TWO; dwValue++) {
					if (lastGroupCounts[dwValue] > 0) {
						break;
					} 
				}
				
				if ((dwValue < POKER_TWO)
						&& (outCount == 1)) {
					// A single answer must be exactly one group higher, or of the top group.
					// Example: a previous single in group 4 needs group 5, which returns
					// POKER_TYPE_SINGLE + 5.
					if (outGroupCounts[dwValue + 1] == 1) {//大一点
						return POKER_TYPE_SINGLE + dwValue + 1;
					} else if (outGroupCounts[POKER_TWO] == 1) {//最大点数
						return 22;
					} else {
						return 0;
					}
				} else {
					ret = findGroupCode(outGroupCounts, outCount);
					if (ret > 0) {
						return ret;
					} else {
						return 0;
					}
				}
			}
		} else if (count == 2) {
			if (lastGroupCounts[POKER_KING] == 2) {//上家为王炸
				return 0;
			} else {
				if (outCount < 2) {
					return 0;
				} else if (outCount == 2) {
					if (outGroupCounts[POKER_KING] == 2) { //王炸
						return POKER_TYPE_BOMB_KING;
					} else {
						int dwValue = 0;//上家一对的点数
						for (; dwValue < POKER_TWO; dwValue++) {
							if (lastGroupCounts[dwValue] > 0) {
								break; 						
							} 
						}
						
						if (dwValue >= POKER_TWO) {//上家一对为最大点数，不能再用一对压
							return 0;
						}
						
						// As with singles, a pair must rise by exactly one group unless it is of
						// the top group. The joker may complete either pair and is assigned that
						// group.
						if (outGroupCounts[dwValue + 1] == 2) {//大一点的一对
							return POKER_TYPE_PAIR + dwValue + 1;
						} else if (outGroupCounts[dwValue + 1] == 1
								&& outGroupCounts[POKER_KING] == 1) {//王当作大一点的点数
							setJokerNumber(outPokers, dwValue + 1);
							return POKER_TYPE_PAIR + dwValue + 1;
						} else if (outGroupCounts[POKER_TWO] == 2) {//最大点数的一对
							return 42;
						} else if (outGroupCounts[POKER_TWO] == 1
								&& outGroupCounts[POKER_KING] == 1) {//王当作最大点数
							setJokerNumber(outPokers, POKER_TWO);
							return 42;
						} else {
							return 0;
						}
					}
				} else {
					ret = findGroupCode(outGroupCounts, outCount);
					if (ret > 0) {
						return ret;
					} else {
						return 0;
					}
				}
			}
		} else { 
			// With three or more previous cards, two jokers win outright. Otherwise each present
			// group i of the previous hand, lowest first, is tried as the anchor for the
			// comparison.
			if (outGroupCounts[POKER_KING] == 2 && outCount == 2) {//王炸
				return POKER_TYPE_BOMB_KING;
			} else {
				for (int i = 0; i <= POKER_TWO; i++) {//找上家最小的点数
					if (lastGroupCounts[i] > 0) {
						// When the card counts differ, only a same-point hand or two jokers can
						// win, and a bomb of fewer cards can't beat a larger one.
						if (count != outCount) {
							ret = findGroupCode(outGroupCounts, outCount);
							// Example: the previous hand is four of a kind and the answer is three
							// cards with a joker. findGroupCode finds a three-card code, but count
							// > outCount and the previous hand is itself a same-point hand, so the
							// result is 0.
							if (ret <= 0 || (count > outCount && findGroupCode(lastGroupCounts, count) > 0)) { 
								return 0;
							}
							
							return ret;
						} else {
							//顺子
							if ((lastGroupCounts[i] == 1)
									&& (lastGroupCounts[i + 1] == 1)) {
								ret = findGroupCode(outGroupCounts, outCount);
								if (ret > 0) {
									return ret;
								}
								
								int jokerCount = outGroupCounts[POKER_KING];
								int value = 0;
								// Example: previous 3-4-5 (i=3), answer 4, joker, 6. k=4 counts;
								// k=5 is empty and takes the joker; k=6 counts; k=7 stops the
								// scan. value is 3, which matches outCount.
								for (int k = i + 1; k < POKER_TWO; k++) {
									if ((outGroupCounts[k] == 0)
											&& (jokerCount > 0)) { //用王补空缺
										setJokerNumber(outPokers, k);
										jokerCount--;
										value++;
									} else if (outGroupCounts[k] == 1) {
										value++;
									} else {
										break;
									}
								}
								
								if (value == outCount) {
									// The answer's code is 50 + i + 1, one above the previous
									// straight; a joker in it takes the number of the gap it fills.
									return POKER_TYPE_STRAIGHT + i + 1;
								} else {
									return 0;
								}
							} else if ((lastGroupCounts[i] == 2)
									|| (lastGroupCounts[i + 1] == 2)) {//连对
								ret = findGroupCode(outGroupCounts, outCount);
								if (ret > 0) {
									return ret;
								}
								
								int jokerCount = outGroupCounts[POKER_KING];
								// A pair run needs an even number of cards. value counts pairs, so
								// it must equal outCount / 2.
								if ((outCount % 2) != 0) {
									return 0;
								}
								
								int value = 0;					
								for (int k = i + 1; k < POKER_TWO; k++) {
									if ((outGroupCounts[k] == 1) && (jokerCount > 0)) {//用王补成一对
										jokerCount--;
										value++;
									} else if (outGroupCounts[k] == 2) { 
										value++;
									} else {
										break;
									}
								}
								
								// Example: previous pairs 3 and 4 (i=3), answer pairs 4 and 5.
								// value reaches 2, which equals outCount / 2, giving
								// POKER_TYPE_TWO_PAIR + 4.
								if (value == (outCount / 2)) {
									return POKER_TYPE_TWO_PAIR + i + 1;
								} else {
									return 0;
								}
							} else if (lastGroupCounts[i] >= 2){//同点数
								// A same-point previous hand is recognised when the next group is
								// empty. For an equal-size answer, its first present group above i
								// must fill the hand together with the jokers, or the answer
								// loses. A larger answer is judged by findGroupCode, and a smaller
								// one loses.
								if (lastGroupCounts[i + 1] == 0) {
									if (count == outCount) {
										for (int m = i + 1; m <= POKER_TWO; m++) {
											if (outGroupCounts[m] > 0) {
												if ((outGroupCounts[m] + outGroupCounts[POKER_KING])
														== outCount) {
													switch (count) {
													case 3:
														return POKER_TYPE_BOMB_THREE + m;
													case 4:
														return POKER_TYPE_BOMB_FOUR + m;
													case 5:
														return POKER_TYPE_BOMB_FIVE + m;
													default:
														break;
													}
												} else {
													return 0;
												}												
											} 
										}
									} else if (count < outCount) {
										ret = findGroupCode(outGroupCounts, outCount);
										if (ret > 0) {
											return ret;
										} else {
											return 0;
										}
									} else { 
										return 0;
									}
								} 
							}
						}
					}
				}
			}
		}
		
		// Any previous shape that the branches above do not match ends here as not playable.
		return 0;
	}
	
	
	/**
	 * 检查出牌规则，返回番数:
	 * -1: 无效;
     *  0: 不能出
     *  1: 单张、一对、顺子、连对
     *  2: 三张及以上同点数或对王
	 * @param lastPokers 上家出的牌
	 * @param outPokers 本次出的牌
	 * @return
	 */
	public static int checkPokerRule(List lastPokers, List outPokers) {
		int ret = -1;
		int value;
		
		//1 非空判断
		if ((outPokers == null) || (outPokers.size() <= 0)) {
			return ret;
		}
		
		// Both branches feed a type code into getFanShu; when there is no previous hand,
		// checkAgainstLast would route to checkFirstPlay as well.
		if ((lastPokers == null) || (lastPokers.size() <= 0)) {
			value = checkFirstPlay(outPokers);
			ret = getFanShu(value);
			return ret;
		}
		
		value = checkAgainstLast(lastPokers, outPokers);
		ret = getFanShu(value);
		return ret;
	}
	
	 /**
     * 检查牌型类型: 
     * 		1: 普通牌型
     *      2: 三张及以上同点数（可含王）或对王
     */
	public static int checkPokerType(List pokers) {
		int ret = 1;
		int pokersCount;
		int numberCount;
		int retNumber;
		
		if (pokers != null) {
			int[] params = countByGroup(pokers);
			pokersCount = pokers.size();
			retNumber = POKER_KING;
			
			 if (pokersCount == 2) {
				numberCount = params[retNumber];
				if ((numberCount == pokersCount) && (numberCount == 2)) {//对王
					return 2;		
				}										
			}
						
			// Type 2 also applies when the lowest present group plus all jokers covers a hand of
			// three or more cards, e.g. two cards of group 6 and a joker. A null list stays type
			// 1.
			for (int i = 0; i <= POKER_TWO; i++) {
				if (params[i] > 0){
					if ((params[i] + params[retNumber] == pokersCount)
							&& (pokersCount >= 3)) {
						ret = 2;
					}
					
					break;//只看最小的点数
				} 
			}
		}
		
		return ret;
	}
	
	/**
	 * Maps a code from checkFirstPlay or checkAgainstLast to its multiplier. Anything above 140 counts
	 * as not playable.
	 */
	public static int getFanShu(int value) {
		// Each test only bounds the code from above, so the chain relies on the type constants
		// rising in the order tested. A code lands in the first band whose bound exceeds it:
		// single, pair, straight and pair-run bands give 1, and same-point bands give 2.
		int ret = -1;
		if (value == -1) {//无效
			ret = -1;
		} else if (value == 0) {//不能出
			ret = 0;
		} else if (value < POKER_TYPE_PAIR) { //单张
			ret = 1;
		} else if (value < POKER_TYPE_STRAIGHT) {//一对
			ret = 1;
		} else if (value < POKER_TYPE_TWO_PAIR) {//顺子
			ret = 1;
		} else if (value < POKER_TYPE_BOMB_THREE) {//连对
			ret = 1;
		} else if (value < POKER_TYPE_BOMB_FOUR) {//三张
			ret = 2;
		} else if (value < POKER_TYPE_BOMB_FIVE) {//四张
			ret = 2;
		} else if (value < POKER_TYPE_BOMB_KING) {//五张
			ret = 2;
		} else if (value == POKER_TYPE_BOMB_KING) {//对王
			ret = 2;
		} else {
			ret = 0;
		}
		
		return ret;
	}
}
