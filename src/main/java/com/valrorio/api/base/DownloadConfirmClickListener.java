/*
 * Dialog button handler that starts an ApkDownloadTask fetching communityUrl into the source path,
 * whichever button index was pressed.
 */
package com.valrorio.api.base;

import android.content.DialogInterface;

final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
	final JumpToCommunity community;
	
	DownloadConfirmClickListener(JumpToCommunity jumpToCommunity){
		community = jumpToCommunity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApkDownloadTask task = new ApkDownloadTask(community, (byte) 0);
		task.execute(new String[] { community.communityUrl, community.source });
	}
}
