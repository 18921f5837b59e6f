package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * Privacy prompt of the splash screen: the caller wires its two buttons and the two document links.
 */
public class PrivacyDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView okButton;
    public TextView cancelButton;

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
        View rootView = View.inflate(context, R.layout.privacy_agreement_dialog, null);
        titleView = rootView.findViewById(R.id.tv_title);
        messageView = rootView.findViewById(R.id.tv_content);
        okButton = rootView.findViewById(R.id.tv_ok);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
    }
}
