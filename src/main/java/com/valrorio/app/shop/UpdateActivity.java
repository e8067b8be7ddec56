/*
 * Builds the update screen in code from the UpdateData passed in the intent: version, size and
 * description, a hidden progress bar, an upgrade button and, unless the update is mandatory, a
 * leave button. The upgrade button starts a DownloadFile whose listener posts progress to
 * showProgress on the UI thread and, on success, calls install. updateData, downloadFile and
 * downloadButton are package-visible so the listener classes can reach them.
 */
package com.valrorio.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrorio.api.base.DownloadFile;
import com.valrorio.api.base.Update;
import com.valrorio.api.base.data.UpdateData;

import java.io.File;

/**
 * 升级界面：显示升级信息，下载升级包并交给系统安装
 * 强制升级（flag为2）时不提供离开按钮
 */
public class UpdateActivity extends Activity {
	UpdateData updateData = null;
	DownloadFile downloadFile = null;
	Button downloadButton = null;
	private ProgressBar progressBar = null;
	private TextView progressText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateData = (UpdateData) getIntent().getSerializableExtra("update_data");
		// Without the extra there is nothing to show, so the activity closes before building any
		// view.
		if (updateData == null) {
			finish();
			return;
		}
		setTitle("应用升级");

		LinearLayout contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(20, 20, 20, 20);
		TextView versionText = new TextView(this);
		versionText.setText("版本：" + updateData.getVersionName());
		contentLayout.addView(versionText);
		TextView sizeText = new TextView(this);
		// formatFileSize turns the byte count into short text with a unit.
		sizeText.setText("大小：" + Formatter.formatFileSize(this, updateData.getSize()));
		contentLayout.addView(sizeText);
		TextView descText = new TextView(this);
		descText.setText(updateData.getDesc());
		contentLayout.addView(descText);

		// Built hidden; showProgress makes it visible when the first download callback arrives.
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setVisibility(View.GONE);
		contentLayout.addView(progressBar);
		progressText = new TextView(this);
		contentLayout.addView(progressText);

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		downloadButton = new Button(this);
		downloadButton.setText("立即升级");
		// A weight of 1 on each button splits the row evenly when both buttons are present.
		downloadButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f));
		downloadButton.setOnClickListener(new UpdateDownloadClickListener(this));
		buttonLayout.addView(downloadButton);
		// For a mandatory update the screen offers no button to skip it.
		if (updateData.getFlag() != Update.FLAG_MUST_UPDATE) {
			Button leaveButton = new Button(this);
			leaveButton.setText("以后再说");
			leaveButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f));
			leaveButton.setOnClickListener(new UpdateLeaveClickListener(this));
			buttonLayout.addView(leaveButton);
		}
		contentLayout.addView(buttonLayout);

		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(contentLayout);
		setContentView(scrollView);
	}

	/**
	 * 显示下载进度；retry为true时可重新下载
	 */
	void showProgress(int totalSize, int completeSize, String text, boolean retry) {
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setMax(totalSize);
		progressBar.setProgress(completeSize);
		progressText.setText(text);
		downloadButton.setEnabled(retry);
	}

	/**
	 * 把下载好的升级包交给系统安装
	 */
	void install(String filePath) {
		// ACTION_VIEW with the APK MIME type asks the system to open the file with the package
		// installer; NEW_TASK starts that installer in its own task.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
