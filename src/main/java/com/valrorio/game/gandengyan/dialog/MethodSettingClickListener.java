/*
 * Opens the play-method choice from the setting dialog. It closes the setting dialog, decodes
 * txt/method into rows and shows them in a new shared choice dialog. It then attaches a listener
 * that stores the tapped row as the play method.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.adapter.DecodeTool;
import com.valrorio.game.gandengyan.adapter.SettingAdapter;

import java.util.List;

/**
 * 游戏方式设置项目点击事件
 */
final class MethodSettingClickListener implements View.OnClickListener {
	private final Context context;
	MethodSettingClickListener(Context context) {
		this.context = context;
	}
	public final void onClick(View v) {
		GameDialog.settingDialog.dismiss();
		List data = DecodeTool.decodeSettingData(context, "txt/method");
		GameDialog.choiceDialog = GameDialog.createDialog(context);
		GameDialog.choiceDialog.setContentView(R.layout.select);
		ListView listView = (ListView) GameDialog.choiceDialog.findViewById(R.id.select_list);
		SettingAdapter settingAdapter = new SettingAdapter(context, 1, 1, data);
		listView.setAdapter(settingAdapter);
		GameDialog.choiceDialog.show();

		// SETTING_TYPE_METHOD sends the picked value to GameConfig.setPlayMethod, which saves it
		// at once.
		listView.setOnItemClickListener(new SettingItemClickListener(GameDialog.SETTING_TYPE_METHOD, context));
	}
}
