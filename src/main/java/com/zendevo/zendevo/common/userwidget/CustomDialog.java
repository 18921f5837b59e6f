/*
 * Provides a themed dialog and two builders for it. The dialog's helpers find a view by id in its
 * content and attach a click listener or set a checked state; they do nothing when the id is
 * missing or the view is the wrong type, so they only work after a content view is set.
 * DialogBuilder fills a layout of the caller's choosing, sets texts by id, and applies the window
 * size and the cancelable flag. Builder fills the fixed tips_dialog layout with a message, an
 * optional title and up to two buttons, and hides any button whose text was never set.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/** Sets the click listener of the view with this id in the dialog's layout. */
	public void setOnViewClickListener(int id, View.OnClickListener listener) {
		// findViewById searches only the content view, so an id from another layout, or a call
		// made before setContentView, is skipped silently.
		View view = findViewById(id);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * Another name for setOnViewClickListener; the next three methods forward to it in the same
	 * way.
	 */
	public void setOnClickListener(int id, View.OnClickListener listener) {
		setOnViewClickListener(id, listener);
	}

	public void setOnClick(int id, View.OnClickListener listener) {
		setOnViewClickListener(id, listener);
	}

	public void setViewClickListener(int id, View.OnClickListener listener) {
		setOnViewClickListener(id, listener);
	}

	public void setClickListener(int id, View.OnClickListener listener) {
		setOnViewClickListener(id, listener);
	}

	/** Checks or clears the checkable view with this id. */
	public void setChecked(int id, boolean checked) {
		View view = findViewById(id);
		// instanceof is false for null, so a missing id and a view that is not Checkable are both
		// left unchanged.
		if (view instanceof android.widget.Checkable) {
			((android.widget.Checkable) view).setChecked(checked);
		}
	}

	public boolean isChecked(int id) {
		View view = findViewById(id);
		// A missing or non-checkable view reads as false, the same as an unchecked box.
		return view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked();
	}

	/**
	 * Builds a dialog over a layout of the caller's: the layout, texts for views in it, the window
	 * size and whether it can be cancelled.
	 */
	public static class DialogBuilder {
		private final Context context;
		private int layoutId;
		private int width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		private boolean cancelable = true;
		/**
		 * LinkedHashMap applies texts in the order they were first set; setting the same id again
		 * replaces its text but keeps its first position.
		 */
		private final java.util.Map<Integer, String> texts = new java.util.LinkedHashMap<>();

		public DialogBuilder(Context context) {
			this.context = context;
		}

		public DialogBuilder setLayoutId(int layoutId) {
			this.layoutId = layoutId;
			return this;
		}

		public DialogBuilder setLayout(int layoutId) {
			return setLayoutId(layoutId);
		}

		public DialogBuilder setContentView(int layoutId) {
			return setLayoutId(layoutId);
		}

		public DialogBuilder setSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public DialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public DialogBuilder setText(int id, String text) {
			texts.put(id, text);
			return this;
		}

		/**
		 * The content view is set first because the text lookups below search it; the window size
		 * is applied last.
		 */
		public CustomDialog build() {
			CustomDialog dialog = new CustomDialog(context, R.style.dialog_new);
			dialog.setContentView(layoutId);
			for (java.util.Map.Entry<Integer, String> e : texts.entrySet()) {
				View view = dialog.findViewById(e.getKey());
				// Ids that are not found, or whose view is not a TextView, are skipped.
				if (view instanceof TextView) {
					((TextView) view).setText(e.getValue());
				}
			}
			dialog.setCancelable(cancelable);
			// The size is applied only when the dialog has a window.
			if (dialog.getWindow() != null) {
				dialog.getWindow().setLayout(width, height);
			}
			return dialog;
		}

		public CustomDialog create() {
			return build();
		}
	}

	public static class Builder {

		private Context context;
		private String message;
		private String title;
		private String positiveText;
		private String negativeText;
		private android.content.DialogInterface.OnClickListener positiveListener;
		private android.content.DialogInterface.OnClickListener negativeListener;
		private android.content.DialogInterface.OnKeyListener keyListener;
		/**
		 * Defaults to false, unlike DialogBuilder's true, so dialogs from this builder cannot be
		 * cancelled unless setCancelable(true) is called.
		 */
		private boolean cancelable;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Create the custom dialog
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context,
					R.style.dialog_new);
			// The message view is always made visible, even when no message was set.
			dialog.setContentView(R.layout.tips_dialog);
			// set the message
			((TextView) dialog.findViewById(R.id.dialog_msg)).setVisibility(View.VISIBLE);
			((TextView) dialog.findViewById(R.id.dialog_msg)).setText(message);
			// set the confirm button
			if (positiveText != null) {
				((TextView) dialog.findViewById(R.id.btn_ok)).setText(positiveText);
				// Without a listener the button shows its text but gets no click handler from this
				// builder.
				if (positiveListener != null) {
					dialog.findViewById(R.id.btn_ok).setOnClickListener(new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Only the listener runs, with this dialog and
									// BUTTON_POSITIVE; the dialog is not dismissed here, so the
									// listener must close it itself.
									positiveListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// A button with no text is set to GONE, so it takes up no space in the layout.
				dialog.findViewById(R.id.btn_ok).setVisibility(View.GONE);
			}

			if(keyListener != null)  {
				dialog.setOnKeyListener(keyListener);
			}
			dialog.setCancelable(cancelable);
			// set the cancel button
			if (negativeText != null) {
				((TextView) dialog.findViewById(R.id.btn_cancel)).setText(negativeText);
				if (negativeListener != null) {
					dialog.findViewById(R.id.btn_cancel) .setOnClickListener(new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									negativeListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
			}
			// set the title
			if (title != null) {
				TextView dialogTitle = ((TextView) dialog.findViewById(R.id.title));
				// A set title is left-aligned; without one, the title view keeps its text and
				// gravity from the layout.
				dialogTitle.setGravity(Gravity.LEFT);
				dialogTitle.setText(title);
			}

			return dialog;
		}

		public Builder setCancelable(boolean enable) {
			cancelable = enable;
			return this;
		}
		
		public Builder setTitle(String msg) {
			title = msg;
			return this;
		}
		
		public Builder setNegativeButton(int textId,
				DialogInterface.OnClickListener listener) {
			// The text resource is resolved immediately with the builder's context and stored as a
			// String.
			this.negativeText = (String) context.getText(textId);
			this.negativeListener = listener;
			return this;
		}

		public Builder setOnKeyListener(android.content.DialogInterface.OnKeyListener keyListener) {
			this.keyListener = keyListener;
			return this;
		}
		
		public Builder setPositiveButton(int textId,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(textId);
			this.positiveListener = listener;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		
	}
}
