/*
 * Click handler for a recommended-app view; it opens the market through UserLogout.openMarket
 * using the context given at construction.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.view.View;

/**
 * 点击推荐应用：打开应用市场中的详情页
 */
final class RecommendedAppClickListener implements View.OnClickListener {
	final Context context;

	RecommendedAppClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		UserLogout.openMarket(context);
	}
}
