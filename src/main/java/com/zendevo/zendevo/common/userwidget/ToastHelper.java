/*
 * Shows short and long toasts from string resources, plain text or inflated layouts, and keeps one
 * shared current toast. Each show first cancels the previous toast, so only the latest is ever on
 * screen, and every toast is built from the application instance, not from a caller's context.
 * Calls with a non-positive resource id or empty text leave the current toast as it is. The many
 * short-named methods forward to these few implementations, and cancelToast clears the shared
 * toast.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;

public abstract class ToastHelper {
	/**
	 * Shared by every method; replaced on each show and set to null only by cancelToast.
	 */
	private static Toast currentToast;

	public static void showToast(int resId) {
		// Ids ≤ 0 are ignored, and any toast already on screen keeps showing.
		if (resId > 0) {
			if (currentToast != null)
				currentToast.cancel();
			currentToast = Toast.makeText(ZendevoApplication.getInstance(), resId, Toast.LENGTH_SHORT);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
			currentToast.show();
		}
	}
	public static void showToastWithGravity(int resId,int gravity) {
				if (resId > 0) {
			if (currentToast != null)
				currentToast.cancel();
			currentToast = Toast.makeText(ZendevoApplication.getInstance(), resId, Toast.LENGTH_SHORT);
			currentToast.setGravity(gravity, 0, 0);
			currentToast.show();
		}
	}
	public static void showTextToast(String resText) {
		// Null or empty text is ignored without cancelling the current toast.
		if (!TextUtils.isEmpty(resText)) {
			if (currentToast != null)
				currentToast.cancel();
			currentToast = Toast.makeText(ZendevoApplication.getInstance(), resText, Toast.LENGTH_SHORT);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
			currentToast.show();
		}
	}

	/**
	 * Unlike the other methods, this one has no guard on its argument; the layout is inflated with
	 * no parent, so root layout_ attributes are not applied.
	 */
	public static void showViewToast(int viewId) {
		if (currentToast != null) {
			currentToast.cancel();
		}
		LayoutInflater inflate = LayoutInflater.from(ZendevoApplication.getInstance());
		View view = inflate.inflate(viewId, null);
		currentToast = new Toast(ZendevoApplication.getInstance());
		// The vertical offset is 70 dp in pixels, for example 140 px at density 2.0, which moves
		// the toast down from the centre.
		currentToast.setGravity(Gravity.CENTER, 0, (int) (70 * ZendevoApplication.getInstance().getResources().getDisplayMetrics().density));
		currentToast.setDuration(Toast.LENGTH_SHORT);
		currentToast.setView(view);
		currentToast.show();
	}

	public static void showLongToast(int resId) {
		if (resId > 0) {
			if (currentToast != null)
				currentToast.cancel();
			currentToast = Toast.makeText(ZendevoApplication.getInstance(), resId, Toast.LENGTH_LONG);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
			if (currentToast != null)
				currentToast.show();
		}
	}

	public static void showLongTextToast(String resText) {
		if (!TextUtils.isEmpty(resText)) {
			if (currentToast != null)
				currentToast.cancel();
			currentToast = Toast.makeText(ZendevoApplication.getInstance(), resText, Toast.LENGTH_LONG);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
			currentToast.show();
		}
	}

	/**
	 * The context argument is not used; the layout is inflated from the application instance and
	 * shown as a long toast.
	 */
	public static void showMessageToast(Context context, String message) {
		if (!TextUtils.isEmpty(message)) {
			if (currentToast != null)
				currentToast.cancel();
			LayoutInflater inflate = LayoutInflater.from(ZendevoApplication.getInstance());
			View view = inflate.inflate(R.layout.toast_view, null);
			TextView tv = (TextView) view.findViewById(R.id.toast_view_message_tv);
			tv.setText(message);
			currentToast = new Toast(ZendevoApplication.getInstance());
			currentToast.setGravity(Gravity.CENTER, 0, 0);
			currentToast.setDuration(Toast.LENGTH_LONG);
			currentToast.setView(view);
			currentToast.show();
		}
	}

	
	/**
	 * yoff is in pixels and is added to the centred position.
	 */
	public static void showMessageToastAt(Context context, String message, int yoff) {
		if (!TextUtils.isEmpty(message)) {
			if (currentToast != null)
				currentToast.cancel();
			LayoutInflater inflate = LayoutInflater.from(ZendevoApplication.getInstance());
			View view = inflate.inflate(R.layout.toast_view, null);
			TextView tv = (TextView) view.findViewById(R.id.toast_view_message_tv);
			tv.setText(message);
			currentToast = new Toast(ZendevoApplication.getInstance());
			currentToast.setGravity(Gravity.CENTER, 0, yoff);
			currentToast.setDuration(Toast.LENGTH_LONG);
			currentToast.setView(view);
			currentToast.show();
		}
	}
	/** 取消Toast提示 **/
	public static void cancelToast() {
		if (currentToast != null) {
			currentToast.cancel();
			// Clearing the field means the next show has nothing to cancel.
			currentToast = null;
		}

	}

	// The names under which the screens call the toasts above.
	public static void show(int resId) {
		showToast(resId);
	}

	public static void show(String text) {
		showTextToast(text);
	}

	/**
	 * The context is ignored; this behaves the same as show(String).
	 */
	public static void show(Context context, String text) {
		showTextToast(text);
	}

	public static void show(int resId, int gravity) {
		showToastWithGravity(resId, gravity);
	}

	public static void showToast(String text) {
		showTextToast(text);
	}

	public static void showToast(Context context, String text) {
		showTextToast(text);
	}

	public static void showShort(int resId) {
		showToast(resId);
	}

	public static void showMessage(int resId) {
		showToast(resId);
	}

	public static void showTip(int resId) {
		showToast(resId);
	}

	public static void showWarning(int resId) {
		showToast(resId);
	}

	public static void showErrorToast(int resId) {
		showToast(resId);
	}

	public static void showLong(int resId) {
		showLongToast(resId);
	}

	public static void showMessage(String text) {
		showTextToast(text);
	}

	public static void showText(String text) {
		showTextToast(text);
	}

	public static void showToastText(String text) {
		showTextToast(text);
	}

	public static void showWithOffset(Context context, String message, int yoff) {
		showMessageToastAt(context, message, yoff);
	}

	public static void showCustom(int layoutId) {
		showViewToast(layoutId);
	}

	public static void showLayout(int layoutId) {
		showViewToast(layoutId);
	}

	/** Shown only in a debuggable build. */
	public static void showDebugToast(String text) {
		// Reads the debuggable flag of the running app, so in a non-debuggable build the text is
		// dropped silently.
		if ((ZendevoApplication.getInstance().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			showTextToast(text);
		}
	}

	/**
	 * hide and cancel both do the same as cancelToast.
	 */
	public static void hide() {
		cancelToast();
	}

	public static void cancel() {
		cancelToast();
	}
}
