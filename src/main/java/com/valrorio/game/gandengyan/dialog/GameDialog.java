/*
 * Builds and shows the game's dialogs from static helpers and keeps them in static fields, which
 * the package's listener classes read, dismiss and replace. The menu, more and setting dialogs are
 * rebuilt on each call; the audio, help and about dialogs are built once and then reused; the
 * enter dialog is replaced on each call. Item grids come from filterItems, whose decoded list is
 * cached. A dialog field must be set by its show method before the listener that dismisses it
 * fires. Most paths cast the context to Activity or EngineActivity, so callers pass an activity.
 */
package com.valrorio.game.gandengyan.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrorio.api.base.AdUtil;
import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.adapter.DecodeTool;
import com.valrorio.game.gandengyan.adapter.ItemAdapter;
import com.valrorio.game.gandengyan.adapter.ItemData;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.element.Player;
import com.valrorio.game.gandengyan.scene.MainGameScene;
import com.valrorio.game.gandengyan.util.OfferUtil;
import com.valrorio.game.gandengyan.util.RankUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;
import com.umeng.api.sns.UMSnsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对话框管理
 *
 */
public class GameDialog {
	/**
	 * With WHERE_LEVEL, the enter dialog's share and earn buttons run scene 0 first; any other
	 * value leaves the scene alone.
	 */
	public static final int WHERE_LEVEL = 1;
	public static final int WHERE_OTHER = 2;

	/** 设置项目，人数设置 */
	public static final int SETTING_TYPE_COUNT = 1;
	/** 设置项目，游戏规则设置 */
	public static final int SETTING_TYPE_METHOD = 2;

	/**
	 * Shared with PlayerSettingClickListener, MethodSettingClickListener and
	 * SettingItemClickListener, which dismiss one and open the other.
	 */
	static Dialog settingDialog = null;
	static Dialog choiceDialog = null;

	static Dialog moreDialog = null;
	static Dialog menuDialog = null;
	private static Dialog helpDialog = null;
	static Dialog aboutDialog = null;

	private static Dialog audioDialog = null;
	private static Dialog resultDialog = null;

	/**
	 * Items decoded from txt/item, kept after the first decode that is not empty.
	 */
	private static List items = null;
	private static AlertDialog enterDialog = null;

	/**
	 * Set by the menu's update item and cleared by UpdateResultListener once the check answers.
	 */
	static ProgressDialog progressDialog = null;

	/**
	 * 过滤数据项目
	 */
	private static List filterItems(Context context, List where) {
		List filtered;
		// Decoding is tried again whenever the cache is null or empty.
		if (items == null || items.size() <= 0) {
			items = DecodeTool.decodeItems(context, "txt/item");
		}
		filtered = new ArrayList();
		int max = items.size();
		for (int i = 0; i < max; i++) {
			ItemData data = (ItemData) items.get(i);
			// An item is kept only if its id was requested and it is visible. For example, with
			// where = {1,3,9,11} and offers off, only items 1 and 3 can remain. The offer checks
			// cast the context to Activity.
			if (where.contains(data.getId()) && data.isVisible()) {
				// 11、12 只在对应开关打开时显示，9 不显示
				if (data.getId() == 11) {
					if (OfferUtil.isOfferOn((Activity) context)) {
						filtered.add(data);
					}
				} else if (data.getId() == 12) {
					if (AdUtil.isOfferOn((Activity) context)) {
						filtered.add(data);
					}
				} else if (data.getId() != 9) {
					filtered.add(data);
				}
			}
		}
		return filtered;
	}

	/**
	 * 创建Dialog
	 */
	static Dialog createDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.MyDialog);
		// Touching outside closes every dialog made here.
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * 分享游戏
	 */
	static void shareGame(Context context) {
		Resources res = context.getResources();
		String msg = res.getString(R.string.share_content);

		// Errors the share call throws are only printed; coins are added only through
		// ShareResultListener.
		try {
			UMSnsService.share(context, msg, new ShareResultListener(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 声音设置项目
	 */
	public static void showAudioDialog(Context context) {
		// Built once with the first context. The seek bars are set to the stored volumes only at
		// creation and are not reset on later shows.
		if (audioDialog == null) {
			audioDialog = createDialog(context);
			audioDialog.setContentView(R.layout.audio);
			{
				ImageView mute = (ImageView) audioDialog.findViewById(R.id.img_music_mute);
				SeekBar seek = (SeekBar) audioDialog.findViewById(R.id.seek_music);
				ImageView preset = (ImageView) audioDialog.findViewById(R.id.img_music_preset);

				seek.setProgress(GameConfig.gMusicVolume);

				mute.setOnClickListener(new MusicMuteClickListener(seek, context));
				seek.setOnSeekBarChangeListener(new MusicVolumeChangeListener(context));
				preset.setOnClickListener(new MusicPresetClickListener(seek, context));
			}
			{
				ImageView mute = (ImageView) audioDialog.findViewById(R.id.img_sound_mute);
				SeekBar seek = (SeekBar) audioDialog.findViewById(R.id.seek_sound);
				ImageView preset = (ImageView) audioDialog.findViewById(R.id.img_sound_preset);

				seek.setProgress(GameConfig.gSoundVolume);

				mute.setOnClickListener(new SoundMuteClickListener(seek, context));
				seek.setOnSeekBarChangeListener(new SoundVolumeChangeListener(context));
				preset.setOnClickListener(new SoundPresetClickListener(seek, context));
			}
		}

		audioDialog.show();
	}

	/**
	 * 等级对应金币不足对话框
	 */
	public static void showEnterDialog(Context context, int coin, int where) {
		// Only a dialog still showing is dismissed; a closed one is simply replaced below.
		if (enterDialog != null && enterDialog.isShowing()) {
			enterDialog.dismiss();
			enterDialog = null;
		}

		// 构造一个Builder来创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_enter_title);

		Resources res = context.getResources();
		boolean offerOn = OfferUtil.isOfferOn((Activity) context);

		// With offers on, the message is longer and the earn button is added.
		if (offerOn) {
			String desc = res.getString(R.string.dialog_enter_desc_1);
			// The coin part is formatted first, and then the whole text is formatted with
			// PRESENT_COIN, INTEGRAL_COIN_RATE and SHARE_COIN in that order. For example, coin 300
			// fills desc_2, and then 50, 10 and 100 fill the remaining placeholders. With coin 0
			// the coin sentence is left out.
			if (coin > 0) {
				String coinStr = res.getString(R.string.dialog_enter_desc_2);
				desc += String.format(coinStr, coin);
			}
			desc += res.getString(R.string.dialog_enter_desc_3);
			desc += res.getString(R.string.dialog_enter_desc_4);
			desc += res.getString(R.string.dialog_enter_desc_5);
			desc = String.format(desc, GameConfig.PRESENT_COIN, GameConfig.INTEGRAL_COIN_RATE, GameConfig.SHARE_COIN);

			builder.setMessage(desc)
					.setPositiveButton(R.string.dialog_enter_rich, new EnterPositiveClickListener(where, context));
		} else {
			// Without offers there is no positive button, and only PRESENT_COIN and SHARE_COIN are
			// filled in.
			String desc = res.getString(R.string.dialog_enter_desc_6);
			desc += res.getString(R.string.dialog_enter_desc_7);
			desc = String.format(desc, GameConfig.PRESENT_COIN, GameConfig.SHARE_COIN);
			builder.setMessage(desc);
		}

		// 设置分享和离开按钮，并为按钮设置监听器
		builder.setNeutralButton(R.string.dialog_enter_share, new EnterNeutralClickListener(where, context))
				.setNegativeButton(R.string.dialog_enter_leave, new EmptyClickListener());

		// 调用create()方法创建对话框，并显示它
		enterDialog = builder.create();
		enterDialog.setCanceledOnTouchOutside(true);
		enterDialog.show();
	}

	/**
	 * 游戏结果
	 */
	public static void showGameResultDialog(Activity activity, Player[] players,
                                            int score, MainGameScene scene) {
		// Built once; the dismiss listener is bound to the current round's scene on every call.
		if (resultDialog == null) {
			resultDialog = createDialog(activity);
		}
		resultDialog.setOnDismissListener(new GameResultDismissListener(scene));
		// A new TextView replaces the content on every call, sized 240 by 100 and scaled by
		// SystemUtil.
		TextView textView = new TextView(resultDialog.getContext());
		int width = (int) (240 * SystemUtil.scaleX);
		int height = (int) (100 * SystemUtil.scaleY);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		resultDialog.setContentView(textView, params);
		textView.setTextScaleX(SystemUtil.scale);
		textView.setTextSize(18.0f);
		textView.setGravity(Gravity.CENTER);

		if (players != null) {
			int length = players.length;
			int victory = -1;
			int coinTotal = 0;
			// The player whose sumCoin result is 0 is taken as the winner (the last such player if
			// there are several) and is given the absolute sum of all results. For example,
			// results -20, -30 and 0 total -50, so player 2's coin becomes 50. If no result is 0,
			// no one is given the total.
			for (int i = 0; i < length; i++) {
				int coin = players[i].sumCoin(score);
				coinTotal += coin;
				if (coin == 0) {
					victory = i;
				}
			}
			if (victory >= 0 && victory < length) {
				players[victory].setCoin(Math.abs(coinTotal));
			}
			// Player 0's coin decides the text: positive is a win and negative a loss, each shown
			// with its absolute amount, and zero is a draw.
			int winTemp = players[0].getCoin();
			Resources res = activity.getResources();
			String desc;
			if (winTemp > 0) {
				desc = res.getString(R.string.dialog_game_result_win);
				desc += Math.abs(winTemp);
				desc += res.getString(R.string.dialog_game_result_unit);
			} else if (winTemp < 0) {
				desc = res.getString(R.string.dialog_game_result_lose);
				desc += Math.abs(winTemp);
				desc += res.getString(R.string.dialog_game_result_unit);
			} else {
				desc = res.getString(R.string.dialog_game_result_draw);
			}
			textView.setText(desc);

			resultDialog.show();
		} else {
			// With no players the round ends at once, and no dialog is shown.
			scene.endGame();
		}
	}

	/**
	 * 游戏帮助
	 */
	public static void showHelpDialog(Context context) {
		// Built once; the help text is HTML read from the txt/help asset.
		if (helpDialog == null) {
			helpDialog = createDialog(context);
			helpDialog.setContentView(R.layout.help);
			TextView textView = (TextView) helpDialog.findViewById(R.id.help_text);
			textView.setTextScaleX(SystemUtil.scale);
			textView.setTextSize(16.0f);
			String help = ToolUtil.getFromAssets(context, "txt/help");
			textView.setText(Html.fromHtml(help));
		}
		helpDialog.show();
	}

	/**
	 * 主菜单设置项目
	 */
	public static void showMenuDialog(Context context) {
		// The old menu is closed and dropped, so each call rebuilds the grid with the current
		// offer switches.
		if (menuDialog != null) {
			if (menuDialog.isShowing()) {
				menuDialog.dismiss();
			}
			menuDialog = null;
		}

		// Item 2 is not requested here, and item 9 is always removed by filterItems.
		Integer[] whereInts = {
				1,// 排行榜
				3,// 声音设置
				4,// 分享
				5,// 评分
				6,// 建议
				7,// 关于
				8,// 帮助
				9,// 更多游戏
				11,//赚取金币
				12,// 游戏推荐
		};
		List where = filterItems(context, Arrays.asList(whereInts));
		menuDialog = createDialog(context);
		menuDialog.setContentView(R.layout.menu);
		ItemAdapter itemAdapter = new ItemAdapter(context, 1,
				1, where);
		GridView grid = (GridView) menuDialog.findViewById(R.id.item_grid);
		grid.setAdapter(itemAdapter);
		grid.setOnItemClickListener(new MenuItemClickListener(context));
		menuDialog.show();
	}

	/**
	 * 更多项目
	 */
	public static void showMoreDialog(Context context) {
		if (moreDialog != null) {
			if (moreDialog.isShowing()) {
				moreDialog.dismiss();
			}
			moreDialog = null;
		}

		// Compared with the main menu, this list leaves out the rank item 1 and adds the update
		// item 10.
		Integer[] whereInts = {
				3, // 声音设置
				4, // 分享
				5, // 评分
				6, // 建议
				7, // 关于
				8, // 帮助
				9, // 更多游戏
				10,// 应用升级
				11,//赚取金币
				12,// 游戏推荐
		};
		List where = filterItems(context, Arrays.asList(whereInts));
		moreDialog = createDialog(context);
		moreDialog.setContentView(R.layout.menu);
		ItemAdapter itemAdapter = new ItemAdapter(context, 1,
				1, where);
		GridView grid = (GridView) moreDialog.findViewById(R.id.item_grid);
		grid.setAdapter(itemAdapter);
		grid.setOnItemClickListener(new MoreItemClickListener(context));
		moreDialog.show();
	}

	/**
	 * 显示排行榜
	 */
	public static void showRankDialog(Context context) {
		RankUtil.openRank();
	}

	/**
	 * 转场：换到指定倍数的桌子，开始新的游戏
	 */
	static void zhuanChang(Context context, int multiple) {
		// The level is set and the players are redrawn before the new scene is built, so the scene
		// is created after mPlayers has been replaced.
		GameConfig.gGameLevel = multiple;
		GameConfig.initPlayers(context);
		EngineActivity activity = (EngineActivity) context;
		activity.setScene(new MainGameScene(activity));
	}

	/**
	 * 游戏设置项目
	 */
	public static void showSettingDialog(Context context) {
		// Rebuilt on every call, so the buttons show the current count and method labels. A choice
		// made through them is saved, but this dialog is not shown again.
		settingDialog = createDialog(context);
		settingDialog.setContentView(R.layout.setting);
		{
			Button playerBut = (Button) settingDialog.findViewById(R.id.setting_player);
			String countStr = GameConfig.getPlayerCountStr(context);
			playerBut.setText(countStr);
			playerBut.setOnClickListener(new PlayerSettingClickListener(context));
		}
		{
			Button methodBut = (Button) settingDialog.findViewById(R.id.setting_method);
			String method = GameConfig.getMethodDesc(context);
			methodBut.setText(method);
			methodBut.setOnClickListener(new MethodSettingClickListener(context));
		}
		settingDialog.show();
	}

}
