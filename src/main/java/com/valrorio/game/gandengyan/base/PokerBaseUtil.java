/*
 * Groups card sprites by rank and supplies helpers that filter, count and relabel them, without
 * holding any state of its own. Each helper goes through getPokerGroup, which turns a sprite's
 * number into one of the POKER_* rank groups, five numbers per group, with 66 and 67 as the joker
 * group. selectByGroup and setJokerNumber build on that mapping, and countByGroup tallies a hand
 * into a 14-slot array.
 */
package com.valrorio.game.gandengyan.base;

import com.valrorio.game.gandengyan.element.PokerSprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 根据纸牌生成器生成的各基本信息，来可以进行基本的组拍，筛选等操作
 * <p>该操作不会影响其他的纸牌类；
 */
public class PokerBaseUtil {


	//检查选中的纸牌，当前花色可组成的情况
	/**
	 * 表示检查的情况不在规则允许内
	 */
	public static final int CHECK_SELECT_NOT_IN_RULE = 0;
	/**
	 * 选中的纸牌出在区域一,即出牌类型·小于“炸弹，或者王炸”
	 */
	public static final int CHECK_OUT_BY_ONE = 1;
	/**
	 * 选中的纸牌出在区域二
	 */
	public static final int CHECK_OUT_BY_TWO = 2;
	/**
	 * 当前未选中纸牌，不存在该判断情况
	 */
	public static final int CHECK_NO_SELECT_POKER = -1;
		
	//正常拍的对应的Number
	public static final int POKER_FOUR = 1;
	public static final int POKER_FIVE = 2;
	public static final int POKER_SIX = 3;
	public static final int POKER_SEVEN = 4;
	public static final int POKER_EIGHT = 5;
	public static final int POKER_NINE = 6;
	public static final int POKER_TEN = 7;
	public static final int POKER_J = 8;
	public static final int POKER_Q = 9;
	public static final int POKER_K = 10;
	public static final int POKER_A = 11;
	public static final int POKER_TWO = 12;
	public static final int POKER_KING = 13;
	public static final int POKER_THREE = 0;

	//组拍类型
	public static final int POKER_TYPE_SINGLE = 10;
	public static final int POKER_TYPE_PAIR = 30;
	public static final int POKER_TYPE_STRAIGHT = 50;
	public static final int POKER_TYPE_TWO_PAIR = 60;
	public static final int POKER_TYPE_BOMB_THREE = 80;
	public static final int POKER_TYPE_BOMB_FOUR = 100;
	public static final int POKER_TYPE_BOMB_FIVE = 120;
	public static final int POKER_TYPE_BOMB_KING = 140;
	
	/**
	 * 根据纸牌获取，该纸牌所在的组（组的概念）
	 */
	protected static int getPokerGroup(PokerSprite pokerSprite) {
		int group;
		int number = pokerSprite.getNumber();
		// 66和67为大小王
		if (number == 66 || number == 67) {
			group = POKER_KING;
		} else {
			// Integer division puts numbers 1 to 5 in group 0 (POKER_THREE), 6 to 10 in group 1
			// (POKER_FOUR) and 61 to 65 in group 12 (POKER_TWO); a joker relabelled to 70 also
			// lands in group 13.
			group = (number - 1) / 5;
		}
		return group;
	}

	/**
	 * 从指定的列表中，筛选出属于指定组的牌，最多count张；
	 * 为了效率，此处不对参数进行太多的检测
	 * @param pokers
	 * @param group:取值范围为POKER_*对应的值
	 * @param count：筛选的个数
	 */
	protected static List selectByGroup(List pokers, int group, int count) {
		List list = new ArrayList();
		if(pokers!=null){
			for (Iterator iterator = pokers.iterator(); iterator.hasNext();) {
				PokerSprite pokerSprite = (PokerSprite) iterator.next();
				int size = list.size();
				// The limit is checked before each sprite, so a count of 0 or less returns an
				// empty list, and a null list also gives an empty one.
				if(size>=count){
					return list;
				}
				int g = getPokerGroup(pokerSprite);
				if (g == group&& size<count) {
					list.add(pokerSprite);
				}
			}
		}
		return list;
	}
	
	/**
	 * 将王值替换为指定的值
	 * @param pokers
	 * @param number：该参数只能为POKER_* 或POKER_KING
	 */
	protected static void setJokerNumber(List pokers, int number){	
		// Only the first joker found is relabelled; for example, POKER_FOUR (1) sets 10, which
		// getPokerGroup maps back to group 1.
		List l = selectByGroup(pokers, POKER_KING, 1);
		if(l!=null && l.size()>0){	//这里可以设计为循环的形式，但是实际中由于最多只会有一对王，所以暂时这么写吧
			PokerSprite sprite = (PokerSprite)l.get(0);
			if(sprite!=null){
				// This changes the sprite itself, so every list that holds it sees the new number.
				// The group's unused top slot (group*5+5) is set, so getPokerGroup reads back the group.
				sprite.setNumber(number * 5 + 5);
			}
		}
	}

	
	/**
	 * 传进的values必须是拆分的牌因子集合（由分解可组成的纸牌集合；即除炸弹，对拍，单拍外它不包含其他的因子面）
	 * 即根据这个数，一个都不能少
	 */
	protected static int[] countByGroup(List pokerValues) {
		int[] count = new int[14];// 0-13
		for (Iterator iterator = pokerValues.iterator(); iterator.hasNext();) {
			PokerSprite sp = (PokerSprite) iterator.next();
			// The group is the array index, so every sprite must map to 0 to 13; a number above 70
			// gives group 14 or more and throws ArrayIndexOutOfBoundsException, and a null list
			// throws NullPointerException.
			count[getPokerGroup(sp)]++;
		}
		return count;
	}

}
