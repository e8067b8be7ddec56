/*
 * Names every asset path the game uses and loads the images into static fields that other code
 * reads as shared global state. loadStartAsset fills the loading-screen images and needs no
 * progress sprite, while loadAsset loads the in-game images one by one and reports each step to a
 * ProgressSprite. The static image fields remain null until the matching load method has run, so
 * code that draws them has to wait for it. Both loaders pass gEncrypted to every loadImage call,
 * so that one flag governs how all images are read.
 */
package com.valrorio.game.gandengyan.base;

import android.content.Context;

import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.sprite.ProgressSprite;
import com.valrorio.game.engine.utils.GraphicsUtils;

/**
 * 本游戏默认有三类纹理。 1）直接的key 2）正常拍数的（A4 2-9JQKA1） 3）特殊拍（大王，小王，红牌，9之类）
 * 
 */
public class AssetNamesUtil {

	/**
	 * 是否启用加密
	 */
	public static final boolean gEncrypted = true;
	
	//
	//txt
	//============================================
	/**
	 * 文本资源目录
	 */
	public static final String ASSET_TXT_DIRECTORY_NAME = "txt/";
	/**
	 * The text asset paths spell out "txt/" instead of using ASSET_TXT_DIRECTORY_NAME, so changing
	 * that constant does not move them.
	 */
	public static final String ASSET_TXT_HELP = "txt/help";
	/**
	 * 关于游戏
	 */
	public static final String ASSET_TXT_ABOUT = "txt/about";
	public static final String ASSET_TXT_ITEM = "txt/item";
	public static final String ASSET_TXT_PLAYMETHOD = "txt/method";
	/**
	 * 默认的玩家人数
	 */
	public static final String ASSET_TXT_PLAYERCOUNT = "txt/player";

	//data
	//==================================================================
	//
	//data/panel/
	//==================================================================
	/**
	 * 游戏界面共用背景
	 */
	public static final String ASSET_NAME_MAIN_BACKGROUND = "data/game_background.png";
	/**
	 * 图片资源目录
	 */
	public static final String ASSET_DIRECTORY_NAME = "data/";
	
	/**
	 * 道具图片目录
	 */
	public static final String ASSET_ITEM_DIRECTORY = "data/item/";
	
	/**
	 * Like the main background and the start images, this path is written out in full rather than
	 * built from ASSET_DIRECTORY_NAME, so it would not follow a change to that directory.
	 */
	public static final String ASSET_NAME_BACKGROUND = "data/background.png";
	
	/**
	 * 头像的默认背景
	 */
	public static final String ASSET_NAME_HEAD_BACKGROUND = ASSET_DIRECTORY_NAME + "head_bg.png";
	
	/**
	 * 左上三个头像位置的头像，可能此时只需要显示其中的几个头像，也可能显示其中的头像
	 */
	public static final String ASSET_NAME_HEAD1 = ASSET_DIRECTORY_NAME + "head1.png";
	/**
	 * The numbered head paths map one to one onto gHead1 to gHead5 in loadAsset.
	 */
	public static final String ASSET_NAME_HEAD2 = ASSET_DIRECTORY_NAME + "head2.png";
	public static final String ASSET_NAME_HEAD3 = ASSET_DIRECTORY_NAME + "head3.png";
	public static final String ASSET_NAME_HEAD4 = ASSET_DIRECTORY_NAME + "head4.png";
	public static final String ASSET_NAME_HEAD5 = ASSET_DIRECTORY_NAME + "head5.png";
	
	
	/**
	 * 每个玩家信息栏目背景图片（名称，等级，牌数量，分数显示背景）
	 */
	public static final String ASSET_NAME_PLAYER_INFO = ASSET_DIRECTORY_NAME + "player_info.png";

	/**
	 * Resolves to the same file as ASSET_NAME_PLAYER_INFO, "data/player_info.png".
	 */
	public static final String ASSET_NAME_OUT_PLAYER_INFO = ASSET_DIRECTORY_NAME + "player_info.png";

	
	//==================================================================
	//
	//data/poker/
	//==================================================================
	/**
	 * 纸牌背景图片
	 */
	public static final String ASSET_NAME_POKER_BACKGROUND = ASSET_DIRECTORY_NAME + "poker_bg.png";
	
	/**
	 * 小王对应的牌
	 */
	public static final String ASSET_NAME_POKER_SMALL_WANG = ASSET_DIRECTORY_NAME + "poker_small_wang.png";
	/**
	 * 大王对应的牌
	 */
	public static final String ASSET_NAME_POKER_BIG_WANG = ASSET_DIRECTORY_NAME + "poker_big_wang.png";
	/**
	 * 两张“9”对应的牌
	 */
	public static final String ASSET_NAME_POKER_DUI = ASSET_DIRECTORY_NAME + "poker_dui.png";
	
	/**
	 * 表示纸牌正面的图片，里面的牌是A到K，4种花色的图片。(13列，4行)
	 */
	public static final String ASSET_NAME_POKER = ASSET_DIRECTORY_NAME +"poker.png";
	
	/**
	 * 剩余的牌的数量的背景图片
	 */
	public static final String ASSET_NAME_REMAIN_NUMBER = ASSET_DIRECTORY_NAME + "remain_number.png";
	
	//==================================================================
	//
	//data/button/
	//==================================================================
	/**
	 * 主界面上的按钮图片（设置，帮助，菜单）
	 */
	public static final String ASSET_NAME_MENU_BUTTON1 = ASSET_DIRECTORY_NAME + "menu_button1.png";
	/**
	 * In loadAsset the file ending in 1 fills the normal-state field and the file ending in 2
	 * fills the pressed-state field; the player and four-option menu pairs follow the same order.
	 */
	public static final String ASSET_NAME_MENU_BUTTON2 = ASSET_DIRECTORY_NAME + "menu_button2.png";
	
	/**
	 * 每个人信息栏下按钮图片（不出,出牌等）
	 */
	public static final String ASSET_NAME_PLAYER_BUTTON1 = ASSET_DIRECTORY_NAME + "player_button1.png";
	public static final String ASSET_NAME_PLAYER_BUTTON2 = ASSET_DIRECTORY_NAME + "player_button2.png";
	
	/**
	 * 主屏幕游戏信息（选项）4个图片
	 */
	public static final String ASSET_NAME_MENU1 = ASSET_DIRECTORY_NAME + "menu_four1.png";
	public static final String ASSET_NAME_MENU2 = ASSET_DIRECTORY_NAME + "menu_four2.png";
	
	//==================================================================
	//
	//data/logo
	//==================================================================
	public static final String ASSET_NAME_VALRORIO = ASSET_DIRECTORY_NAME +"valrorio.png";
	
	/**
	 * 等级图片
	 */
	public static final String ASSET_NAME_LEVEL_NO = ASSET_DIRECTORY_NAME +"level_no.png";
	
	/**
	 * Level images 1 to 6 go into gLevelImage1 to gLevelImage6, with ASSET_NAME_LEVEL_NO kept in
	 * its own field.
	 */
	public static final String ASSET_NAME_LEVEL1 = ASSET_DIRECTORY_NAME +"level1.png";
	public static final String ASSET_NAME_LEVEL2 = ASSET_DIRECTORY_NAME +"level2.png";
	public static final String ASSET_NAME_LEVEL3 = ASSET_DIRECTORY_NAME +"level3.png";
	public static final String ASSET_NAME_LEVEL4 = ASSET_DIRECTORY_NAME +"level4.png";
	public static final String ASSET_NAME_LEVEL5 = ASSET_DIRECTORY_NAME +"level5.png";
	public static final String ASSET_NAME_LEVEL6 = ASSET_DIRECTORY_NAME +"level6.png";
	
	/**
	 * 图标logo
	 */
	public static final String ASSET_NAME_DON = ASSET_DIRECTORY_NAME +"don.png";
	
	
	//==================================================================
	//
	//data/start
	//==================================================================
	/**
	 * 游戏启动加载背景图片
	 */
	public static final String ASSET_NAME_START_BACKGROUND = "data/start_background.png";
	/**
	 * 游戏启动提示文字图片
	 */
	public static final String ASSET_NAME_START_GANDENGYAN = "data/start_gandengyan.png";
	/**
	 * 游戏启动Loading 点
	 */
	public static final String ASSET_NAME_START_PERSON = "data/start_person.png";
	
	/**
	 * 加载进度条背景
	 */
	public static final String ASSET_NAME_START_PROGRESS_BG = "data/start_progress_bg.png";
	/**
	 * 进度条
	 */
	public static final String ASSET_NAME_START_PROGRESS = "data/start_progress.png";
	
	
	
	//------------------
	//audio
	//------------------
	
	/**
	 * 音频文件夹目录
	 */
	public static final String ASSET_AUDIO_DIRECTORY_NAME = "audio/";
	/**
	 * 背景音频-正在游戏中没切出之前，一直播放着的背景音频
	 */
	public static final String ASSET_AUDIO_BACKGROUND = ASSET_AUDIO_DIRECTORY_NAME + "background.ogg";
	
	/**
	 * 出牌声音
	 */
	public static final String ASSET_AUDIO_OUT = ASSET_AUDIO_DIRECTORY_NAME +"out.ogg";
	/**
	 * 炸弹声音
	 */
	public static final String ASSET_AUDIO_BOMB = ASSET_AUDIO_DIRECTORY_NAME +"bomb.ogg";

	
	/**
	 * 游戏-按键名称
	 */
	public static final String BUTTON_KEY_OUT_POKER = "out_poker";
	/**
	 * Button keys are plain identifiers, not asset paths, and are not combined with any directory.
	 */
	public static final String BUTTON_KEY_NO_OUT = "no_out";
	public static final String BUTTON_KEY_NOTICE = "notice";
	public static final String BUTTON_KEY_MENU = "menu";
	public static final String BUTTON_KEY_START = "start";
	
	//=================
	//
	//变量
	//================
	/**
	 * 服务器系统时间
	 */
	public static final String KEY_SYSTEM_TIME = "sysytem_time";
	/**
	 * Image 缓存Key，键值为当前用户手里放的最中间位置的那张牌（如果刚发完一轮牌，那么该轮特殊处理）。
	 * 可用来判断用户手发了很多牌，但是只有一部分需要显示
	 */
	public static final String KEY_POKER_MIDDLE = "poker_middle";
	

	//=====================
   //游戏界面上需要的图片的内容	begin
	//=====================
	public static EngineImage gDonImage = null;
	public static EngineImage gMainBackgroundImage = null;
	
	/**
	 * Each head field gets the image from the matching ASSET_NAME_HEAD* path at progress values 1
	 * to 6 of loadAsset.
	 */
	public static EngineImage gHeadBackground = null;
	public static EngineImage gHead1 = null;
	public static EngineImage gHead2 = null;
	public static EngineImage gHead3 = null;
	public static EngineImage gHead4 = null;
	public static EngineImage gHead5 = null;
	
	public static EngineImage gPlayerInfoImage = null;
	
	/**
	 * gPokerImage is the whole card sheet and gPokerAvgImages holds its pieces, so the array is
	 * only set once the split at progress 13 has run.
	 */
	public static EngineImage gPokerBackgroundImage = null;
	public static EngineImage gPokerBigWangImage = null;
	public static EngineImage gPokerDuiImage = null;
	public static EngineImage gPokerSmallWangImage = null;
	public static EngineImage gPokerImage = null;
	public static EngineImage[] gPokerAvgImages = null;	//将整张纸牌图片分解后的纸牌图片资源数组
	
	/**
	 * Loaded at progress 14, right after the card sheet is split.
	 */
	public static EngineImage gRemainNumberImage = null;
	
	/**
	 * Start-screen images are assigned only by loadStartAsset, never by loadAsset.
	 */
	public static EngineImage gStartGandengyanImage = null;
	public static EngineImage gStartPersonImage = null;
	/**
	 * Pieces of gStartPersonImage, cut by loadStartAsset with grid arguments 1 and 3.
	 */
	public static EngineImage[] gStartPersonImages = null;
	public static EngineImage gStartProgressImage = null;
	public static EngineImage gStartProgressBgImage = null;
	
	public static EngineImage gMenuButtonNormalImage = null;
	public static EngineImage gMenuButtonPressedImage = null;
	public static EngineImage gPlayerButtonNormalImage = null;
	public static EngineImage gPlayerButtonPressedImage = null;
	public static EngineImage gMenuFourNormalImage = null;
	public static EngineImage gMenuFourPressedImage = null;
	public static EngineImage gValrorioImage = null;
	
	/**
	 * Filled at progress 22, just before the six level images.
	 */
	public static EngineImage gLevelNoImage = null;
	
	/**
	 * Six separate fields, not an array; loadAsset fills one per progress step from 23 to 28.
	 */
	public static EngineImage gLevelImage1 = null;
	public static EngineImage gLevelImage2 = null;
	public static EngineImage gLevelImage3 = null;
	public static EngineImage gLevelImage4 = null;
	public static EngineImage gLevelImage5 = null;
	public static EngineImage gLevelImage6 = null;
	
	/**
	 * 加载游戏所需要的全部资源
	 */
	public static void loadAsset(Context context, ProgressSprite sprite){
		// The steps below go up to 29.
		sprite.setTotalProgress(29);
		//1.游戏启动的图标
		sprite.setCurrentProgress(0);
		// Progress is set to the number of finished steps before each load, so it reads k while
		// step k+1 is loading; adding or removing a load means changing the total and renumbering
		// every call after it.
		gDonImage = GraphicsUtils.loadImage(context, ASSET_NAME_DON, true, gEncrypted);
		
		//2.游戏内容
		//=============
		sprite.setCurrentProgress(1);
		gHeadBackground = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD_BACKGROUND, true, gEncrypted);
		sprite.setCurrentProgress(2);
		gHead1 = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD1, true, gEncrypted);
		sprite.setCurrentProgress(3);
		gHead2 = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD2, true, gEncrypted);
		sprite.setCurrentProgress(4);
		gHead3 = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD3, true, gEncrypted);
		sprite.setCurrentProgress(5);
		gHead4 = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD4, true, gEncrypted);
		sprite.setCurrentProgress(6);
		gHead5 = GraphicsUtils.loadImage(context, ASSET_NAME_HEAD5, true, gEncrypted);
		
		
		//3.每个玩家的信息的背景图片
		//=================
		sprite.setCurrentProgress(7);
		// Only one info background is loaded; ASSET_NAME_OUT_PLAYER_INFO points at the same file
		// and gets no field of its own.
		gPlayerInfoImage = GraphicsUtils.loadImage(context, ASSET_NAME_PLAYER_INFO, true, gEncrypted);
		
		//4.纸牌相关
		//=================
		sprite.setCurrentProgress(8);
		// The four card images that are not part of the sheet each get their own load, at progress
		// 8 to 11.
		gPokerBackgroundImage = GraphicsUtils.loadImage(context, ASSET_NAME_POKER_BACKGROUND, true, gEncrypted);
		sprite.setCurrentProgress(9);
		gPokerBigWangImage = GraphicsUtils.loadImage(context, ASSET_NAME_POKER_BIG_WANG, true, gEncrypted);
		sprite.setCurrentProgress(10);
		gPokerDuiImage = GraphicsUtils.loadImage(context, ASSET_NAME_POKER_DUI, true, gEncrypted);
		sprite.setCurrentProgress(11);
		gPokerSmallWangImage = GraphicsUtils.loadImage(context, ASSET_NAME_POKER_SMALL_WANG, true, gEncrypted);
		sprite.setCurrentProgress(12);
		// The card sheet is loaded with false as the third argument, as is the start person sheet;
		// these are the two images that are later cut into pieces.
		gPokerImage = GraphicsUtils.loadImage(context, ASSET_NAME_POKER, false, gEncrypted);
		sprite.setCurrentProgress(13);
		// Must follow the load above because it reads gPokerImage; the split counts as its own
		// progress step.
		gPokerAvgImages = GraphicsUtils.getSplitAveImage(gPokerImage, 4, 13, true);
		
		//5.剩余牌的数量图片
		//==============
		sprite.setCurrentProgress(14);
		gRemainNumberImage = GraphicsUtils.loadImage(context, ASSET_NAME_REMAIN_NUMBER, true, gEncrypted);
		
		//6.各种按钮图片
		//==============
		sprite.setCurrentProgress(15);
		// Menu and player buttons load as normal then pressed, taking progress 15 to 18.
		gMenuButtonNormalImage = GraphicsUtils.loadImage(context, ASSET_NAME_MENU_BUTTON1, true, gEncrypted);
		sprite.setCurrentProgress(16);
		gMenuButtonPressedImage = GraphicsUtils.loadImage(context, ASSET_NAME_MENU_BUTTON2, true, gEncrypted);
		sprite.setCurrentProgress(17);
		gPlayerButtonNormalImage = GraphicsUtils.loadImage(context, ASSET_NAME_PLAYER_BUTTON1, true, gEncrypted);
		sprite.setCurrentProgress(18);
		gPlayerButtonPressedImage = GraphicsUtils.loadImage(context, ASSET_NAME_PLAYER_BUTTON2, true, gEncrypted);
		
		//7.首页转出来的四个图片
		//=================
		sprite.setCurrentProgress(19);
		gMenuFourNormalImage = GraphicsUtils.loadImage(context, ASSET_NAME_MENU1, true, gEncrypted);
		sprite.setCurrentProgress(20);
		// The menu option images follow the same normal-then-pressed order, at progress 19 and 20.
		gMenuFourPressedImage = GraphicsUtils.loadImage(context, ASSET_NAME_MENU2, true, gEncrypted);
		
		//8.logo
		//=================
		sprite.setCurrentProgress(21);
		// The logo at progress 21 is separate from gDonImage, which is the very first load.
		gValrorioImage = GraphicsUtils.loadImage(context, ASSET_NAME_VALRORIO, true, gEncrypted);
		
		//9.等级
		//===================
		sprite.setCurrentProgress(22);
		gLevelNoImage = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL_NO, true, gEncrypted);
		sprite.setCurrentProgress(23);
		gLevelImage1 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL1, true, gEncrypted);
		sprite.setCurrentProgress(24);
		gLevelImage2 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL2, true, gEncrypted);
		sprite.setCurrentProgress(25);
		gLevelImage3 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL3, true, gEncrypted);
		sprite.setCurrentProgress(26);
		gLevelImage4 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL4, true, gEncrypted);
		sprite.setCurrentProgress(27);
		gLevelImage5 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL5, true, gEncrypted);
		sprite.setCurrentProgress(28);
		gLevelImage6 = GraphicsUtils.loadImage(context, ASSET_NAME_LEVEL6, true, gEncrypted);
		// The final call sets progress equal to the total of 29, marking loading as complete.
		sprite.setCurrentProgress(29);
	}
	
	
	/**
	 * Loads only the loading-screen images and reports no progress, so it can run before any
	 * ProgressSprite exists.
	 */
	public static void loadStartAsset(Context context){
		//1.游戏启动界面
		gStartGandengyanImage = GraphicsUtils.loadImage(context,ASSET_NAME_START_GANDENGYAN, true, gEncrypted);
		
		
		// Must be assigned before the split on the next line, which reads this field.
		gStartPersonImage =  GraphicsUtils.loadImage(context, ASSET_NAME_START_PERSON, false, gEncrypted);
		// Cuts the start person sheet with grid arguments 1 and 3; the frame array is null until
		// this line runs.
		gStartPersonImages = GraphicsUtils.getSplitAveImage(gStartPersonImage,1, 3, true);
		
		// None of these last loads reads another field, so their order among themselves does not
		// change the result.
		gStartProgressBgImage = GraphicsUtils.loadImage(context, ASSET_NAME_START_PROGRESS_BG, true, gEncrypted);
		gStartProgressImage = GraphicsUtils.loadImage(context, ASSET_NAME_START_PROGRESS, true, gEncrypted);
	}
	
	//=====================
   //游戏界面上需要的图片的内容	END
	//=====================
	
}
