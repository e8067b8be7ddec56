/*
 * Caches the three child views of one item row so ItemAdapter.getView does not look them up on
 * every bind.
 */
package com.valrorio.game.gandengyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorio.game.gandengyan.R;

public class ItemHolder {
	
	final ItemAdapter adapter;

	public ItemHolder(ItemAdapter adapter){
		this.adapter = adapter;
	}
	
	public TextView mIdView;
	public TextView mNameView;
	public ImageView mImageView;

	/**
	 * 将 R.layout.item_list_item布局Xml文件中信息转化到该类
	 */
	public void getViewFromXml(View v){
		// The views stay null until this runs, so it must come before the adapter sets any text or
		// image.
		mIdView = (TextView)v.findViewById(R.id.item_list_item_id);
		mNameView = (TextView)v.findViewById(R.id.item_list_item_name);
		mImageView = (ImageView)v.findViewById(R.id.item_list_item_image);
	}
}
