package com.valrorio.app.provider;

import android.app.Activity;

import com.valrorio.api.base.Listener;

/**
 * Stand-in for the Waps offer-wall SDK (stubs/, see README): no wall opens and no offer can be done
 * here. It keeps the whole-point balance in memory, starting at 0, reports it to the listener at
 * once, and changes it only through SpendPoint.
 */
public class WapsofferProvider {
	private static WapsofferProvider instance = null;

	public static WapsofferProvider GetInstance() {
		if (instance == null) {
			instance = new WapsofferProvider();
		}
		return instance;
	}

	private int points = 0;

	public void InitAF(Activity activity, String appId, String secretKey) {
	}

	public void GetPoint(Activity activity, Listener.OfferListener listener) {
		if (listener != null) {
			listener.getPoint(points);
		}
	}

	/**
	 * A spend larger than the balance leaves it unchanged; the listener, when given, gets the
	 * balance after it.
	 */
	public void SpendPoint(int value, Listener.OfferListener listener) {
		if (value <= points) {
			points -= value;
		}
		if (listener != null) {
			listener.getPoint(points);
		}
	}

	public void ShowOffers(Activity activity) {
	}

	/**
	 * Closes the wall's session; nothing is open here.
	 */
	@Override
	public void finalize() {
	}
}
