/*
 * Loads assets on an AsyncTask background thread, handing over the start scene's progress bar.
 * Then, back on the UI thread, it sets up the offer config and switches to the menu scene.
 */
package com.valrorio.game.gandengyan.scene;

import android.os.AsyncTask;

import com.valrorio.game.gandengyan.util.AssetsUtil;
import com.valrorio.game.gandengyan.util.OfferUtil;

/**
 * 异步加载资源、配置等文件，完成后直接跳转
 * 
 */
final class LoadAssetsTask extends AsyncTask {
	final StartScene startScene;
	LoadAssetsTask(StartScene startScene) {
		this.startScene = startScene;
	}
	@Override
	protected final void onPreExecute() {
	}
	@Override
	protected final Object doInBackground(Object... args) {
		//载入资源
		AssetsUtil.loadAsset(startScene.activity, startScene.progressBar);
		// onPostExecute never reads this result; it only marks the load as finished.
		return true;
	}
	@Override
	protected final void onPostExecute(Object result) {
		OfferUtil.initConfig(startScene.activity);
		startScene.activity.setScene(new MenuScene(startScene.activity));
	}
}
