/*
 * Keeps OfferUtil's userService in step with the binding. On connect it stores the AIDL proxy and
 * then calls OfferUtil.onUserServiceConnected, so that hook already sees a set userService. On
 * disconnect it sets the field back to null.
 */
package com.valrorio.api.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valrorio.app.shop.IUserService;

final class UserServiceConnection implements ServiceConnection {
	final OfferUtil util;
	
	UserServiceConnection(OfferUtil offerUtil) {
		util = offerUtil;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		util.userService = (IUserService.Stub.asInterface(iBinder));
		OfferUtil.onUserServiceConnected(util);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		util.userService = null;
	}
}
