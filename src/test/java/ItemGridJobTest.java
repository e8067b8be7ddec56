/*
 * Enters a round as the other job tests do and opens the in-round menu grid. It reads the item ids
 * from the grid's adapter and checks them in order. Then it runs two items: the rating item closes
 * the grid and shows a toast, and the leaderboard item opens an empty rank list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.Adapter;
import android.widget.GridView;

import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.adapter.ItemData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 局中菜单：项目表（赚取金币、游戏推荐的开关关着时不显示）和项目的动作 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemGridJobTest {
	@After
	public void stopServer() {
		Play.server.stop();
	}

	@Test
	public void menuButtonOpensGridWhoseItemsAct() throws Exception {
		Play.start(new File("stubs/backend/data.json"));
		assertEquals("now MenuScene", Play.waitFor(30000, "menu"));
		Play.step("tap 400,92");
		Play.step("tap 133,140");
		Play.step("tap 756,40");
		Dialog grid = Play.showingDialog();
		// item_grid is the GridView inside the dialog, and its adapter holds one ItemData per
		// entry shown.
		Adapter items = ((GridView) grid.findViewById(R.id.item_grid)).getAdapter();
		List ids = new ArrayList();
		for (int i = 0; i < items.getCount(); i++) {
			ids.add(((ItemData) items.getItem(i)).getId());
		}
		// The comparison checks the order of the ids, not only which ones are present.
		assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8), ids);

		Play.step("click 评分");
		// After the rating item, no dialog is showing, so the grid has closed.
		assertNull(Play.showingDialog());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_rate), ShadowToast.getTextOfLatestToast());

		// The grid closed, so it is opened again before the leaderboard item.
		Play.step("tap 756,40");
		Play.step("click 排行榜");
		// In this fresh run, the rank list shows the text for having no scores.
		assertNotNull(Play.find(Play.root(), "暂无成绩"));
	}
}
