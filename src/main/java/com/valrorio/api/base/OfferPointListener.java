/*
 * Replaces the static AdUtil.mHavePoints with each reported point value.
 */
package com.valrorio.api.base;

final class OfferPointListener implements Listener.OfferListener {
	@Override
	public final void getPoint(float point) {
		AdUtil.mHavePoints = point;
	}
}
