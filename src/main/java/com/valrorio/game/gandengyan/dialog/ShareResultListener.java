/*
 * Rewards sharing for GameDialog.shareGame. Each finished send adds SHARE_COIN to the saved
 * balance, whatever status it reports, while a failed send changes nothing.
 */
package com.valrorio.game.gandengyan.dialog;

import android.content.Context;

import com.valrorio.game.gandengyan.config.GameConfig;
import com.umeng.api.exp.UMSNSException;
import com.umeng.api.sns.UMSnsService;

/**
 * share listener share 监听
 *
 */
final class ShareResultListener implements UMSnsService.DataSendCallbackListener {
	private final Context context;
	ShareResultListener(Context context) {
		this.context = context;
	}

	public final void onDataSendFailedWithException(UMSNSException exception, UMSnsService.SHARE_TO shareTo) {
	}

	/**
	 * addUserCoin commits the new balance at once, so the reward is saved even if the app closes
	 * right after.
	 */
	public final void onDataSendFinished(UMSnsService.RETURN_STATUS status, UMSnsService.SHARE_TO shareTo) {
		GameConfig.addUserCoin(context, GameConfig.SHARE_COIN);
	}
}
