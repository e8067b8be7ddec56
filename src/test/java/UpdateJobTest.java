/*
 * Starts the app against a copy of the backend data whose update entry is raised to version code
 * 2, so the start-up check opens UpdateActivity. Tapping 立即升级 downloads the file and ends in an
 * install intent whose file must match the served package byte count. A second, hand-made server
 * sends the package without a length to show DownloadFile still finishes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valrorio.api.base.DownloadFile;
import com.valrorio.api.base.Listener;
import com.valrorio.app.shop.UpdateActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

/** 升级：后台有新版本时启动就打开升级界面，下载升级包（显示进度）后交给安装程序 */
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
		// The update screen opens only after the start-up check answers, so the loop polls for up
		// to 30 seconds. Play.state() becomes the failure message if the version text is never
		// found.
		for (int i = 0; i < 300 && !(Play.top() instanceof UpdateActivity); i++) {
			Play.waitFor(100, null);
		}
		assertNotNull(Play.state(), Play.find(Play.root(), "版本：2.0"));

		// 不经 Play.step：它的 handOn 会取走发给安装程序的 intent
		Play.find(Play.root(), "立即升级").performClick();
		Intent install = null;
		// Each round sleeps for the download thread, then idles the main looper so posted progress
		// and completion callbacks run. It then looks for a started activity, for up to 15
		// seconds.
		for (int i = 0; i < 300 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Equal lengths between the source package and the downloaded file show the whole body
		// arrived.
		assertEquals(new File("stubs/backend/files/update.apk").length(), new File(install.getData().getPath()).length());
		assertNotNull(Play.find(Play.root(), "下载完成"));

		// 服务器不给长度（分块传输）时，下完也算完成
		byte[] apk = Files.readAllBytes(new File("stubs/backend/files/update.apk").toPath());
		HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		chunked.createContext("/", ex -> {
			// A length of 0 makes the JDK HttpServer send a chunked body with no Content-Length
			// header.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(apk);
			ex.close();
		});
		chunked.start();
		// A one-element array lets the listener, an anonymous class, record the finished path.
		String[] done = new String[1];
		new DownloadFile(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + chunked.getAddress().getPort() + "/u.apk",
				"u.apk", new Listener.DownloadListener() {
					// Only completion is recorded; a download that never completes leaves done[0]
					// null, and the final length check then fails.
					public void onDownloadOk(String filePath) { done[0] = filePath; }
					public void onDownloadStart(int totalSize) {}
					public void onDownloadProgress(int totalSize, int completeSize, String percent) {}
					public void onDownloadError() {}
					public void onDownloadBreak() {}
				});
		for (int i = 0; i < 100 && done[0] == null; i++) {
			Play.waitFor(50, null);
		}
		chunked.stop(0);
		assertEquals(apk.length, new File(done[0]).length());
	}
}
