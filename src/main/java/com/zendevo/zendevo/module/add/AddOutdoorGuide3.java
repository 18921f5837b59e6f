/*
 * Second screen of the outdoor-camera add guide, reached from AddOutdoorGuide1 with the same
 * intent. It picks the guide image and tip from add_device_uid using the same 24-character uid
 * test, starts the image's animation, and stays in AppGlobals.flowActivities between create and
 * destroy. Next opens a confirmation dialog, and only its confirm button moves on, passing the
 * intent unchanged to AddCameraControl. The agreement checkbox toggles Next's enabled state just
 * as on the first screen.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class AddOutdoorGuide3 extends BaseActivity_Add {
  @BindView(R.id.btn_add_camera_guide_next)
  Button btnAddCameraGuideNext;

  @BindView(R.id.chk_scannext_agree)
  CheckedTextView chk_scannext_agree;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  @BindView(R.id.tv_tip)
  TextView tv_tip;

  @BindView(R.id.iv_add_guide_anim)
  ImageView iv_add_guide_anim;

  private String uid = "";

  /**
   * Builds a new Dialog on every call. Its buttons and message are looked up after setContentView,
   * because the dialog has no content before then.
   */
  private void NextStep() {
    final Dialog context = new Dialog(this, 2132018558);
    context.setContentView(2131558747);
    context.show();
    TextView btnCancel = (TextView) context.findViewById(2131362297);
    TextView btnConfirm = (TextView) context.findViewById(2131362299);
    TextView tvMessage = (TextView) context.findViewById(R.id.content);
    btnConfirm.setText(2131951890);
    btnCancel.setText(2131951889);
    tvMessage.setText(2131951826);
    btnConfirm.setOnClickListener(new Button.OnClickListener() {
      public void onClick(View arg0) {
        context.dismiss();
        // Reusing getIntent carries add_device_uid and the other extras into AddCameraControl.
        // This screen is not finished, so back returns to it.
        Intent intent = getIntent();
        intent.setClass(AddOutdoorGuide3.this, AddCameraControl.class);
        startActivity(intent);
      }
    });
    // Cancel only dismisses, leaving the user on this screen with Next still usable.
    btnCancel.setOnClickListener(new Button.OnClickListener() {
      public void onClick(View arg0) {
        context.dismiss();
      }
    });
  }

  private void initControl() {
    ButterKnife.bind(this);

    navigate_title.setText(getString(2131951896));
    uid = getIntent().getStringExtra("add_device_uid");
    // Same test as AddOutdoorGuide1: length exactly 24, and characters 20 to 23 uppercased equal
    // UY8M. Only the non-matching branch replaces the tip text.
    if (!TextUtils.isEmpty(uid) && uid.length() == 24
        && "UY8M".equals(uid.toUpperCase().substring(0x14, 0x18))) {
      iv_add_guide_anim.setImageResource(2131231466);
    } else {
      tv_tip.setText(2131952010);
      iv_add_guide_anim.setImageResource(2131231465);
    }

    // The task runs 10 ms later and casts the drawable set just above to AnimationDrawable before
    // starting it.
    iv_add_guide_anim.postDelayed(new Runnable() {
      @Override
      public void run() {
        ((AnimationDrawable) iv_add_guide_anim.getDrawable()).start();
      }
    }, 10);
  }

  @Override
  public void create() {
    setContentView(2131558458);
    initControl();
    AppGlobals.flowActivities.add(this);
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  @OnClick({ R.id.btn_navigate_left, R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_add_camera_guide_next:
        NextStep();
        break;
      case R.id.chk_scannext_agree:
        chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
        if (chk_scannext_agree.isChecked()) {
          btnAddCameraGuideNext.setEnabled(true);
        } else {
          btnAddCameraGuideNext.setEnabled(false);
        }
        break;
      default:
        break;
    }
  }

}
