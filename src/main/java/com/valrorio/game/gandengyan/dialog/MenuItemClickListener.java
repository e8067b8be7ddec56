/*
 * Handles taps in the main menu grid. It closes GameDialog.menuDialog, reads the item id from the
 * tapped row and runs that item's action: opening another dialog here, or handing off to the
 * market, feedback, update or offer flows. It relies on showMenuDialog having set menuDialog and
 * on the context being an Activity.
 */
package com.valrorio.game.gandengyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorio.api.base.Update;
import com.valrorio.game.engine.utils.SystemUtil;
import com.valrorio.game.gandengyan.R;
import com.valrorio.game.gandengyan.util.OfferUtil;
import com.valrorio.game.gandengyan.util.RankUtil;
import com.valrorio.game.gandengyan.util.ToolUtil;
import com.umeng.fb.UMFeedbackService;

/**
 * 菜单点击事件
 *
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;
	MenuItemClickListener(Context context) {
		this.context = context;
	}
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// menuDialog is non-null here because showMenuDialog sets it before it attaches this
		// listener.
		GameDialog.menuDialog.dismiss();
		TextView mark = (TextView) view.findViewById(R.id.item_list_item_id);
		String markStr = mark.getText().toString();
		// The id comes from the hidden item_list_item_id text, not from the list position.
		int itemId = Integer.parseInt(markStr);
		switch (itemId) {
		case 1: // 排行榜
			RankUtil.openRank();
			break;
		case 2: // 设置
			GameDialog.showSettingDialog(context);
			break;
		case 3: // 声音设置
			GameDialog.showAudioDialog(context);
			break;
		case 4: // 分享
			GameDialog.shareGame(context);
			break;
		case 5: // 评分
			Resources res = context.getResources();
			Toast.makeText(context, res.getString(R.string.toast_rate), Toast.LENGTH_SHORT).show();
			break;
		case 6: // 提建议
			UMFeedbackService.setGoBackButtonVisible();
			UMFeedbackService.openUmengFeedbackSDK(context);
			break;
		case 7: // 关于
			// Built once, with the help layout but the txt/about text; LinkMovementMethod makes
			// the links in that text tappable.
			if (GameDialog.aboutDialog == null) {
				GameDialog.aboutDialog = new Dialog(context, R.style.MyDialog);
				GameDialog.aboutDialog.setCanceledOnTouchOutside(true);
				GameDialog.aboutDialog.setContentView(R.layout.help);
				TextView textView = (TextView) GameDialog.aboutDialog.findViewById(R.id.help_text);
				textView.setTextScaleX(SystemUtil.scale);
				textView.setTextSize(16.0f);
				String about = ToolUtil.getFromAssets(context, "txt/about");
				textView.setText(Html.fromHtml(about));
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			}

			GameDialog.aboutDialog.show();
			break;
		case 8: // 帮助
			GameDialog.showHelpDialog(context);
			break;
		case 9: // 更多游戏
			Resources res9 = context.getResources();
			String developerName = res9.getString(R.string.developer);
			Uri uri;
			try {
				// The market URI searches for the publisher name taken from resources. If no app
				// can handle it, a toast is shown instead.
				uri = Uri.parse("market://search?q=pub:\"" + developerName + "\"");
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(context, res9.getString(R.string.toast_search), Toast.LENGTH_SHORT).show();
			}
			break;
		case 10: // 应用升级
			// Kept in GameDialog so that UpdateResultListener can dismiss it when the check
			// answers; the user may also cancel it.
			GameDialog.progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.checking));
			GameDialog.progressDialog.setCancelable(true);
			new Update(context, new UpdateResultListener(
					context));
			break;
		case 11: // 赚取金币
			OfferUtil.showOffer((Activity) context);
			break;
		// Ids without a case, such as 12, do nothing.
		default:
			break;
		}
	}
}
