/*
 * Closes the shared GameDialog.moreDialog when a list row is tapped, then passes the number shown
 * in that row, with the stored Context, to GameDialog.zhuanChang.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrorio.game.gandengyan.R;

/*
 * 底部底分、首局控制类
 */
final class CoinItemClickListener implements AdapterView.OnItemClickListener
{
	//应用程序环境
	private final Context context;
	
	/**
	 * 构造函数
	 */
	CoinItemClickListener(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		GameDialog.moreDialog.dismiss();
		
		//栓选的底分
		TextView tvSelectCoinNum = (TextView)view.findViewById(R.id.tvCoinNumID);
		// The row text must be a plain integer such as "50"; anything else makes parseInt throw
		// NumberFormatException, and zhuanChang is never reached.
		int iNum = Integer.parseInt(tvSelectCoinNum.getText().toString());
		GameDialog.zhuanChang(context, iNum);
	}
}
