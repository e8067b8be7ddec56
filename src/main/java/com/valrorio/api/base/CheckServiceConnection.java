/*
 * Mirrors the binding state into OfferUtil. On connect it stores the AIDL proxy made from the
 * binder in util.checkService, and on disconnect it sets it back to null, so users of checkService
 * must check for null.
 */
package com.valrorio.api.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valrorio.app.shop.ICheckService;

final class CheckServiceConnection implements ServiceConnection {
	final OfferUtil util;
	
	CheckServiceConnection(OfferUtil offerUtil) {
		util = offerUtil;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		util.checkService = (ICheckService.Stub.asInterface(iBinder));
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		util.checkService = null;
	}
}
