/*
 * Checks that in-game background music stops and restarts with the activity's pause and resume. It
 * also checks that the sound settings dialog writes each slider, mute and preset change to
 * preferences. The music player is read from a private static field of ToolUtil, so the test sees
 * the same MediaPlayer the game controls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.valrorio.game.gandengyan.MainActivity;
import com.valrorio.game.gandengyan.config.GameConfig;
import com.valrorio.game.gandengyan.util.ToolUtil;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** 声音：局中放背景音乐，随活动暂停和继续；声音设置的滑条、静音和默认按钮保存音量 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void musicFollowsTheActivityAndVolumesAreSaved() throws Exception {
		MainActivity main = Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		// backgroundPlayer is private and static, so it is read by reflection with a null target.
		Field field = ToolUtil.class.getDeclaredField("backgroundPlayer");
		field.setAccessible(true);
		MediaPlayer music = (MediaPlayer) field.get(null);
		assertTrue(music.isPlaying());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		assertFalse(music.isPlaying());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		assertTrue(music.isPlaying());

		Play.step("tap 756,40");
		Play.step("click 声音设置");
		// Preferences are read with a default of -1, so a missing key can be told apart from a
		// volume of 0.
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(GameConfig.DATA_NAME, Context.MODE_PRIVATE);
		Play.step("seek seek_music 7");
		assertEquals(7, prefs.getInt(GameConfig.KEY_MUSIC_VOLUME, -1));
		// The slider's 0–10 value becomes a player volume by dividing by ten: 7 gives 0.7.
		assertEquals(0.7f, shadowOf(music).getLeftVolume(), 0.001f);
		Play.step("seek seek_sound 4");
		assertEquals(4, prefs.getInt(GameConfig.KEY_SOUND_VOLUME, -1));
		Play.step("click img_music_mute");
		assertEquals(0, prefs.getInt(GameConfig.KEY_MUSIC_VOLUME, -1));
		// The preset button restores 5, the level checked here after the mute set 0.
		Play.step("click img_music_preset");
		assertEquals(5, prefs.getInt(GameConfig.KEY_MUSIC_VOLUME, -1));
		Play.step("click img_sound_mute");
		assertEquals(0, prefs.getInt(GameConfig.KEY_SOUND_VOLUME, -1));
	}
}
