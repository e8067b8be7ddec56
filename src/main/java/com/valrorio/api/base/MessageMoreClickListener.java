/*
 * Click handler that forwards to more() on the given MessgeActivity.
 */
package com.valrorio.api.base;

import android.view.View;

final class MessageMoreClickListener implements View.OnClickListener {
	final MessgeActivity activity;
	
	MessageMoreClickListener(MessgeActivity messgeActivity) {
		activity = messgeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.more();
	}
}
