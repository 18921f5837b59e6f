/*
 * Shows a 270dp-wide dialog whose close view dismisses it. The close view is a public field, so
 * callers can change its text or listener after construction.
 */
package app.ui.dialog;

import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class CloseDialog extends Dialog {
    public TextView closeButton;
    /**
     * Field initializers run after the Dialog constructor returns, so getContext() is already
     * usable here and the view exists before bindClose runs in the constructor body.
     */
    private View rootView = View.inflate(getContext(), R.layout.common_close_dialog, null);

    public CloseDialog(Context context, int theme) {
        super(context, theme);
        bindClose();
        setContentView(this.rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 270dp converted to pixels, e.g. 270 × 3.0 = 810px at density 3.0.
        lp.width = (int) (CommonUtils.getScreenDensity(getContext()) * 270.0f);
        dialogWindow.setAttributes(lp);
    }

    private void bindClose() {
        this.closeButton = (TextView) this.rootView.findViewById(R.id.btn_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseDialog.this.dismiss();
            }
        });
    }
}
