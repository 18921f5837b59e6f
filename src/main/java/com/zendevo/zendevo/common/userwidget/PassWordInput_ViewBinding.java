/*
 * ButterKnife binder for PassWordInput: the constructor looks up the required passwordInput view
 * in source as an EditText, and unbind always throws IllegalStateException.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class PassWordInput_ViewBinding implements Unbinder {

    @UiThread
    public PassWordInput_ViewBinding(PassWordInput target, View source) {

		EditText passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
