/*
 * A dialog with a cancel button and a set-up button, plus a three-dot indicator driven by
 * ViewPager page changes. Cancel dismisses the dialog and logs a quit event. Set-up dismisses it,
 * builds a URL from the camera with CameraUtils, and starts ThirdWebActivity with that URL and a
 * localized title before logging a setting event. The public context and camera fields are read at
 * click time, so they must be set before a click arrives.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;

public class HomeSmartRecognitionDialog extends Dialog implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    public Context context;
    ImageView firstDot, secondDot, thirdDot;
    public Camera camera;

    protected HomeSmartRecognitionDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // The event is logged after dismiss() and carries the current camera.
                AnalyticsTracker.getInstance().trackEvent("IntroductionPopup_Quit", null, camera);
                break;
            case R.id.bt_set_up:
                // The dialog is dismissed before the activity starts, and the launch then goes
                // through the saved context field.
                dismiss();
                String url = CameraUtils.getSmartServiceUrl(camera);
                Intent intent = new Intent();
                intent.setClass(context, ThirdWebActivity.class);
                // These extra keys are plain strings, so they must match, character for character,
                // the keys the receiving activity reads.
                intent.putExtra("redirectUrl", url);
                intent.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
                context.startActivity(intent);
                // This event is logged only after startActivity returns without throwing.
                AnalyticsTracker.getInstance().trackEvent("IntroductionPopup_Setting", null, camera);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        selectIndicator(i);
    }

    /**
     * For pages 0 to 2, one dot is selected and the other two are cleared. Other indices leave the
     * dots unchanged.
     */
    private void selectIndicator(int i) {
        switch (i) {
            case 0:
                firstDot.setSelected(true);
                secondDot.setSelected(false);
                thirdDot.setSelected(false);
                break;
            case 1:
                firstDot.setSelected(false);
                secondDot.setSelected(true);
                thirdDot.setSelected(false);
                break;
            case 2:
                firstDot.setSelected(false);
                secondDot.setSelected(false);
                thirdDot.setSelected(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
