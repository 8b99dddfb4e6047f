/*
 * A sign-in dialog that inflates its layout, binds views through xUtils injection, and shows
 * either the sign-in prompt or an already-signed-in panel, depending on the flag passed in. Taps
 * on the table link, the prompt row and the signed-in panel go through onBookInClicked and onClick
 * to the supplied listener, which tells them apart by view id.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserBookInDialog extends Dialog implements View.OnClickListener {


	private int theme;
	private Context context;
	
	private MyUserBookInListener listener;
	
	@ViewInject(R.id.signalready_img)
	private ImageView signalready_img;
	
	@ViewInject(R.id.dialog_userbookin_looktable)
	private TextView userbookinLooktable;

	@ViewInject(R.id.signalready_layout)
	private LinearLayout signalreadyLayout;

	@ViewInject(R.id.signalready_textview)
	private TextView signalready_textview;

	@ViewInject(R.id.dialog_userbookin_text)
	private TextView userbookinText;

	@ViewInject(R.id.dialog_userbookin_text_rl)
	private RelativeLayout userbookinTextRl;

	/**
	 * Only the four-argument constructor sets this, so the other constructors always show the
	 * prompt state.
	 */
	private boolean isTodaySigned=false;	//今天是否签到过，默认没签到
	
	public UserBookInDialog(Context context, int theme,boolean isTodaySigned,MyUserBookInListener listener) {
		super(context, theme);
		this.context = context;
		this.isTodaySigned=isTodaySigned;
		this.listener = listener;
	}
	
	public UserBookInDialog(Context context,MyUserBookInListener listener){
		super(context);
		this.context = context;
		this.listener = listener;
	}

	protected UserBookInDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//删除标题栏  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		View view = View.inflate(context, R.layout.dialog_userbookin, null);
		RelativeLayout dialog_bg_inner = (RelativeLayout) view.findViewById(R.id.dialog_bg_inner);
		dialog_bg_inner.setBackgroundResource(android.R.color.transparent);

		// Same view as the line above, so this drawable replaces the transparent background just
		// set.
		RelativeLayout dialog_bg_inner1 = (RelativeLayout) view.findViewById(R.id.dialog_bg_inner);

		dialog_bg_inner1.setBackgroundResource(R.drawable.dialog_userbookin_bg);

		setContentView(view);
		// The @ViewInject fields stay null until this runs, so it must precede the branches below;
		// it also wires the @Event handler.
		x.view().inject(UserBookInDialog.this,view);

		if(isTodaySigned){
			signalready_img.setImageResource(R.mipmap.icon_qdcg);

			userbookinText.setVisibility(View.GONE);
			signalreadyLayout.setVisibility(View.VISIBLE);

			TextPaint tp =  signalready_textview.getPaint();
			tp.setFakeBoldText(true);

			// The prompt row stays visible here with its text hidden, so clicks on it are turned
			// off.
			userbookinTextRl.setClickable(false);
		}else {
			userbookinText.setVisibility(View.VISIBLE);
			signalreadyLayout.setVisibility(View.GONE);

			TextPaint tp =  userbookinText.getPaint();
			tp.setFakeBoldText(true);

			userbookinTextRl.setClickable(true);
		}

	}


	@Event(value = {R.id.dialog_userbookin_looktable,R.id.dialog_userbookin_text_rl,R.id.signalready_layout})
	private void onBookInClicked(View view){
		// Lets the annotated handler and the public onClick share one path to the listener.
		onClick(view);
	}
	
	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
	
	public interface MyUserBookInListener{
		void onClick(View view);
	}
}
