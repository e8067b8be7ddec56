/*
 * Keeps the id, number and description views of one settings row so SettingAdapter can rebind them
 * without lookups.
 */
package com.valrorio.game.gandengyan.adapter;

import android.view.View;
import android.widget.TextView;

import com.valrorio.game.gandengyan.R;

public class SettingHolder {
	final SettingAdapter adapter;
	
	public TextView mIdView;
	public TextView mNumberView;
	public TextView mDescView;

	public SettingHolder(SettingAdapter adapter){
		this.adapter = adapter;
		mIdView = null;
		mNumberView = null;
		mDescView =null;
	}
	
	
	public void getViews(View v){
		// Must run before the adapter writes text, since the constructor leaves all three views
		// null.
		mIdView = (TextView)v.findViewById(R.id.setting_list_item_id);
		mNumberView = (TextView)v.findViewById(R.id.setting_list_item_number);
		mDescView = (TextView)v.findViewById(R.id.setting_list_item_desc);
	}
	
	
}
