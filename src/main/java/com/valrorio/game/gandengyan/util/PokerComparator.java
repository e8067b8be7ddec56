/*
 * Orders PokerSprite cards by getNumber for sorting, and direction sets the order: when the first
 * number is larger the result is direction, so ASC puts smaller numbers first and DESC puts larger
 * ones first.
 */
package com.valrorio.game.gandengyan.util;

import com.valrorio.game.gandengyan.element.PokerSprite;

import java.util.Comparator;

/**
 * 纸牌比较器
 */
public class PokerComparator implements Comparator {

	 public static final int DESC = -1;
	 public static final int ASC = 1;
	 
	 private int direction = DESC;
	 
	 /**
	  * @param direction 排序方向: ASC 或 DESC
	  */
	 public PokerComparator(int direction) {
		 this.direction = direction;
	 }
	 
	 /**
	  * 按点数比较，方向由 direction 决定
	  */
	 public int compare(PokerSprite first, PokerSprite second) {
		 int numberFirst = first.getNumber();
		 int numberSecond = second.getNumber();
		 
		 if (numberFirst == numberSecond) {
			 return 0;
		 } else if (numberFirst > numberSecond) {
			 return direction;
		 } else {
			 return -direction;
		 }
	 }

	 @Override
	 public int compare(Object first, Object second) {
		 // This is the raw Comparator entry point; any element that is not a PokerSprite throws
		 // ClassCastException.
		 return compare((PokerSprite) first, (PokerSprite) second);
	 }
}
