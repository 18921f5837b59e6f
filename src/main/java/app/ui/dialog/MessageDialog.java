/*
 * The two text fields are filled once, in the constructor. Cancel only closes the dialog. Ok
 * closes it and then builds and starts an intent from the stored jump type and url.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import app.util.CommonUtils;

/**
 * An operational campaign message from a push (types 101/102): its title and text, and a button that
 * follows its jump, an in-app page ("nav"), a web page ("h5") or a store link ("store").
 */
public class MessageDialog extends Dialog {
    private final String jumpType;
    private final String url;

    public MessageDialog(Context context, int theme, String title, String message, String jumpType, String url, String image) {
        super(context, theme);
        this.jumpType = jumpType;
        this.url = url;
        View rootView = View.inflate(context, R.layout.operational_activities_dialog, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(message);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Dismiss runs first, so the dialog is gone even when openJump starts nothing.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            openJump();
        });
        setContentView(rootView);
    }

    private void openJump() {
        // With no jump type or no url, Ok just closes the dialog.
        if (TextUtils.isEmpty(jumpType) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        switch (jumpType) {
            case "nav":
                // The intent is filled by CommonUtils.openPageByName. If that call returns false,
                // or leaves the intent without a component, nothing is started.
                if (!CommonUtils.openPageByName(url, intent) || intent.getComponent() == null) {
                    return;
                }
                break;
            case "h5":
                intent.putExtra("redirectUrl", url);
                intent.setClass(getContext(), ThirdWebActivity.class);
                break;
            case "store":
                intent.setAction(Intent.ACTION_VIEW);
                // Surrounding whitespace is trimmed from the url before parsing, so the view
                // intent gets a cleaner uri.
                intent.setData(Uri.parse(url.trim()));
                break;
            // Any other jump type starts nothing.
            default:
                return;
        }
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
