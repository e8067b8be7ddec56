/*
 * Keeps a local high-score list as one comma-separated string under KEY_RANK in the
 * GameConfig.DATA_NAME preferences, highest first, with at most MAX_SCORES entries. initRank must
 * run first, because submitScore, openRank and getScores all read the stored context.
 */
package com.valrorio.game.gandengyan.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 排行榜：排行榜服务不在本机重建，成绩保存在本机的配置文件里，最高的在前
 */
public class RankUtil {

	/** 保存的成绩条数 */
	private static final int MAX_SCORES = 10;
	/** 成绩的参数名，成绩之间用逗号分开 */
	private static final String KEY_RANK = "rank";

	//应用程序环境（MainActivity，显示对话框用）
	private static Context context = null;

	/**
	 * 初始化排行榜
	 */
	public static void initRank(Context context) {
		RankUtil.context = context;
	}

	/**
	 * 提交成绩
	 */
	public static void submitScore(int score) {
		List scores = getScores();
		scores.add(score);
		// Sorting in descending order after the add puts the new score in its place. With ten
		// saved and one new, the loop below drops the lowest of the eleven.
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < scores.size() && i < MAX_SCORES; i++) {
			if (i > 0) {
				value.append(',');
			}
			value.append(scores.get(i));
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_RANK, value.toString());
		editor.commit();
	}

	/**
	 * 显示排行榜
	 */
	public static void openRank() {
		Resources res = context.getResources();
		List scores = getScores();
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < scores.size(); i++) {
			message.append(i + 1).append(". ")
					.append(res.getString(R.string.game_playerCoin))
					.append(scores.get(i)).append('\n');
		}
		if (scores.size() <= 0) {
			// This text is shown on its own only when no scores are saved.
			message.append("暂无成绩");
		}
		// Showing a dialog needs an Activity context, which initRank must supply.
		new AlertDialog.Builder(context)
				.setTitle(R.string.rank_menu)
				.setMessage(message.toString())
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	/**
	 * 读取保存的成绩（从高到低）
	 */
	private static List getScores() {
		List scores = new ArrayList();
		String value = context.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE).getString(KEY_RANK, "");
		// An empty string means no scores. A non-numeric item would make Integer.valueOf throw
		// NumberFormatException.
		if (value.length() > 0) {
			String[] items = value.split(",");
			for (int i = 0; i < items.length; i++) {
				scores.add(Integer.valueOf(items[i]));
			}
		}
		return scores;
	}
}
