/*
 * Binds SettingData entries to R.layout.settings_list_item rows, caching child views in a
 * SettingHolder kept as each row's tag.
 */
package com.valrorio.game.gandengyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrorio.game.gandengyan.R;

import java.util.List;

public class SettingAdapter extends ArrayAdapter {

	private LayoutInflater inflater=null;
	
	public SettingAdapter(Context context, int resource,int textViewResourceId,List objects) {
		super(context, resource, textViewResourceId, objects);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingHolder holder;
		if(convertView==null){
			// A row is built only when the list offers no recycled view; otherwise the holder
			// saved in the tag is reused.
			convertView = inflater.inflate(R.layout.settings_list_item, null);
			holder = new SettingHolder(this);
			holder.getViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (SettingHolder)convertView.getTag();
		}
		
		// getItem is cast to SettingData, so the list given to the constructor must hold only that
		// type.
		SettingData data = (SettingData)getItem(position);
		if(data!=null){
			// Numbers become text by string concatenation, so id 3 shows "3".
			holder.mIdView.setText(""+data.getId());
			holder.mNumberView.setText(""+data.getNumber());
			holder.mDescView.setText(data.getDesc());
		}
		
		return convertView;
	}
	
}
