/*
 * Shows two one-time help dialogs on an immersive screen. Each is gated by its own flag in
 * AppPrefs, so it stops appearing once the user taps the dialog's button, which dismisses it and
 * sets the flag. Each dialog is built lazily into its field, shares the BACK-consuming key
 * listener, and is shown with the same focus and system UI sequence; dismissDialogs tears both
 * down.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.prefs.AppPrefs;

public class DialogController {

    private Context context;
    /**
     * A non-null field means its dialog was already built, so the matching show method builds
     * nothing more; only dismissDialogs resets it to null.
     */
    private Dialog  firstDialog;
    private Dialog  secondDialog;

    public DialogController(Context paramContext)
    {
        this.context = paramContext;
    }

    // Consumes the first BACK key press so the dialogs are not cancelled by it
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
        // Only events with repeat count 0 are consumed. Held-key repeats return false and reach
        // the dialog's default handling.
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * Dismisses whichever dialogs exist and clears both fields, so a later show call can build a
     * new dialog if its help flag is still unset.
     */
    public void dismissDialogs()
    {
        if (this.firstDialog != null)
        {
            this.firstDialog.dismiss();
            this.firstDialog = null;
        }
        if (this.secondDialog != null)
        {
            this.secondDialog.dismiss();
            this.secondDialog = null;
        }
    }

    public void showSecondDialog()
    {
        // Returns before building anything once the swipe help flag has been saved by the button
        // handler below.
        if (new AppPrefs(context).isHelpPtzSwipe())
        {
            return;
        }
        if (this.secondDialog == null)
        {
            this.secondDialog = new Dialog(this.context, 2132018519);
            this.secondDialog.setContentView(2131558719);
            this.secondDialog.setOnKeyListener(this.keyListener);
            this.secondDialog.findViewById(2131363569).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View paramView)
                {
                    // The field keeps its dialog after this dismiss; with the flag now saved,
                    // later showSecondDialog calls stop at the pref check anyway.
                    DialogController.this.secondDialog.dismiss();
                    new AppPrefs(DialogController.this.context).setHelpPtzSwipe(true);
                }
            });
            Window localWindow = this.secondDialog.getWindow();
            if (localWindow != null)
            {
                // While the dialog is shown unfocusable it cannot pull focus from the immersive
                // activity. The flag is cleared after the UI flags are set, so the dialog can then
                // receive the BACK key.
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            this.secondDialog.show();
            if (localWindow != null)
            {
                localWindow.getDecorView().setSystemUiVisibility(5894);
                localWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    public void showFirstDialog()
    {
        // Same sequence as showSecondDialog, but with its own layout and the live zoom flag.
        if (new AppPrefs(context).isHelpLiveZoom())
        {
            return;
        }
        if (this.firstDialog == null)
        {
            this.firstDialog = new Dialog(this.context, 2132018519);
            this.firstDialog.setContentView(2131558720);
            this.firstDialog.setOnKeyListener(this.keyListener);
            this.firstDialog.findViewById(2131363569).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View paramView)
                {
                    DialogController.this.firstDialog.dismiss();
                    new AppPrefs(DialogController.this.context).setHelpLiveZoom(true);
                }
            });

            Window localWindow = this.firstDialog.getWindow();
            if (localWindow != null)
            {
                // Same focus ordering as in showSecondDialog: unfocusable while being shown, then
                // made focusable again after the UI flags are applied.
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            this.firstDialog.show();
            if (localWindow != null)
            {
                localWindow.getDecorView().setSystemUiVisibility(5894);
                localWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }
}
