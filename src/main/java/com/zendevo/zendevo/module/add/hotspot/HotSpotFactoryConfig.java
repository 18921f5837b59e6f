/*
 * Guide screen of the hotspot add flow. It shows a help popup, gates the Next button on an
 * agreement check box, and starts either HotSpotReadyConnectActivity or HotSpotDeviceReset.
 * initControl builds the popup once, after the views are bound. onViewClicked then shows it below
 * the ly view. destroy dismisses it if it is still visible, and also removes the activity from
 * AppGlobals.flowActivities.
 */
package com.zendevo.zendevo.module.add.hotspot;

import app.util.ActivityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class HotSpotFactoryConfig extends BaseActivity_Add {
  private static final String TAG = "HotSpotFactoryConfig";

  @BindView(R.id.btn_next)
  Button btn_hot_spot_guide_next;

  @BindView(R.id.chk_next_agree)
  CheckedTextView chk_next_agree;

  @BindView(R.id.img_comment_right)
  ImageView img_comment_right;

  @BindView(R.id.ly)
  View ly;

  @BindView(R.id.ly_comment_right)
  View ly_comment_right;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  /**
   * Created in initControl and not replaced anywhere in this class, so it is null only until
   * create has run.
   */
  PopupWindow popupWindow;

  private void initControl() {
    this.navigate_title.setText(R.string.hot_spot_guide);
    this.ly_comment_right.setVisibility(View.VISIBLE);
    // Theme style 0 gets the btn_help_new icon, and any other value gets btn_help.
    this.img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.btn_help_new : R.drawable.btn_help);
    View inflate = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_hotspot_tips, null, true);
    // The values -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the popup spans the
    // screen width and fits its content's height. The focusable flag passed here is overridden by
    // setFocusable(false) two lines below.
    this.popupWindow = new PopupWindow(inflate, -1, -2, true);
    this.popupWindow.setAnimationStyle(R.style.popupwindow_animation_style);
    this.popupWindow.setFocusable(false);
    // With outside touches off, the popup's own cancel button and destroy are the only dismiss
    // paths in this class.
    this.popupWindow.setOutsideTouchable(false);
    inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            HotSpotFactoryConfig.this.popupWindow.dismiss();
          }
        });
  }

  @Override
  public void create() {
    setContentView(R.layout.activity_hot_spot_guide);
    // Binding must follow setContentView, and initControl must follow binding, because initControl
    // uses the bound title, help container and icon.
    ButterKnife.bind(this);
    initControl();
    AppGlobals.flowActivities.add(this);
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
    // Checking isShowing avoids dismissing a popup that is already closed. Dismissing here keeps
    // the window from outliving the activity.
    if (this.popupWindow != null && this.popupWindow.isShowing())
      this.popupWindow.dismiss();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({2131362069, 2131364219, 2131363838, 2131362217, 2131362058})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      default:
        // Unlisted ids return without finishing. Only btn_back breaks out of the switch to reach
        // finish.
        return;
      case R.id.ly_comment_right:
        // The isShowing check keeps a second tap from showing the popup again while it is already
        // visible. The popup is anchored under ly with no offset.
        if (this.popupWindow != null && !this.popupWindow.isShowing())
          this.popupWindow.showAsDropDown(this.ly, 0, 0);
        return;
      case R.id.chk_next_agree:
        // "Next" is only enabled while the agreement box is checked
        this.chk_next_agree.setChecked(!this.chk_next_agree.isChecked());
        if (this.chk_next_agree.isChecked()) {
          this.btn_hot_spot_guide_next.setEnabled(true);
        } else {
          this.btn_hot_spot_guide_next.setEnabled(false);
        }
        return;
      case R.id.btn_next:
        ActivityUtils.startActivity(this, HotSpotReadyConnectActivity.class, false);
        return;
      case R.id.btn_reset:
        ActivityUtils.startActivity(this, HotSpotDeviceReset.class, false);
        return;
      case R.id.btn_back:
        break;
    }
    finish();
  }
}
