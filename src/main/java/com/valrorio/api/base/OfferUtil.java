/*
 * Decides whether a user consumption request succeeds, and hands it to a bound remote service when
 * needed. One shared instance is built with either a ready ConfigData or an AdConfig load, and
 * each constructor binds the check and bridge services at once. userConsume derives an amount and
 * a count from the config, then tries IsFree, a configured code and finally IServiceUser's remote
 * consume, waiting for that reference by polling. queryShopState is shared by userConsume and
 * startBridgeLogin.
 */
package com.valrorio.api.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.os.SystemClock;

import com.valrorio.api.base.data.ConfigData;
import com.valrorio.app.base.utils.SystemComm;
import com.valrorio.app.shop.ICheckService;
import com.valrorio.app.shop.IUserService;

import java.util.List;

public class OfferUtil {

	private static int defaultAmount = 5;
	private static OfferUtil instance = null;

	public static void closeUpdateService(Context context) {
		Intent intent = new Intent(context, com.valrorio.app.shop.BaseService.class);
		context.stopService(intent);
	}

	/**
	 * Creates the shared instance on the first call; later calls of either overload return it and
	 * ignore their arguments, so the first call decides whether a config was supplied.
	 */
	public static OfferUtil instance(Context context) {
		if ( instance == null ) {
			instance = new OfferUtil(context);
		}
		return instance;
	}

	public static OfferUtil instance(Context context, ConfigData config) {
		if ( instance == null ) {
			instance = new OfferUtil(context, config);
		}
		return instance;
	}

	public static void openUpdateService(Context context) {
		Intent intent = new Intent(context, com.valrorio.app.shop.BaseService.class);
		context.startService(intent);
	}

	Context context = null;
	private int defaultCount = 1;
	ConfigData config = null;

	IUserService userService;
	ICheckService checkService = null;
	private ServiceConnection bridgeConnection = new UserServiceConnection(this);
	private ServiceConnection checkConnection = new CheckServiceConnection(this);

	public OfferUtil(Context context) {
		this.context = context;

		this.initAdConfig(-1);
		bindLocalService();
		bindBridgeService();
	}

	public OfferUtil(Context context, ConfigData config) {
		this.context = context;
		this.config = config;
		this.applyConfig();

		bindLocalService();
		bindBridgeService();
	}

	/**
	 * 绑定Bridge服务
	 */
	private void bindBridgeService() {
		Intent intent = new Intent("com.valrorio.app.shop.BridgeService");
		context.getApplicationContext().bindService(intent, bridgeConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 配置为空时加载配置
	 */
	private void initAdConfig(int appId) {
		// Does nothing once config is set; an appId of zero or less picks the id-less AdConfig
		// constructor with OfferConfigListener, a positive one the id-taking constructor with
		// OfferConfigCallback.
		if ( config == null ) {
			if ( appId <= 0 ) {
				new AdConfig(context, new OfferConfigListener(this));
			} else {
				new AdConfig(context, appId, new OfferConfigCallback(this));
			}
		}
	}

	/**
	 * 整包应用可用时，通知Bridge服务登录
	 */
	static void startBridgeLogin(OfferUtil util) {
		// The login request goes to the bridge service action only when queryShopState reports 1.
		if ( util.queryShopState() == 1 ) {
			Intent intent = new Intent("com.valrorio.app.shop.BridgeService");
			intent.putExtra("type", "login");
			util.context.startService(intent);
		}
	}

	/**
	 * 检测对应整包应用是否可用
	 * 
	 * @return int 0 : 不可用； 1 ： 可用
	 */
	final int queryShopState() {
		int flag = 0;
		if ( config != null && config.getQianSwitch() == ConfigData.CONFIG_SWITCH_ON ) {

			// 1.使用检测服务检测
			if ( checkService != null ) {
				try {
					// A missing config or a switch other than CONFIG_SWITCH_ON returns 0. The
					// check service's answer is returned as is; only a RemoteException falls
					// through to the case-insensitive scan of installed package names below.
					return checkService.checkShop(1000000);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

			// 2.使用固定包名检测
			PackageManager manager;
			PackageInfo info = null;
			manager = context.getApplicationContext().getPackageManager();
			List<PackageInfo> infos = manager.getInstalledPackages(0);
			for (int i = 0; i < infos.size(); i++) {
				info = infos.get(i);
				if ( info.packageName.equalsIgnoreCase("com.valrorio.app.shop") ) { // 包名
					flag = 1;
					break;
				}
			}
			if ( flag == 1 ) { // 可用
				flag = 1;
			}
		}
		return flag;
	}

	final void applyConfig() {
		if ( config != null ) {
			// These are static IsFree fields, so the values apply process-wide; only the config
			// constructor calls this.
			IsFree.FIRST_PRENSENTED_NUM = config.getExtension3();
			IsFree.MAX_FREE_NUM = config.getExtension1();
		}
	}

	/**
	 * 服务未被连接时，重新绑定
	 */
	public void bindLocalService() {
		if ( userService == null ) {
			Intent intent = new Intent("com.valrorio.app.shop.CheckService");
			context.getApplicationContext().bindService(intent, checkConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 用户消费的入口函数
	 * 
	 * @param appId
	 *            本应用的id，小于等于0时取Meta-data中的APPID
	 * @param custom
	 *            用户自定义参数
	 * @param custom1
	 *            用户自定义参数，传负数系统自动处理
	 * @param custom2
	 *            用户自定义参数，传负数系统自动处理
	 * @return true:消费成功；false:消费失败
	 */
	public boolean userConsume(int appId, String custom, int custom1, int custom2) {
		boolean ret = false;
		this.initAdConfig(appId);
		if ( config != null && config.getQianSwitch() == ConfigData.CONFIG_SWITCH_ON ) {
			// 0.对custom2处理amount
			int amount = 0;
			// A non-negative extension1 wins; otherwise a negative custom2 falls back to
			// defaultAmount, e.g. extension1 = -1 and custom2 = -3 give amount 5.
			if ( config.getExtension1() >= 0 ) {
				amount = config.getExtension1();
			} else {
				if ( custom2 < 0 ) {
					amount = defaultAmount;
				} else {
					amount = custom2;
				}
			}

			// 1.对custom1处理count
			int count = 0;
			// count comes from extension2 when non-negative, else custom1 or defaultCount, then a
			// positive custom1 multiplies it: extension2 = 2, custom1 = 3 gives 6; extension2 =
			// -1, custom1 = 3 gives 9.
			if ( config.getExtension2() >= 0 ) {
				count = config.getExtension2();
			} else {
				if ( custom1 >= 0 ) {
					count = custom1;
				} else {
					count = defaultCount;
				}
			}
			if ( custom1 > 0 ) {
				count = count * custom1;
			}

			if ( count > 0 ) {
				if ( IsFree.Go(context, custom, amount) ) {
					return true;
				}
				// 2.自定义码与配置一致时直接记录
				String mCode = config.getExtensionStr2();
				// A non-blank configured code equal to custom is recorded through IsFree.Pay and
				// counts as success without the remote service.
				if ( mCode != null && !"".equals(mCode.trim()) && mCode.equals(custom) ) {
					IsFree.Pay(context, mCode);
					return true;
				}

				// 3.当下整包应用消费
				int shopState = queryShopState();
				if ( shopState == 1 ) {
					bindBridgeService();
					// Polls up to 20 times at 50 ms, blocking the calling thread for about one
					// second at most while another thread sets userService.
					int count_bind = 0;
					// ①线程等待bind同步
					while (true) {
						if ( userService == null && count_bind < 20 ) {
							try {
								SystemClock.sleep(50);
							} catch (Exception e) {
							}
						} else {
							break;
						}
						count_bind++;
					}
					// ②回调bind返回的结果
					if ( userService != null ) {
						try {
							// 取Meta-data的appId
							if ( appId <= 0 ) {
								try {
									// If the APPID lookup or cast throws, the caller's appId of
									// zero or less is sent unchanged.
									appId = (Integer) SystemComm.getMetaValue(context, "APPID");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Only a successful remote consume records custom; a RemoteException
							// leaves ret false for the final return.
							ret = userService.userConsume(appId, count);
							if ( ret ) { // 消费成功
								IsFree.Pay(context, custom);
							}
							return ret;
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				} else if ( shopState == 1 ) {
					return true;
				} else { // 无套餐
				}
			} else {
				// A count of zero or less, like a missing or switched-off config below, is
				// reported as success without consuming.
				return true;
			}
		} else {
			return true;
		}
		return ret;
	}
}
