/*
 * Writes each reported point value into the static AdUtil.mHavePoints.
 */
package com.valrorio.api.base;

final class OfferPointCallback implements Listener.OfferListener{
	@Override
	public final void getPoint(float point) {
		AdUtil.mHavePoints = point;
	}
}
