/*
 * Shows ItemData entries in a list, one R.layout.item_list_item row each, reusing row views
 * through an ItemHolder stored as the view's tag.
 */
package com.valrorio.game.gandengyan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrorio.game.engine.utils.GraphicsUtils;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.base.AssetNamesUtil;

import java.util.List;

public class ItemAdapter extends ArrayAdapter{

	private Context context;
	private LayoutInflater inflater=null;

	public ItemAdapter(Context context, int resource,int textViewResourceId,List objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row gets its
		// holder back from getTag, so that tag must be an ItemHolder.
		if(convertView==null){
			holder = new ItemHolder(this);
			convertView = inflater.inflate(R.layout.item_list_item, null);
			holder.getViewFromXml(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder)convertView.getTag();
		}
		
		ItemData data = (ItemData)getItem(position);
		
		if(data!=null){
			holder.mIdView.setText(String.valueOf(data.getId()));
			holder.mNameView.setText(data.getName());
			// Only the up picture is shown, loaded on every bind from ASSET_ITEM_DIRECTORY plus
			// the stored name, so "a.png" becomes "data/item/a.png".
			Bitmap bmp = GraphicsUtils.loadBitmap(context, AssetNamesUtil.ASSET_ITEM_DIRECTORY+data.getUpPic(), true, true);
			holder.mImageView.setImageBitmap(bmp);
		}
		
		return convertView;
	}
}
