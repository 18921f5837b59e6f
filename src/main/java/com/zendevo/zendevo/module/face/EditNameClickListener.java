/*
 * Handles the OK button of the rename dialog. Blank input is ignored and the dialog stays open. A
 * name that fails the pattern shows a toast. Otherwise the dialog is dismissed and the name goes
 * to a NameCheckRunnable on the shared executor, which saves it and then sends it.
 */
package com.zendevo.zendevo.module.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

class EditNameClickListener implements View.OnClickListener {
    final FaceFamilyMemberActivity activity;
    final EditText nameField;
    final String baseId;

    EditNameClickListener(FaceFamilyMemberActivity activity, EditText nameField, String baseId) {
        this.activity = activity;
        this.nameField = nameField;
        this.baseId = baseId;
    }

    @Override
    public void onClick(View v) {
        String text = nameField.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;

        // The first character may be anything but '-' or whitespace. Up to 20 more may follow,
        // each a letter, digit, CJK ideograph, space or one of + _ - @ $ *, so 1 to 21 characters
        // in all. matches() needs the whole text to fit, so "Ann B" passes and "-Ann" fails.
        String regex = "^[^-\\s][0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*]{0,20}";
        if (!text.matches(regex)) {
            ToastHelper.showLongToast(R.string.edit_camera_name_char_err_msg);
            return;
        }

        activity.mEditDialog.dismiss();
        AppGlobals.cachedExecutor.submit(new NameCheckRunnable(this, text));
    }
}
