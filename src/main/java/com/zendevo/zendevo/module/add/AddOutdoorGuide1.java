/*
 * First screen of an outdoor-camera add guide. create sets the layout, binds views and adapts the
 * screen to the add_device_uid intent extra. It also registers the activity in
 * AppGlobals.flowActivities, where it stays until destroy removes it. For one uid form, the
 * agreement checkbox is hidden and Next is enabled at once. Otherwise Next stays as the layout
 * leaves it until the checkbox is ticked. Next hands the same intent, extras included, to
 * AddOutdoorGuide3.
 */
package com.zendevo.zendevo.module.add;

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

public class AddOutdoorGuide1 extends BaseActivity_Add {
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


  private void initControl() {
    ButterKnife.bind(this);
    // A missing extra gives null, which TextUtils.isEmpty catches before length or substring are
    // called.
    uid = getIntent().getStringExtra("add_device_uid");
    // Matches a 24-character uid whose characters at indices 20 to 23 (substring 0x14 to 0x18, end
    // exclusive), uppercased, read UY8M. The length test keeps substring from throwing on shorter
    // ids.
    if (!TextUtils.isEmpty(uid) && uid.length() == 24
        && "UY8M".equals(uid.toUpperCase().substring(0x14, 0x18))) {
      chk_scannext_agree.setVisibility(View.GONE);
      btnAddCameraGuideNext.setEnabled(true);
      btnAddCameraGuideNext.setText(2131951669);
      tv_tip.setText(2131951668);
      iv_add_guide_anim.setImageResource(2131231464);
    } else {
      chk_scannext_agree.setText(2131951669);
      iv_add_guide_anim.setImageResource(2131231463);
    }
    // The posted task reads the drawable only when it runs, 10 ms later, and casts whichever image
    // the branch above set to AnimationDrawable.
    iv_add_guide_anim.postDelayed(new Runnable() {
      @Override
      public void run() {
        ((AnimationDrawable)iv_add_guide_anim.getDrawable()).start();
      }
    }, 10);


    navigate_title.setText(getString(2131951896));
  }

  @Override
  public void create() {
    setContentView(2131558457);
    initControl();
    AppGlobals.flowActivities.add(this);
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_add_camera_guide_next:
        // Reusing getIntent carries add_device_uid and every other extra into the next screen,
        // while this one stays on the back stack.
        Intent intent = getIntent();
        intent.setClass(this, AddOutdoorGuide3.class);
        startActivity(intent);
        break;
      case R.id.chk_scannext_agree:
        // The click flips the checked state by hand, and Next's enabled state then mirrors the new
        // value, so ticking twice disables Next again.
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
