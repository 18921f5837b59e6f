/*
 * Extends EditText so key events sent through its input connection are also reported to an extra
 * key listener. onCreateInputConnection wraps the standard connection, and the wrapper turns a
 * one-character backspace into a delete key event before reporting it.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class WiseEditText extends EditText{


	private View.OnKeyListener softKeyListener;

	/**
	 * 构造器
	 * @param context
	 * @param attrs
	 */
	public WiseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// The wrapper forwards everything to the connection the base class created, so input
		// behaves as before apart from the listener calls.
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		return new SoftKeyInputConnection(connection, true);
	}

	public void setSoftKeyListener(View.OnKeyListener quitEditListener) {
		this.softKeyListener = quitEditListener;
	}
	/**
	 * 内部输入连接对象
	 *
	 */
	private class SoftKeyInputConnection extends InputConnectionWrapper {

		/**
		 * 构造器
		 * @param target 输入的数据对象
		 * @param mutable 是否可修改
		 */
		public SoftKeyInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// a single-character backspace is forwarded as a delete key press
			if (beforeLength == 1 && afterLength == 0) {
				// Only a down event is made; other deletion lengths skip the listener and go
				// straight to the wrapped connection.
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			}

			return super.deleteSurroundingText(beforeLength, afterLength);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			if (softKeyListener != null) {
				// The listener's return value is ignored; the event is always passed on to the
				// wrapped connection afterwards.
				softKeyListener.onKey(WiseEditText.this,event.getKeyCode(),event);
			}
			return super.sendKeyEvent(event);
		}
	}

}
