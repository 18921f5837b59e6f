/*
 * Full-width tip popup that shows one string resource below an anchor view and then hides itself.
 * showMessage dismisses any current tip, posts the show one second later and queues message 99 for
 * three seconds, which the handler turns into hide(), so a tip stays visible for about two
 * seconds.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;

public class TipPopupWindow extends PopupWindow {
	private Context context;
	private TextView messageText;
	/**
	 * Pixels to shift the popup left of the anchor's left edge when it is shown.
	 */
	private int xOffset = 150;

	public TipPopupWindow(Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.tip_popup, null);
		messageText = (TextView) layout.findViewById(R.id.tips);
		this.setContentView(layout);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.update();
		this.setAnimationStyle(R.style.tips_anim_style);
	}

	public void hide() {
		if (((Activity) context).isFinishing()) {
			return;
		}
		// Clears both the pending show runnable and the hide message, so a tip that was hidden
		// early does not reappear.
		handler.removeCallbacksAndMessages(null);
		dismiss();
	}

	public void showMessage(final View anchor, final int msgId) {
		if (!ZendevoApplication.isAppFrontGround)
			return;
		if (((Activity) context).isFinishing()) {
			return;
		}
		messageText.setText(context.getResources().getString(msgId));
		dismiss();
		// Drops an earlier pending hide, so a repeated call is not cut short by the previous
		// three-second timer.
		handler.removeMessages(99);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					showAsDropDown(anchor, -xOffset, 0);
					update();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
		handler.sendEmptyMessageDelayed(99, 3000);
	}

	/**
	 * Created with the constructing thread's looper, so the window must be built on a thread that
	 * has one, normally the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 99) {
				hide();
			}
		};
	};
}
