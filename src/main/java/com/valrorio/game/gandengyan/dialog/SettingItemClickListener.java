/*
 * Saves the row picked in a choice dialog. It closes GameDialog.choiceDialog, reads the number
 * text of the tapped row and passes it to setPlayerCount or setPlayMethod, depending on the type
 * given at construction.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;

/**
 * 设置项目点击事件
 *
 */
final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	private final int settingType;
	private final Context context;
	SettingItemClickListener(int settingType, Context context) {
		this.settingType = settingType;
		this.context = context;
	}
	/**
	 * The position argument is the row; settingType is the setting type.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		GameDialog.choiceDialog.dismiss();
		try {
			// The value comes from the row's number text, not from its position; a row showing 4
			// in the player list stores 4. A missing or non-numeric text is caught and printed,
			// and nothing is saved. An unknown type also saves nothing.
			TextView txt = (TextView) view.findViewById(R.id.setting_list_item_number);
			String valueStr = txt.getText().toString();
			int value = Integer.parseInt(valueStr);
			if (this.settingType == GameDialog.SETTING_TYPE_COUNT) { // 人数设置
				GameConfig.setPlayerCount(context, value);
			} else if (this.settingType == GameDialog.SETTING_TYPE_METHOD) { // 游戏规则设置
				GameConfig.setPlayMethod(context, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
