/*
 * Shows a message passed in the "msg" extra, building its whole interface in code. onCreate reads
 * a serializable MessageData and calls init, or finishes if the extra is missing. init shows the
 * title and HTML content above a row of three equal-width buttons: a hidden spacer, a confirm
 * button and a hidden "more" button.
 */
package com.valrorio.api.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.valrorio.api.base.data.MessageData;

public class MessgeActivity extends Activity {
	/**
	 * Set to this in onCreate before init runs, since init builds every view through it.
	 */
	MessgeActivity activity = null;
	private MessageData message = null;	//	消息实体
	private LinearLayout contentLayout = null;
	private TextView contentText = null;
	private LinearLayout buttonLayout = null;
	private Button confirmButton = null;
	private Button moreButton = null;
	
	/**
	 * Needs message to be non-null, because it reads the title and content directly.
	 */
	public void init(){
		activity.setTitle(this.message.getTitle());
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.activity.setContentView(contentLayout);
		contentText = new TextView(activity);
		contentText.setText(Html.fromHtml(this.message.getContent()));
		contentLayout.addView(contentText);
		
		buttonLayout = new LinearLayout(activity);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, 10, 0, 10);
		// INVISIBLE keeps the spacer's space in the layout. With weight 1 on each of the three
		// buttons, confirm always takes the middle third of the row.
		Button emptyButton = new Button(activity);
		buttonLayout.addView(emptyButton);
		emptyButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1f));
		emptyButton.setVisibility(View.INVISIBLE);
		confirmButton = new Button(activity);
		confirmButton.setText("\u786e\u5b9a");
		confirmButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1f));
		buttonLayout.addView(confirmButton);
		moreButton = new Button(activity);
		moreButton.setText("\u67e5\u770b\u66f4\u591a");
		moreButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1f));
		buttonLayout.addView(moreButton);
		contentLayout.addView(buttonLayout);
		
		confirmButton.setOnClickListener(new MessageBackClickListener(activity));
		// The more button starts hidden, so a subclass that overrides more() must make it visible
		// for users to reach it.
		moreButton.setVisibility(View.INVISIBLE);
		moreButton.setOnClickListener(new MessageMoreClickListener(activity));
		
	}
	
	/**
	 * 继承该类的activity必须覆盖该方法，定义查看更多按钮需要做的操作
	 * */
	public void more(){};
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.activity = this;
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			this.message = (MessageData) bundle.getSerializable("msg");
			if(this.message!=null){
				this.init();
				return;
			}
		}
		// Reached when there is no extras bundle or no "msg" entry, so the activity closes without
		// showing anything.
		this.activity.finish();
	}
}
