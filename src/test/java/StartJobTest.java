/*
 * Follows a cold start from the StartScene to the MenuScene. It then waits for the background
 * login and ad-config requests to finish, and checks the results saved to preferences and the
 * database.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valrorio.api.base.AdUtil;
import com.valrorio.api.base.UserLogin;
import com.valrorio.app.base.dao.BaseDao;
import com.valrorio.game.gandengyan.scene.MenuScene;
import com.valrorio.game.gandengyan.scene.StartScene;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 启动画面后进入主菜单，登录保存了用户号和推荐应用，广告配置存库并交给 AdUtil */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void startShowsLoadingThenMenuAndLogsIn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Play.start(new File("stubs/backend/data.json"));
		// Right after start the loading scene is showing; the menu comes only after waiting.
		assertTrue(Play.currentScene() instanceof StartScene);
		Play.waitFor(30000, "menu");
		assertTrue(Play.currentScene() instanceof MenuScene);
		// Login and config arrive after the menu appears, so the loop polls for up to ten seconds
		// until both are present. userId is -1 until a login has been saved.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
				&& (AdUtil.getConfigData() == null || userId(app) < 0);) {
			Play.waitFor(100, null);
		}
		// The backend registers new users with ids counting up from 1, so a saved login has a
		// positive id.
		assertTrue(userId(app) > 0);
		BaseDao dao = new BaseDao(app);
		assertEquals("com.example.recommended", dao.findApp(4).getPkg());
		assertNotNull(AdUtil.getConfigData());
		// Type "1" is the ad type under which the config was stored for app 4.
		assertEquals(4, dao.findConfig(4, "1").getAppId());
	}

	static int userId(Context app) {
		return app.getSharedPreferences(UserLogin.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
				.getInt(UserLogin.PREFERENCE_KEY_USER_ID, -1);
	}
}
