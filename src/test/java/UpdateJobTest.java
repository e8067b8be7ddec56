import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrorio.app.shop.UpdateActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 任务11：升级：后台有新版本时启动就打开升级界面，下载升级包（显示进度）后交给安装程序 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpdateJobTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void startOpensUpdateScreenThatDownloadsAndInstalls() throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), "UTF-8"));
		data.getJSONObject("update").put("version_code", 2).put("version_name", "2.0");
		File copy = folder.newFile("data.json");
		Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));

		Play.start(copy);
		for (int i = 0; i < 300 && !(Play.top() instanceof UpdateActivity); i++) {
			Play.waitFor(100, null);
		}
		assertNotNull(Play.state(), Play.find(Play.root(), "版本：2.0"));

		// 不经 Play.step：它的 handOn 会取走发给安装程序的 intent
		Play.find(Play.root(), "立即升级").performClick();
		Intent install = null;
		for (int i = 0; i < 300 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File("stubs/backend/files/update.apk").length(), new File(install.getData().getPath()).length());
		assertNotNull(Play.find(Play.root(), "下载完成"));
	}
}
