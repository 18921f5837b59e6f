/*
 * Shows a 270dp-wide, content-height, non-cancelable tip dialog whose single close view dismisses
 * it and then calls CommonUtils.finishAllActivities2().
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

public class TipDialog extends Dialog implements View.OnClickListener {
    TextView closeButton;
    public Context context;
    float density;
    private View root;

    public TipDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Density is read straight from the display metrics; e.g. 2.5 gives a width of 270 × 2.5 =
        // 675px.
        this.density = computeDensity(getContext());
        this.root = View.inflate(getContext(), R.layout.tip_dialog, null);
        bindClose();
        setContentView(this.root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (270.0f * this.density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // With cancel disabled, neither back nor outside taps close it, so the close view is the
        // exit.
        setCancelable(false);
    }

    private float computeDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private void bindClose() {
        this.closeButton = (TextView) this.root.findViewById(2131362249);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog registers itself as the listener, so the id check lets only the close view
        // act. dismiss runs before finishAllActivities2.
        if (view.getId() == 2131362249) {
            dismiss();
            CommonUtils.finishAllActivities2();
        }
    }
}
