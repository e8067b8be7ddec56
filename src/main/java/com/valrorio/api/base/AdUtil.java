/*
 * Static helper that gates app features on a shared ConfigData, mConfig, and on an offer-wall
 * points provider chosen by mQianProvider. setConfigData stores the config. initAdQian then
 * initializes the chosen provider when the qian switch is on, copies free-use limits into IsFree
 * and sets mQianIsInit. The isDirectOpen variants use that state to decide whether a tagged
 * feature opens free, costs points, or is refused with a dialog offering ways to earn points. The
 * initAdBanner overloads place an AdsMogoLayout banner either into a given LinearLayout or over
 * the activity content, positioned by config extension6, and showBanner adds or removes that
 * overlay; all of this state is static and shared across activities.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.app.base.utils.SystemComm;
import com.valrorio.app.provider.DatouniaoProvider;
import com.valrorio.app.provider.WapsofferProvider;
import com.valrorio.base.api.R;

public class AdUtil {
	/**
	 * Provider ids stored in mQianProvider. The switches in this class act only on
	 * QIAN_PROVIDER_DATOUNIAO and QIAN_PROVIDER_WAPS, so any other id makes point and offer calls
	 * do nothing.
	 */
	public static final int QIAN_PROVIDER_NODEFINE = 0;
	public static final int QIAN_PROVIDER_YOUMI = 1;
	public static final int QIAN_PROVIDER_DATOUNIAO = 2;
	public static final int QIAN_PROVIDER_JUZI = 3;
	public static final int QIAN_PROVIDER_WAPS = 4;
	public static final int QIAN_PROVIDER_APPJOY = 5;
	public static final int QIAN_PROVIDER_YJF = 6;
	
	
	/**
	 * Fallbacks used by the isDirectOpen variants only when both the config value and the caller's
	 * argument are negative.
	 */
	public static int DEFAULT_POINTS = 1;
	public static int DEFAULT_MAX = 5;

	public static ConfigData mConfig = null;
	public static boolean mQianIsInit = false;
	public static AlertDialog mDialog = null;
	public static int mQianProvider = QIAN_PROVIDER_NODEFINE;
	/**
	 * Point balance read by the isDirectOpen variants. They need it to be strictly greater than
	 * the cost, so a balance of 5 does not cover a cost of 5.
	 */
	public static float mHavePoints = 0f;
	/**
	 * While null, the points dialog hides its pay button.
	 */
	static Listener.PayListener payListener = null;
	private static Listener.OfferListener offerListener = null;

	/**
	 * Stops the overlay initAdBanner from adding a second banner; showBanner(false) resets it.
	 */
	public static boolean mBannerIsInit = false;
	public static boolean mInitQumi = false;

	/**
	 * Gravity bit masks; combined positions are built with bitwise OR.
	 */
	public static final int LOCATION_TOP = Gravity.TOP;
	public static final int LOCATION_BOTTOM = Gravity.BOTTOM;
	public static final int LOCATION_LEFT = Gravity.LEFT;
	public static final int LOCATION_RIGHT = Gravity.RIGHT;
	public static final int LOCATION_TOP_CENTER = Gravity.TOP
			| Gravity.CENTER_HORIZONTAL;
	public static final int LOCATION_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	public static final int LOCATION_BOTTOM_CENTER = Gravity.BOTTOM
			| Gravity.CENTER_HORIZONTAL;
	public static final int LOCATION_BOTTOM_RIGHT = Gravity.BOTTOM
			| Gravity.RIGHT;
	public static final int LOCATION_CENTER = Gravity.CENTER;

	/**
	 * Only the Datouniao provider receives added points; any other provider ignores the call.
	 */
	public static void addPoints(Activity activity, float points) {
		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().addPoint(points);
			break;
		default:
			break;
		
		}
	}

	/**
	 * Shuts down whichever provider mQianProvider names.
	 */
	public static void deInitAdQian(Activity activity) {

		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().CloseProvider(activity);
			break;
		case QIAN_PROVIDER_WAPS:
			WapsofferProvider.GetInstance().finalize();
			break;
		default:
			break;
		
		}
		
	}
	
	public static ConfigData getConfigData(){
		return mConfig;
	}

	/**
	 * The balance arrives through the new listener object passed to the provider, not through a
	 * return value.
	 */
	public static void getPoints(Activity activity) {
		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().GetPoint(activity,
					new OfferPointListener());
			break;
		case QIAN_PROVIDER_WAPS:
			WapsofferProvider.GetInstance().GetPoint(activity, new OfferPointCallback());
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the caller's listener in offerListener and hands that same object to the provider.
	 */
	public static void getPoints(Activity activity, Listener.OfferListener listener) {

		offerListener = listener;
		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().GetPoint(activity, offerListener);
			break;
		case QIAN_PROVIDER_WAPS:
			WapsofferProvider.GetInstance().GetPoint(activity, offerListener);
			break;
		default:
			break;
		}
	}

	/**
	 * Adds a new AdsMogoLayout to the given LinearLayout on each call, filling its width.
	 */
	public static void initAdBanner(Activity activity, LinearLayout mLayoutBanner, String AppId) {
		
		
		// Only a present config with the banner switch off blocks the banner; with no config at
		// all the banner is still added.
		if(null != mConfig && mConfig.getBannerSwitch() != ConfigData.CONFIG_SWITCH_ON) {
			return;
		}
		
		if(null != mLayoutBanner) {
			
			AdsMogoLayout adsMogoLayout = new AdsMogoLayout(activity, AppId);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Example: an extension6 of 5 gives top-center. A value of 0 or 7, or a missing
			// config, falls to bottom-right.
			switch (null == mConfig ? 0 : mConfig.getExtension6()) {
			case 1:
				params.gravity = LOCATION_TOP | LOCATION_LEFT;
				break;
			case 2:
				params.gravity = LOCATION_BOTTOM | LOCATION_LEFT;
				break;
			case 3:
				params.gravity = LOCATION_TOP_RIGHT;
				break;
			case 4:
				params.gravity = LOCATION_BOTTOM_RIGHT;
				break;
			case 5:
				params.gravity = LOCATION_TOP_CENTER;
				break;
			case 6:
				params.gravity = LOCATION_BOTTOM_CENTER;
				break;
			default:
				params.gravity = LOCATION_BOTTOM_RIGHT;
			}
			
			mLayoutBanner.addView(adsMogoLayout, params);

			
			
		}
	}
	/**
	 * These already hold CENTER_HORIZONTAL, so OR-ing it into them leaves them unchanged.
	 */
	private static final int BANNER_LOCATION_TOP = LOCATION_TOP_CENTER;
	private static final int BANNER_LOCATION_BOTTOM = LOCATION_BOTTOM_CENTER;
	private static final int BANNER_LOCATION_TOP_CENTER = BANNER_LOCATION_TOP
			| Gravity.CENTER_HORIZONTAL;
	private static final int BANNER_LOCATION_BOTTOM_CENTER = BANNER_LOCATION_BOTTOM
			| Gravity.CENTER_HORIZONTAL;
	
	
	
	/**
	 * State saved by the last overlay initAdBanner call, so showBanner(true) can repeat it.
	 */
	private static AdsMogoLayout bannerLayout = null;
	private static Activity bannerActivity = null;
	private static String bannerAppId = "";
	/**
	 * Position and offsets are only stored and handed back by showBanner; placement comes from
	 * extension6.
	 */
	private static int bannerPosition = LOCATION_BOTTOM_RIGHT;
	private static int bannerOffsetX = 0;
	private static int bannerOffsetY = 0;
	
	/**
	 * Adds the banner as an overlay on the activity content, at most once until showBanner(false)
	 * clears mBannerIsInit.
	 */
	public static void initAdBanner(Activity activity, String appId,
			int position, int offsetX, int offsetY) {
		bannerActivity = activity;
		bannerAppId = appId;
		bannerPosition = position;
		bannerOffsetX = offsetX;
		bannerOffsetY = offsetY;
		// The default config turns the banner on, sets ad report to 1, extension5 to 2 and
		// extension6 to 4 (bottom-right).
		if(null == mConfig) {
			mConfig = new ConfigData();
			mConfig.setBannerSwitch(ConfigData.CONFIG_SWITCH_ON);
			mConfig.setAdReportSwitch(1);
			mConfig.setExtension5(2);
			mConfig.setExtension6(4);
		}
		// extension5 names a version code that gets no banner: with the default 2, an app whose
		// versionCode is 2 shows none.
		if(!mBannerIsInit && mConfig.getExtension5() != SystemComm.getVersionCode(activity)) {
			
			// Set before the view is built, so a repeat call adds no second overlay.
			mBannerIsInit = true;
			
			bannerLayout = new AdsMogoLayout(activity,
					appId);
			bannerLayout.setAdsMogoListener(new AdsMogoEventListener());
			
			FrameLayout.LayoutParams params;
			DisplayMetrics dm = new DisplayMetrics();
			// The display metrics are in pixels, and the orientation checks below compare width
			// with height.
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			// Fixed 480px width on 800x480 and 854x480 screens, otherwise scaled from 550px
			int bannerHeight = (int) (80 * (screenWidth < screenHeight ? (float)screenHeight / 800 : (float)screenHeight / 480));
			// For a 1280x720 landscape screen, bannerHeight is 80*720/480 = 120 and this width is
			// 550*1280/800 = 880. An 800x480 screen gets 480 wide and 80*480/480 = 80 high.
			int bannerWidth = ((screenWidth == 800 && screenHeight == 480) || (screenWidth == 480 && screenHeight == 800) ||
					(screenWidth == 854 && screenHeight == 480) || (screenWidth == 480 && screenHeight == 854)) ? (
					480
					) : (int) (550 * (screenWidth > screenHeight ? (float)screenWidth / 800 : (float)screenWidth / 480));
			// Same extension6 mapping as the LinearLayout overload, with a fixed pixel width and
			// height.
			switch (mConfig.getExtension6()) {
			case 1:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = LOCATION_TOP | LOCATION_LEFT;
				break;
			case 2:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = LOCATION_BOTTOM | LOCATION_LEFT;
				break;
			case 3:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = LOCATION_TOP_RIGHT;
				break;
			case 4:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = LOCATION_BOTTOM_RIGHT;
				break;
			case 5:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				
				
				params.gravity = BANNER_LOCATION_TOP_CENTER;
				break;
			case 6:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = BANNER_LOCATION_BOTTOM_CENTER;
				break;
			default:
				params = new FrameLayout.LayoutParams(
						bannerWidth, bannerHeight);
				params.gravity = LOCATION_BOTTOM_RIGHT;
			}
			
			
			// addContentView puts the banner over the existing content, which is why FrameLayout
			// parameters are used.
			activity.addContentView(bannerLayout, params);
		}
		

	}
	
	/**
	 * true repeats the last saved overlay call. false removes the banner and allows a later
	 * re-add, and it returns false only when there is no banner to remove.
	 */
	public static boolean showBanner(boolean show) {
		if(show)
			initAdBanner(bannerActivity, bannerAppId, bannerPosition, bannerOffsetX, bannerOffsetY);
		else {
			if(null == bannerLayout) return false;
			((FrameLayout)bannerLayout.getParent()).removeView(bannerLayout);
			// Cleared after removal, so a later showBanner(false) returns false.
			bannerLayout.clearThread();
			bannerLayout = null;
			mBannerIsInit = false;
		}
		return true;
	}
	
	/**
	 * Has an empty body, so calling it changes nothing; showBanner(false) is what removes the
	 * banner.
	 */
	public static void DestroyBanner() {

		
	}

	public static void initAdQian(Activity activity, int qianProviderId,
			String AppId, String secretKey) {
		// Stored before any check, so getPoints, showOffers and spendPoints use this provider even
		// when initialization returns early.
		mQianProvider = qianProviderId;
		// A missing or non-Integer CONFIGXXXNO throws inside the try, and tag stays 1.
		int tag = 1;
		try {
			tag = (Integer) SystemComm.getMetaValue(activity, "CONFIGXXXNO");
		} catch (Exception e) {

		}
		// Only an explicit 0 in the manifest disables offers.
		if (tag == 0)
			return;
		
		
		
		
		// setConfigData must have run first; without a config, or with the qian switch off,
		// nothing is initialized.
		if(null == mConfig || mConfig.getQianSwitch() != ConfigData.CONFIG_SWITCH_ON) {
			return;
		}
		
		


		
		// A provider that throws is only logged, and the limits below are still copied and
		// mQianIsInit still set.
		try {
			switch (mQianProvider) {
			case QIAN_PROVIDER_DATOUNIAO:
				DatouniaoProvider.GetInstance().Init(activity, AppId, secretKey);
				break;
			
			case QIAN_PROVIDER_WAPS:
				WapsofferProvider.GetInstance().InitAF(activity, AppId, secretKey);
				break;
			default:
				break;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		// extension3 and extension1 become IsFree's static limits.
		IsFree.FIRST_PRENSENTED_NUM = mConfig.getExtension3();
		IsFree.MAX_FREE_NUM = mConfig.getExtension1();
		mQianIsInit = true;
	}

	/**
	 * The int tag is passed on as a string, for example 7 as "7".
	 */
	public static boolean isDirectOpen(Activity activity, int tag, int points,
			int max) {
		return isDirectOpen(activity, tag+"", points, max);
	}
	
	/**
	 * Returns true to open the feature. It also opens when offers are not initialized, the config
	 * is missing, the qian switch is off, or an exception is thrown before the balance check
	 * fails.
	 */
	public static boolean isDirectOpen(Activity activity, String tag, int points,
			int max) {
		boolean ret = true;
		try {
			if (!mQianIsInit || null == mConfig
					|| mConfig.getQianSwitch() != ConfigData.CONFIG_SWITCH_ON)
				return true;
			
			// A non-negative extension1 overrides the caller's max. For example, extension1 of -1
			// with max -3 gives DEFAULT_MAX, 5.
			if(mConfig.getExtension1() >= 0) {
				max = mConfig.getExtension1();
			}else{
				if(max < 0) {
					max = DEFAULT_MAX;
				}
			}
				
			// Cost resolves the same way: extension2 first, then the caller's points, then
			// DEFAULT_POINTS when both are negative. A cost of 0 opens the feature free.
			if(mConfig.getExtension2() >= 0) {
				points = mConfig.getExtension2();
			}else{
				if(points < 0){
					points = DEFAULT_POINTS;
				}
			}
				
			// Payment is checked only when the cost is positive and IsFree.Go(activity, tag, max)
			// returns false.
			if (points > 0 && !IsFree.Go(activity, tag, max)) {
				getPoints(activity);
				// Example: a cost of 1 with a balance of 1.0 fails, so the dialog opens and the
				// method returns false.
				if (mHavePoints > points) {
					spendPoints(activity, points);
					IsFree.Pay(activity, tag);
				} else {
					showPointsDialog(activity, (int) mHavePoints);
					ret = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Same rules as isDirectOpen, but a short balance only returns false and shows no dialog.
	 */
	public static boolean isDirectOpen2(Activity activity, String tag, int points,
			int max) {
		boolean ret = true;
		try {
			if (!mQianIsInit || null == mConfig
					|| mConfig.getQianSwitch() != ConfigData.CONFIG_SWITCH_ON)
				return true;
				
			if(mConfig.getExtension1() >= 0) {
				max = mConfig.getExtension1();
			}else{
				if(max < 0) {
					max = DEFAULT_MAX;
				}
			}
				
			if(mConfig.getExtension2() >= 0) {
				points = mConfig.getExtension2();
			}else{
				if(points < 0){
					points = DEFAULT_POINTS;
				}
			}
				
			if (points > 0 && !IsFree.Go(activity, tag, max)) {
				getPoints(activity);
				if (mHavePoints > points) {
					spendPoints(activity, points);
					IsFree.Pay(activity, tag);
				} else {
					ret = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Reports the outcome as a code: 1 paid with points, 2 when IsFree.Go returned true, 0 short
	 * balance (dialog shown), 3 cost resolved to 0, 4 offers not active, 5 an exception was
	 * thrown.
	 */
	public static int isDirectOpen3(Activity activity, String tag, int points,
			int max) {
		int ret = 1;
		try {
			if (mQianIsInit && null != mConfig
					&& mConfig.getQianSwitch() == ConfigData.CONFIG_SWITCH_ON) {
				if(mConfig.getExtension1() >= 0) {
					max = mConfig.getExtension1();
				}else{
					if(max < 0) {
						max = DEFAULT_MAX;
					}
				}
					
				if(mConfig.getExtension2() >= 0) {
					points = mConfig.getExtension2();
				}else{
					if(points < 0){
						points = DEFAULT_POINTS;
					}
				}
					
				if (points > 0) {
					if(IsFree.Go(activity, tag, max)) {
						ret = 2;
					} else {
						getPoints(activity);
						if (mHavePoints > points) {
							spendPoints(activity, points);
							IsFree.Pay(activity, tag);
						} else {
							ret = 0;
							showPointsDialog(activity, (int) mHavePoints);
						}
					}
				} else {
					ret = 3;
				}
			} else {
				ret = 4;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = 5;
		}
		return ret;
	}

	/**
	 * The balance parameter shadows the static mHavePoints and is already cut to an int by the
	 * callers.
	 */
	private static void showPointsDialog(final Activity activity,
			int mHavePoints) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogview = inflater.inflate(
				R.layout.valrorio_base_offer, null);
		TextView tDesc = (TextView) dialogview.findViewById(R.id.offer_desc);
		Button bYoumi = (Button) dialogview.findViewById(R.id.offer_youmi);
		Button bAlipay = (Button) dialogview.findViewById(R.id.offer_alipay);
		Button bOperate = (Button) dialogview.findViewById(R.id.offer_operate);
		
		
		bYoumi.setOnClickListener(new ShowOffersClickListener(activity));
		
		String desc = "您目前积分为：" + mHavePoints + "分，余额不足，马上免费赚取积分？";
		// The pay button and its extra message text appear only when a PayListener has been set.
		if(null == payListener) {
			bAlipay.setVisibility(View.GONE);
		} else {
			bAlipay.setVisibility(View.VISIBLE);
			desc += "（提示：包月支付后，从即日起在一个月之内可以免费使用所有的资源，同时没有任何广告。）";
			bAlipay.setOnClickListener(new AlipayClickListener(activity));
		}
		
		tDesc.setText(desc);
		
		bOperate.setText("以后再说");
		bOperate.setOnClickListener(new DismissDialogClickListener());
		
		// The shown dialog is kept in the static mDialog.
		mDialog = 
				new AlertDialog.Builder(activity)
				.setTitle("友情提示")
				.setView(dialogview)
				.show();
	}


	
	/**
	 * Passing null hides the pay button in later points dialogs.
	 */
	public static void setPayListener(Listener.PayListener listener) {
		payListener = listener;
	}

	/**
	 * Replaces the shared config. Call it before initAdQian and the overlay initAdBanner, which
	 * otherwise return early or build a default config.
	 */
	public static void setConfigData(ConfigData configData) {
		mConfig = configData;
	}
	

	/**
	 * True only when a config exists and its cast switch is on.
	 */
	public static boolean isPayOpen() {
		if(null == mConfig || mConfig.getCastSwitch() != ConfigData.CONFIG_SWITCH_ON)
			return false;
		return true;
	}

	/**
	 * Reads mConfig from setConfigData, not AdConfig's stored configData.
	 */
	public static boolean isRecommendOn() {
		if(null == mConfig || mConfig.getExtension4() != ConfigData.CONFIG_SWITCH_ON)
			return false;
		return true;
	}
	
	/**
	 * Uses the same manifest and config gates as initAdQian, and also requires that initAdQian
	 * finished.
	 */
	public static boolean isOfferOn(Activity activity) {
		int tag = 1;
		try {
			tag = (Integer) SystemComm.getMetaValue(activity, "CONFIGXXXNO");
		} catch (Exception e) {

		}
		if (tag == 0)
			return false;
		if(!mQianIsInit || null == mConfig || mConfig.getQianSwitch() != ConfigData.CONFIG_SWITCH_ON) {
			return false; 
		}
		return true;
	}

	/**
	 * Opens the selected provider's offer wall; any other provider id does nothing.
	 */
	public static void showOffers(Activity activity) {
		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().ShowProvider(activity);
			break;
		case QIAN_PROVIDER_WAPS:
			WapsofferProvider.GetInstance().ShowOffers(activity);
			break;
		default:
			break;
		}
	}

	/**
	 * Waps takes an int, so a cost of 2.9 spends 2, and it gets no callback.
	 */
	public static void spendPoints(Activity activity, float points) {

		switch (mQianProvider) {
		case QIAN_PROVIDER_DATOUNIAO:
			DatouniaoProvider.GetInstance().SpendPoint(activity, points);
			break;
		case QIAN_PROVIDER_WAPS:
			WapsofferProvider.GetInstance().SpendPoint((int) points, null);
			break;
		default:
			break;
		}
	}
}
