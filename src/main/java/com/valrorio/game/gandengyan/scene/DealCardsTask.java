/*
 * Deals the opening hands from the dealer seat: five rounds give each player one random card from
 * the remaining pile, then the dealer gets one more. Player 0's cards lie face up and clickable in
 * a row at its seat, while other players' cards stay hidden behind a card-back sprite. After
 * dealing, it sorts every hand and then either lets player 0 lead or has the scene play for the
 * dealer. Checks of gameRunning throughout let a stop end dealing part-way.
 */
package com.valrorio.game.gandengyan.scene;

import android.graphics.Point;
import android.os.SystemClock;

import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.PokerSprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.LocationUtil;
import com.valrorio.game.gandengyan.util.LogUtil;
import com.valrorio.game.gandengyan.util.RandUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;

/**
 * 发牌任务
 * 
 */
final class DealCardsTask implements Runnable {
	final GameBaseScene scene;
	DealCardsTask(GameBaseScene scene) {
		this.scene = scene;
	}
	@Override
	public final void run() {
		scene.refreshTexts();
		if (scene.players != null) {
			// 玩家数量
			int playerNums = scene.players.length;
			// 当前玩家index 从庄家开始
			scene.currentPlayer = GameConfig.mZhuangPosition;
			// 越界重置为0
			if (scene.currentPlayer >= scene.players.length) {
				// An out-of-range dealer position falls back to player 0, e.g. position 4 with
				// four players.
				scene.currentPlayer = 0;
			}
			// 设置最后出牌玩家为当前玩家
			scene.lastOutPlayer = scene.currentPlayer;
			for (int j = 0; j < 5; j++) {
				LogUtil.e("-***" + j);
				// Returning here, or at the check inside the loop, also skips the final
				// updateFanText call.
				if (!scene.gameRunning) return;
				// 当前发牌玩家
				int startPlayer = scene.currentPlayer;
				for (int i = 0; i < playerNums; i++) {
					LogUtil.e(j + "======" + startPlayer + "----msg====" + i);
					// 守候线程
					if (!scene.gameRunning) return;
					// 取随机牌
					int pokerIndex = RandUtil.getRandNumber(scene.remainingPokers.size());
					PokerSprite pokerElement = (PokerSprite) scene.remainingPokers.get(pokerIndex);
					if (startPlayer == 0) {
						Point position = LocationUtil.getPlayerLocation(scene.players[startPlayer].getSeatNumber());
						// The offset is (j - 4) half card widths, so round 0 sits two widths left
						// of the seat point and round 4 sits on it.
						pokerElement.setLocationInReality((int) (position.x * SystemUtil.scaleX + (j - 4)
								* pokerElement.getWidth() / 2), (int) (position.y * SystemUtil.scaleY));
						pokerElement.setVisible(true);
						pokerElement.setClickAble(true);
					} else {
						pokerElement.setVisible(false);
						pokerElement.setClickAble(false);
						Point position = LocationUtil.getPlayerLocation(scene.players[startPlayer].getSeatNumber());
						Sprite back = AssetsUtil.loadPokerBg(scene.context);
						back.setLocation(position.x, position.y);
						scene.pokerLayer.add(back);
					}
					scene.pokerLayer.add(pokerElement);
					scene.players[startPlayer].addPoker(pokerElement);
					scene.players[startPlayer].updatePokerRemain();
					// The card is removed by the same index only after it is placed, so a later
					// draw cannot pick it again.
					scene.remainingPokers.remove(pokerIndex);
					scene.refreshTexts();
					SystemClock.sleep(100);
					startPlayer++;
					// Wraps past the last seat, e.g. dealer 2 of 3 players deals to 2, 0, 1.
					if (startPlayer >= playerNums) startPlayer = 0;
				}
				if (j >= 4) {
					break;
				}
			}

			if (scene.gameRunning) {
				// 随机取牌
				int dealerPokerIndex = RandUtil.getRandNumber(scene.remainingPokers.size());
				PokerSprite dealerPoker = (PokerSprite) scene.remainingPokers.get(dealerPokerIndex);
				// 庄家牌位
				Point dealerPosition = LocationUtil.getPlayerLocation(scene.players[scene.currentPlayer].getSeatNumber());
				if (scene.currentPlayer == 0) {
					// Half a card width right of the seat point, just past the fifth card at
					// offset 0.
					dealerPoker.setLocationInReality((int) (dealerPosition.x * SystemUtil.scaleX + dealerPoker
							.getWidth() * 1 / 2), (int) (dealerPosition.y * SystemUtil.scaleY));
					dealerPoker.setVisible(true);
					dealerPoker.setClickAble(true);
					scene.pokerLayer.add(dealerPoker);
				} else {
					dealerPoker.setVisible(false);
					dealerPoker.setClickAble(false);
					// 加载牌背
					Sprite dealerBack = AssetsUtil.loadPokerBg(scene.context);
					dealerBack.setLocation(dealerPosition.x, dealerPosition.y);
					scene.pokerLayer.add(dealerBack);
				}
				scene.players[scene.currentPlayer].addPoker(dealerPoker);
				scene.remainingPokers.remove(dealerPokerIndex);
				scene.players[scene.currentPlayer].updatePokerRemain();
				scene.refreshTexts();
				// 重新排序
				for (int i = 0; i < playerNums; i++) {
					// A stop only leaves this sorting loop; the lead step and updateFanText below
					// still run.
					if (!scene.gameRunning) break;
					// 重新排序
					ToolUtil.sortPlayerPokers(scene.players[i], scene.pokerLayer, scene.players[i].getSeatNumber());
				}
				//第一出牌者不能不出，隐藏"不出"按钮
				if (scene.currentPlayer == 0) {
					scene.showOrHideOperateButton(true, false);
					((Sprite) scene.buttons.get("no_out")).setVisible(false);
					((Sprite) scene.buttons.get("no_out")).setClickAble(false);
				} else {
					scene.outPoker(true);
				}
			}
		}
		scene.updateFanText();
	}
}
