/*
 * Config listener that stores the received ConfigData on the OfferUtil before calling applyConfig,
 * so applyConfig works on the new data.
 */
package com.valrorio.api.base;

import com.valrorio.api.base.data.ConfigData;

final class OfferConfigCallback implements Listener.AdConfigListener{
	final OfferUtil util;
	
	OfferConfigCallback(OfferUtil offerUtil) {
		util = offerUtil;
	}

	@Override
	public final void onGetConfig(ConfigData data) {
		util.configData = data;
		util.applyConfig();
	}
}
