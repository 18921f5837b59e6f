/*
 * A dialog that reacts to a close button, an email-subscription agreement toggle and page changes
 * of a ViewPager. The agreement state is written to ConnectionSettings on each toggle. Page
 * selections drive three indicator dots. The onClick and onPageSelected callbacks dereference
 * agreeCheckBox and the dot views, so those fields must be assigned before either callback fires.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.core.storage.ConnectionSettings;

public class AddDeviceGuideDialog extends Dialog implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    public Context context;
    CheckedTextView agreeCheckBox;

    ImageView firstDot, secondDot, thirdDot;

    protected AddDeviceGuideDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();

                break;
            case R.id.chk_subscribe_email_agree:
                // The check state is flipped first, so the branch below stores the new state; a
                // click on an unchecked box stores true.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                if (agreeCheckBox.isChecked()) {
                    // A new ConnectionSettings is built for each click, and it gets the dialog's
                    // saved context.
                    new ConnectionSettings(context).setEmailSubscriptionAgreed(true);
                } else {
                    new ConnectionSettings(context).setEmailSubscriptionAgreed(false);
                }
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
     * For pages 0 to 2, exactly one dot is selected. Any other index changes nothing, so the dots
     * keep showing the previous page.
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
