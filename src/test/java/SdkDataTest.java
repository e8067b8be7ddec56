/*
 * Checks the SDK's local bookkeeping: IsFree's allowance of uses on the install day, and the
 * Converter parsers, whose config and login results are read back through a fresh BaseDao. The
 * steps in storedAndParsed run in order, and later assertions depend on rows saved by earlier
 * ones.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valrorio.api.base.IsFree;
import com.valrorio.api.base.data.ConfigData;
import com.valrorio.app.base.convert.Converter;
import com.valrorio.app.base.dao.BaseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SDK 的本地数据：免费次数（IsFree），配置、推荐应用和消息的保存与读取，服务器 JSON 的解析
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SdkDataTest {

	/** 刚安装的当天：先送 5 个，再免费 5 个，之后的要付费 */
	@Test
	public void freeUses() {
		Context context = RuntimeEnvironment.getApplication();
		// Ten different names in a row are all allowed on the install day, five given and five
		// free by the class comment, so the eleventh new name is refused.
		for (int i = 1; i <= 10; i++) {
			assertTrue("item" + i, IsFree.Go(context, "item" + i));
		}
		assertFalse(IsFree.Go(context, "item11"));
		assertTrue("送过的还能用", IsFree.Go(context, "item1"));
		assertTrue("免费过的还能用", IsFree.Go(context, "item7"));
		// Pay unlocks a name that was refused, so the same call now returns true.
		IsFree.Pay(context, "item11");
		assertTrue("付费后能用", IsFree.Go(context, "item11"));
	}

	@Test
	public void storedAndParsed() {
		Context context = RuntimeEnvironment.getApplication();
		BaseDao dao = new BaseDao(context);
		assertEquals(1, Converter.getConfigData(context,
				"{\"app_id\":4,\"type\":1,\"switch_of_qian\":1,\"extension4\":1}").getQianSwitch());
		// The same app_id 4 and type 1 replace the first config rather than add one. extension4 is
		// absent here, so it reads 0.
		Converter.getConfigData(context, "{\"app_id\":4,\"type\":1,\"extension_str1\":\"s\"}");
		ConfigData config = dao.findConfig(4, "1");
		assertEquals("只保留最新的一条配置", 0, config.getExtension4());
		assertEquals("s", config.getExtensionStr1());
		assertNull(dao.findConfig(4, "2"));

		String apps = "\"apps\":[{\"id\":5,\"name\":\"a\",\"icon\":\"a.png\"},{\"id\":6,\"name\":\"b\"}]";
		assertEquals(9, Converter.getLoginDataJSON(context, "{\"user\":{\"user_id\":9}," + apps + "}").getId());
		// findApp(5) picks at random among apps other than id 5. Eight tries make a wrong pick
		// likely to show, since only b (id 6) qualifies.
		for (int n = 0; n < 8; n++) {
			assertEquals("随机取，但不取本应用", "b", dao.findApp(5).getName());
		}
		assertNull("没有 user 时不返回用户", Converter.getLoginDataJSON(context, "{\"apps\":[{\"id\":6,\"name\":\"c\"}]}"));
		assertEquals("按 ID 替换", "c", dao.findApp(5).getName());

		dao.insert(Converter.getMessageData("{\"id\":3,\"title\":\"t\"}"), BaseDao.SINGLE_MESSAGE);
		dao.insert(Converter.getMessageData("{\"id\":7}"), BaseDao.SINGLE_MESSAGE);
		assertEquals("3,7", dao.getLocalMessageId());
		// An argument that is not a plain id list removes no message, while a plain id removes
		// just that one.
		dao.deleteOutDateMessage("0) or (1=1");
		assertEquals("3,7", dao.getLocalMessageId());
		dao.deleteOutDateMessage("3");
		assertEquals("7", dao.getLocalMessageId());

		assertEquals(2, Converter.getUpdateDataJSON("{\"version_code\":2}").getVersionCode());
		// Null and malformed JSON make each parser return null rather than throw. The failed
		// config parses leave the stored row unchanged.
		for (String bad : new String[] { null, "{bad" }) {
			assertNull(Converter.getConfigData(context, bad));
			assertNull(Converter.getLoginDataJSON(context, bad));
			assertNull(Converter.getUpdateDataJSON(bad));
			assertNull(Converter.getMessageData(bad));
		}
		assertEquals("坏配置不覆盖", "s", dao.findConfig(4, "1").getExtensionStr1());
	}
}
