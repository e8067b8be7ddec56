/*
 * Entry activity of the game. When the engine calls onMain, it initialises rankings, feedback
 * notifications, login, updates, game config and points, then shows the start scene. The lifecycle
 * callbacks pause, resume and stop background music and forward pause and resume to the analytics
 * agent. onResume also refreshes offer coins.
 */
package com.valrorio.game.gandengyan;

import com.valrorio.api.base.Update;
import com.valrorio.api.base.UserLogin;
import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.scene.StartScene;
import com.valrorio.game.gandengyan.util.OfferUtil;
import com.valrorio.game.gandengyan.util.RankUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class MainActivity extends EngineActivity {

	public void init() {
		RankUtil.initRank(context);
		UMFeedbackService
				.enableNewReplyNotification(this, NotificationType.AlertDialog);

		/**
		 * 开启用户登录
		 */
		 new UserLogin(context);

		Update.openUpdateService(context);
		GameConfig.initGame(context);
		/**
		 * 调用点乐获取积分
		 */
		OfferUtil.getDianCoin(context);
		
	}

	public void onDestroy() {
		super.onDestroy();

		OfferUtil.destroyOffer(context);
		Update.closeUpdateService(context);
		ToolUtil.setBackgroundMusicStop();
	}

	@Override
	public void onMain() {
		// init runs before setScene, so every service is set up before the start scene is
		// constructed.
		init();
		MobclickAgent.updateOnlineConfig(context);
		this.setScene(new StartScene(context));
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Music is paused here and resumed in onResume, so it stays silent while the activity is
		// in the background.
		ToolUtil.setBackgroundMusicPause();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		ToolUtil.setBackgroundMusicPlay();
		OfferUtil.getOfferCoin(context);
	}
}
