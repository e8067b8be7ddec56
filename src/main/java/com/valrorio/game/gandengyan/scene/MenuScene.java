/*
 * Builds the main menu: a background, and a button layer with a particle effect, a hidden logo and
 * a vertical stack of text buttons centred across the screen. The resume button shares the help
 * button's slot but starts hidden and unclickable, so the rank button sits directly below help.
 * Each button gets separate press and release listener objects that hold this scene. The static
 * helpers (starting a game, opening the help, rank, setting and more dialogs) take the scene so
 * those listeners can call them. The back key opens the exit flow through UserLogout.
 */
package com.valrorio.game.gandengyan.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.KeyEvent;

import com.valrorio.api.base.UserLogout;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.sprite.ParticleSprite;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.dialog.GameDialog;
import com.valrorio.game.gandengyan.element.GdyTextSprite;
import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.LocationUtil;

public class MenuScene extends Scene {
	private EngineLayer buttonLayer;

	// 开始按钮
	private GdyTextSprite startButton;
	// 续玩按钮
	private GdyTextSprite resumeButton;
	// 排行榜按钮
	private GdyTextSprite rankButton;
	// 规则说明按钮
	private GdyTextSprite helpButton;
	// 设置按钮
	private GdyTextSprite settingButton;

	private Sprite logoSprite;
	
	public MenuScene(Context context) {
		super(context);
		// Registers this scene with the activity before the background and layers are set up.
		activity.addScene(this);

		/***********************
		 * 添加背景
		 ***********************/
		setBackGround("data/start_background.png", true);

		/***********************
		 * 按钮层
		 ***********************/
		buttonLayer = new EngineLayer();
		addLayer(buttonLayer);

		initButtons();
	}

	// 初始化游戏并进入选择倍数界面
	static void startNewGame(MenuScene scene) {
		// initGame runs before the level screen is built, and that screen reads
		// GameConfig.gUserCoin to decide which items stay masked.
		GameConfig.initGame(scene.activity);
		scene.activity.setScene(new LevelScene(scene.activity));
	}

	/**
	 * Each of these helpers only opens the matching GameDialog for the scene's activity.
	 */
	static void showHelp(MenuScene scene) {
		GameDialog.showHelpDialog(scene.activity);
	}

	static void showRank(MenuScene scene) {
		GameDialog.showRankDialog(scene.activity);
	}

	static void showSetting(MenuScene scene) {
		GameDialog.showSettingDialog(scene.activity);
	}

	static void showMore(MenuScene scene) {
		GameDialog.showMoreDialog(scene.activity);
	}

	public void initButtons() {
		/**
		 * 添加首页按钮 (开始、续玩、排行榜、设置)
		 */
   		// 添加粒子
   		ParticleSprite sprite = new ParticleSprite(activity, (int)(400.0f*(SystemUtil.scaleX)), (int)(240.0f*(SystemUtil.scaleY)), 20);
   		// The particle sprite is added first and made unclickable, so it does not take taps meant
   		// for the buttons.
   		sprite.setClickAble(false);
   		buttonLayer.add(sprite);
   		
		int h0 = 0;
		// The gap between buttons is 40 design units, scaled vertically.
		int verticalGap = (int) (40.0f * (SystemUtil.scaleY));
		// The full screen width is used to centre each button horizontally.
		int horizontalStep = SystemUtil.MAX_SCREEN_WIDTH;

		Resources res = activity.getResources();
		
		int x, y;
		
		// 开始按钮
		startButton = new GdyTextSprite(activity, 0, 60, h0, h0,
				AssetsUtil.gMenuFourNormalImage, res.getString(R.string.start_game));
		startButton.setSingleLine(true);
		startButton.setAlign(3);
		startButton.setTextSize(40);
		
		// Centred horizontally; for example, a 300-wide button on an 800-wide screen gets x = 250.
		x = (horizontalStep - startButton.getWidth()) / 2;
		// Keeps the vertical position the start button was created with.
		y = startButton.getY();
		
		startButton.setLocationInReality(x, y);
		buttonLayer.add(startButton);
		
		// Each following button is placed one button height plus the gap below the one above.
		y = startButton.getY() + startButton.getHeight() + verticalGap;
		helpButton = new GdyTextSprite(activity, 0, y, h0, h0,
				AssetsUtil.gMenuFourNormalImage, res.getString(R.string.help_menu));
		helpButton.setSingleLine(true);
		helpButton.setAlign(3);
		helpButton.setTextSize(40);
		
		x = (horizontalStep - helpButton.getWidth()) / 2;
		helpButton.setLocationInReality(x, y);
		buttonLayer.add(helpButton);
		
		// Uses the same y as the help button, so the two share one slot.
		resumeButton = new GdyTextSprite(activity, 0, y, h0, h0,
				AssetsUtil.gMenuFourNormalImage, res.getString(R.string.resume_game));
		resumeButton.setSingleLine(true);
		resumeButton.setAlign(3);
		resumeButton.setTextSize(40);
		
		x = (horizontalStep - resumeButton.getWidth()) / 2;
		resumeButton.setLocationInReality(x, y);
		// Hidden and unclickable, so it takes up no visible space and takes no taps.
		resumeButton.setVisible(false);
		resumeButton.setClickAble(false);
		buttonLayer.add(resumeButton);
		
		// Computed from the resume button's slot, which is the same as help's, so rank lands
		// directly below help.
		y = resumeButton.getY() + resumeButton.getHeight() + verticalGap;
		rankButton = new GdyTextSprite(activity, 0, y, h0, h0,
				AssetsUtil.gMenuFourNormalImage, res.getString(R.string.rank_menu));
		rankButton.setSingleLine(true);
		rankButton.setAlign(3);
		rankButton.setTextSize(40);
		
		x = (horizontalStep - rankButton.getWidth()) / 2;
		rankButton.setLocationInReality(x, y);
		buttonLayer.add(rankButton);
		
		y = rankButton.getY() + rankButton.getHeight() + verticalGap;
		settingButton = new GdyTextSprite(activity, 0, y, h0, h0,
				AssetsUtil.gMenuFourNormalImage, res.getString(R.string.setting_menu));
		settingButton.setSingleLine(true);
		settingButton.setAlign(3);
		settingButton.setTextSize(40);
		
		x = (horizontalStep - settingButton.getWidth()) / 2;
		settingButton.setLocationInReality(x, y);
		buttonLayer.add(settingButton);
		
		Point levelLogoPoint = LocationUtil.START_LOG_LOCATION;
		// The logo is added hidden and not clickable.
		logoSprite = new Sprite(activity, levelLogoPoint.x, levelLogoPoint.y, AssetsUtil.gValrorioImage);
		logoSprite.setClickAble(false);
		logoSprite.setVisible(false);
		buttonLayer.add(logoSprite);

		// 设置按钮监听
		setOnClickListener();
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// The exit flow opens, but the key is still passed to the base scene and its result
		// returned.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//弹出退出对话框
			UserLogout.exitApplication(activity, new MenuExitConfirmListener(this),
					null, new MenuExitDialogDismissListener(this));
		}
		return super.onKeyDown(keyCode);
	}

	/**
	 * 设置监听
	 */
	public void setOnClickListener() {
		// 开始按钮
		startButton.setOnDownClickListener(new StartButtonPressListener(this));
		// Press and release events get separate listener objects that hold this scene.
		startButton.setOnUpClickListener(new StartButtonReleaseListener(this));
		
		// 规则说明按钮
		helpButton.setOnDownClickListener(new HelpButtonPressListener(this));
		helpButton.setOnUpClickListener(new HelpButtonReleaseListener(this));
		
		// 续玩按钮
		resumeButton.setOnDownClickListener(new ResumeButtonPressListener(this));
		resumeButton.setOnUpClickListener(new ResumeButtonReleaseListener(this));
		
		// 排行榜按钮
		rankButton.setOnDownClickListener(new RankButtonPressListener(this));
		rankButton.setOnUpClickListener(new RankButtonReleaseListener(this));

		// 设置按钮
		settingButton.setOnDownClickListener(new SettingButtonPressListener(this));
		settingButton.setOnUpClickListener(new SettingButtonReleaseListener(this));
	}

	/**
	 * Shows a confirmation dialog with the start_notice message; both buttons are handled by
	 * listener objects that hold this scene.
	 */
	public void showNotice() {
		//显示提示信息
		AlertDialog amDlg = new AlertDialog.Builder(activity)
				.setTitle(R.string.text_about)
				.setMessage(R.string.start_notice)
				.setPositiveButton(R.string.ok, new MenuNoticeConfirmClickListener(this))
				.setNegativeButton(R.string.cancel, new MenuDismissDialogClickListener(this))
				.show();
	}
	

}
