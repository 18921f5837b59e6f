/*
 * Fixed-width dialog that shows an animated GIF chosen by theme, a title and a confirm button that
 * closes it. The constructor inflates the layout, wires the views and then sizes the window.
 * Dismissing, by button or otherwise, releases the GIF view and stores a preference flag marking
 * this prompt as already shown.
 */
package com.zendevo.zendevo.common.userwidget;

import app.prefs.AppPrefs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.gif.GifView;

public class GifLoadingDialog extends Dialog implements View.OnClickListener {

	public Context context;
	/**
	 * Screen density read once in the constructor; initViews needs it, so it must be set before
	 * initViews runs.
	 */
	float density;

	TextView confirmButton;
	GifView gifView;
	TextView titleText;

	private View contentView;

	public GifLoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		density = getScreenDensity(getContext());
		contentView = View.inflate(getContext(), R.layout.blue_light_rotate_anim_loading_layout, null);

		initViews();

		// 设置内容View
		setContentView(contentView);

		// 设置对话框宽度
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Converts 270 dp to pixels: at density 2.0 the window is 540 px wide, and its height
		// follows the content.
		layoutParams.width = (int) (270 * density);
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(layoutParams);
	}

	private float getScreenDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	private void initViews() {
		confirmButton = (TextView) contentView.findViewById(R.id.btn_conformFeedback);
		confirmButton.setOnClickListener(this);
		gifView = (GifView) contentView.findViewById(R.id.gifView_dialog);
		titleText = (TextView) contentView.findViewById(R.id.tv_dialog_title_view);
		// themeStyle 0 selects the deep-theme drawable; any other value selects the regular one.
		gifView.setGifImage(
				AppGlobals.appSetting.themeStyle == 0 ? R.drawable.dialog_deep_unselected : R.drawable.dialog_unselected);
		// Sets the GIF size to 240 by 135 dp, which is 480 by 270 px at density 2.0.
		gifView.setDisplaySize((int) (240 * density), (int) (135 * density));
		gifView.setGifImageType(GifView.GifImageType.COVER);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Setting the field to null after release means a second dismiss skips release; the
		// preference flag is written again on every call.
		if (gifView != null) {
			gifView.release();
			gifView = null;
		}
		// 记录该提示已显示过
		new AppPrefs(ZendevoApplication.getInstance()).setRedBlueLightsAreaDialog(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_conformFeedback) {
			dismiss();
		}
	}
}
