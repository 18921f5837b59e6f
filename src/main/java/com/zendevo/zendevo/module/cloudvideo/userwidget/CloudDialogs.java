/*
 * Walks the user through a four-step help sequence for cloud history, then possibly a final
 * notice. Each step is a Dialog built when first needed. It is shown only while the
 * help-cloud-history preference is unset and only if that step has not yet been created on this
 * instance. Tapping the view with the shared button id dismisses a step and opens the next one.
 * The fourth step saves the preference so later calls show nothing, then shows the final dialog if
 * the timeline colour notice has not yet been noted.
 */
package com.zendevo.zendevo.module.cloudvideo.userwidget;

import app.prefs.AppPrefs;
import app.ui.dialog.ConfigurableDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zendevo.zendevo.ZendevoApplication;

public class CloudDialogs {

    /**
     * Each is created on first show and never cleared, so calling the same show method again on
     * this instance does nothing, even after that dialog was dismissed.
     */
    private Dialog firstDialog, secondDialog, thirdDialog,fourthDialog;
    private Context context;
    /**
     * Display density, used to turn the final dialog's dp width into pixels.
     */
    private float density;

    public CloudDialogs(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns true for back key events with repeat count 0, consuming them so back cannot close a
     * help step; other keys return false and are handled normally.
     */
    DialogInterface.OnKeyListener backKeyListener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0;

    public void showFirstDialog() {
        AppPrefs appPrefs = new AppPrefs(context);
        if (!appPrefs.isHelpCloudHistory() && firstDialog == null) {
            firstDialog = new Dialog(context, 2132018549);
            firstDialog.setContentView(2131558827);
            firstDialog.setOnKeyListener(backKeyListener);
            firstDialog.findViewById(2131363570).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstDialog.dismiss();
                    showSecondDialog();
                }
            });
            firstDialog.show();
        }
    }

    public void showFinalDialog() {

        // The width is 320 dp converted to pixels, so a density of 2.0 gives 640 px; the height
        // wraps the content.
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(context).setLayout(2131558846)
                .setSize((int) (320 * density), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Only the view with this id closes the dialog; dismissDialog ignores the view it is
        // passed.
        dialog.setOnClickListener(2131365763, view -> dismissDialog(dialog, view));
        dialog.show();
    }


    private static void dismissDialog(ConfigurableDialog dialog,View v) {
        dialog.dismiss();
    }

    public void showSecondDialog() {
        AppPrefs appPrefs = new AppPrefs(context);
        if (!appPrefs.isHelpCloudHistory() && secondDialog == null) {
            secondDialog = new Dialog(context, 2132018549);
            secondDialog.setContentView(2131558829);
            secondDialog.setOnKeyListener(backKeyListener);
            secondDialog.findViewById(2131363570).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondDialog.dismiss();
                    showThirdDialog();
                }
            });
            secondDialog.show();
        }
    }

    /**
     * Private, because it is reached only from the second step's click handler.
     */
    private void showThirdDialog() {
        AppPrefs appPrefs = new AppPrefs(context);
        if (!appPrefs.isHelpCloudHistory() && thirdDialog == null) {
            thirdDialog = new Dialog(context, 2132018549);
            thirdDialog.setContentView(2131558830);
            thirdDialog.setOnKeyListener(backKeyListener);
            thirdDialog.findViewById(2131363570).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thirdDialog.dismiss();
                    showFourthDialog();
                }
            });
            thirdDialog.show();
        }
    }

    public void showFourthDialog() {
        AppPrefs appPrefs = new AppPrefs(context);
        if (!appPrefs.isHelpCloudHistory() && fourthDialog == null) {
            fourthDialog = new Dialog(context, 2132018549);
            fourthDialog.setContentView(2131558828);
            fourthDialog.setOnKeyListener(backKeyListener);
            fourthDialog.findViewById(2131363570).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fourthDialog.dismiss();
                    // The flag is saved before the final dialog so none of the four steps appear
                    // again. The timeline notice is marked before it is shown, so this path shows
                    // it only while the notice is still unnoted.
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    appPrefs.setHelpCloudHistory(true);
                    if(!appPrefs.isTimelineColorUpdateNoted()) {
                        appPrefs.setTimelineColorUpdateNoted();
                        showFinalDialog();
                    }
                }
            });
            fourthDialog.show();
        }
    }
}
