/*
 * Keeps one shared interstitial ad and shows it on request: Init builds the ad from an app id and
 * a placement id, and each ShowPlaque call afterwards attaches a listener and starts a load.
 * Nothing happens if AdUtil's recommend switch is off, or if ShowPlaque runs before Init while the
 * ad is still null.
 */
package com.valrorio.app.provider;

import android.app.Activity;

import com.valrorio.api.base.AdUtil;
import com.qq.e.ads.interstitial.InterstitialAD;

public class AdPlaqueProvider
{
    private static AdPlaqueProvider instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AdPlaqueProvider GetInstance()
    {
    	if (AdPlaqueProvider.instance == null)
    	{
    		AdPlaqueProvider.instance = new AdPlaqueProvider();
    	}
    	return AdPlaqueProvider.instance;
    }

    InterstitialAD ad = null;
    private String appId = "";
    private String posId = "";
    
    
    public void Init(Activity activity, String appId, String posId)
    {
    	this.appId = appId;
    	this.posId = posId;
    	// Calling Init again replaces the previous ad object.
    	ad = new InterstitialAD(activity, this.appId, this.posId);
    }
    
    public void ShowPlaque(Activity activity)
    {
    	this.ShowPlaque(activity, 2);
    }
    
    public void ShowPlaque(Activity activity, int delaySeconds)
    {
    	if (!AdUtil.isRecommendOn())
    		return;
    	
    	if (this.ad != null)
    	{
    		// A new AdPlaqueListener, given this provider, is attached on every show before the
    		// load starts.
    		this.ad.setADListener(new AdPlaqueListener(this));
        	this.ad.loadAD();
    	}
    }

}
