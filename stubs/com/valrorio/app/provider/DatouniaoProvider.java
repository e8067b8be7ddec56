package com.valrorio.app.provider;

import android.app.Activity;

import com.valrorio.api.base.Listener;

/**
 * Stand-in for the Datouniao offer-wall SDK (stubs/, see README): no wall opens and no offer can
 * be done here. It keeps the point balance in memory, starting at 0, reports it to the listener at
 * once, and changes it only through addPoint and SpendPoint.
 */
public class DatouniaoProvider {
	private static DatouniaoProvider instance = null;

	public static DatouniaoProvider GetInstance() {
		if (instance == null) {
			instance = new DatouniaoProvider();
		}
		return instance;
	}

	private float points = 0f;

	public void Init(Activity activity, String appId, String secretKey) {
	}

	public void GetPoint(Activity activity, Listener.OfferListener listener) {
		if (listener != null) {
			listener.getPoint(points);
		}
	}

	public void addPoint(float value) {
		points += value;
	}

	/**
	 * A spend larger than the balance leaves it unchanged.
	 */
	public void SpendPoint(Activity activity, float value) {
		if (value <= points) {
			points -= value;
		}
	}

	public void ShowProvider(Activity activity) {
	}

	public void CloseProvider(Activity activity) {
	}
}
