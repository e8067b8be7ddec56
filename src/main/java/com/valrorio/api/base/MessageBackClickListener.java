package com.valrorio.api.base;

import android.view.View;

final class MessageBackClickListener implements View.OnClickListener {
	final MessgeActivity activity;
	
	MessageBackClickListener(MessgeActivity messgeActivity) {
		activity = messgeActivity;
	}

	@Override
	public final void onClick(View view) {
		// Closes the message screen by finishing its activity.activity.
		activity.activity.finish();
	}
}
