/*
 * Abstract FrameLayout that also serves as a focus-change listener for subclasses to implement.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.FrameLayout;

public abstract class PassWordInput extends FrameLayout implements View.OnFocusChangeListener {

	protected PassWordInput() {
		super(null);
	}

}
