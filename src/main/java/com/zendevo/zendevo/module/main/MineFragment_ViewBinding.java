/*
 * Looks up views in a MineFragment layout, stores most of them in the fragment's fields and routes
 * their clicks to the fragment's single onClick(View) method. The constructor works one row at a
 * time. For each clickable row it also keeps its own reference to the view, so unbind can later
 * remove the listener it installed. Views that the fragment reads but never clicks, such as the
 * red-dot images and the status bar view, get only a fragment field. unbind is the reverse pass:
 * it nulls every fragment field, then detaches and drops every listener, and it can succeed only
 * once per binder.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already released.
   */
  private MineFragment boundFragment;
  /**
   * Each View field below holds one clickable view so unbind can call setOnClickListener(null) on
   * it. This holds even where the fragment also keeps its own field for the same view.
   */
  private View faqView;
  private View myCouponView;
  private View supportView;
  private View myFamilyView;
  private View cameraRollView;
  private View developDebugView;
  private View alexaMenuView;
  private View googleAssistantMenuView;
  private View zendevoMallView;
  private View shareView;
  private View videoCallFaqView;
  private View onlineSupportView;
  private View activityCenterView;
  private View serviceManagementView;
  private View carAdvertiseView;
  private View accountCloudStorageView;
  private View upgradeDeviceView;
  private View fourGRechargeView;
  private View intelligentAiView;
  private View extraClickView1, extraClickView2, extraClickView3, extraClickView4, extraClickView5, userLogoView, aboutUsView;
  private View systemMessageView;

  /**
   * Per the annotation, this must run on the UI thread, since it reads the view tree and installs
   * listeners. Every lookup searches the same root view. Each description string names the
   * fragment field and the method that depend on that id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View view) {
    this.boundFragment = target;
    
    // The lookup comes before the cast: the raw View is kept for the listener, while the fragment
    // field receives the same view as a LinearLayout.
    View currentView = ViewFinder.findRequiredView(view, R.id.ly_faq, "field 'ly_faq' and method 'onClick'");
    // castView with LinearLayout.class is used for only four rows (ly_faq, ly_my_coupon,
    // ly_video_call_faq, ly_online_support); every other row is assigned with no cast.
    target.ly_faq = ViewFinder.castView(currentView, R.id.ly_faq, "field 'ly_faq'", LinearLayout.class);
    faqView = currentView;
    // Every listener below passes the clicked view to the same target.onClick, so that one method
    // must tell the rows apart by the view it receives. The listener captures the final target
    // parameter rather than boundFragment, so clicks keep reaching the fragment until unbind
    // removes the listener.
    faqView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_my_coupon, "field 'ly_my_coupon' and method 'onClick'");
    target.ly_my_coupon = ViewFinder.castView(currentView, R.id.ly_my_coupon, "field 'ly_my_coupon'", LinearLayout.class);
    myCouponView = currentView;
    myCouponView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    // ly_support is stored without a cast, so the fragment field only needs to accept a plain
    // View.
    target.ly_support = currentView;
    supportView = currentView;
    supportView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_my_family, "field 'ly_my_family' and method 'onClick'");
    target.ly_my_family = currentView;
    myFamilyView = currentView;
    myFamilyView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_camera_roll, "field 'ly_camera_roll' and method 'onClick'");
    target.ly_camera_roll = currentView;
    cameraRollView = currentView;
    cameraRollView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    // Lookup and cast happen in one call. This image gets no listener, so no binder field keeps
    // it, and unbind only nulls the fragment field.
    target.img_setting_reddot = ViewFinder.findRequiredViewAsType(view, R.id.img_setting_reddot, "field 'img_setting_reddot'", ImageView.class);
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_develop_debug, "field 'ly_develop_debug' and method 'onClick'");
    target.ly_develop_debug = currentView;
    developDebugView = currentView;
    developDebugView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_menu_alexa, "field 'ly_menu_alexa' and method 'onClick'");
    target.ly_menu_alexa = currentView;
    alexaMenuView = currentView;
    alexaMenuView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_menu_google_assistant, "field 'ly_menu_google_assistant' and method 'onClick'");
    target.ly_menu_google_assistant = currentView;
    googleAssistantMenuView = currentView;
    googleAssistantMenuView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_foscammall, "field 'ly_foscammall' and method 'onClick'");
    target.ly_foscammall = currentView;
    zendevoMallView = currentView;
    zendevoMallView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_share_politely, "field 'ly_share_politely' and method 'onClick'");
    target.ly_share_politely = currentView;
    shareView = currentView;
    shareView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_video_call_faq, "field 'ly_video_call_faq' and method 'onClick'");
    target.ly_video_call_faq = ViewFinder.castView(currentView, R.id.ly_video_call_faq, "field 'ly_video_call_faq'", LinearLayout.class);
    videoCallFaqView = currentView;
    videoCallFaqView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_online_support, "field 'ly_online_support' and method 'onClick'");
    target.ly_online_support = ViewFinder.castView(currentView, R.id.ly_online_support, "field 'ly_online_support'", LinearLayout.class);
    onlineSupportView = currentView;
    onlineSupportView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    // Like the settings red dot, this image is display-only: a fragment field, no listener, no
    // binder reference.
    target.img_activity_red_dot = ViewFinder.findRequiredViewAsType(view, R.id.img_activity_red_dot, "field 'img_activity_red_dot'", ImageView.class);
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_activity_center, "field 'ly_activity_center' and method 'onClick'");
    target.ly_activity_center = currentView;
    activityCenterView = currentView;
    activityCenterView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    // The system message row has no fragment field, so the lookup result goes straight into the
    // binder field; unbind clears it right after faqView rather than in binding order.
    systemMessageView = ViewFinder.findRequiredView(view, R.id.ly_system_message, "method 'onClick'");
    systemMessageView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    currentView = ViewFinder.findRequiredView(view, R.id.car_advertise, "field 'car_advertise' and method 'onClick'");
    target.car_advertise = currentView;
    carAdvertiseView = currentView;
    carAdvertiseView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    // Same pattern as the system message row: listener only, reachable through
    // accountCloudStorageView and nothing else.
    currentView = ViewFinder.findRequiredView(view, R.id.ly_account_cloud_storage, "method 'onClick'");
    accountCloudStorageView = currentView;
    accountCloudStorageView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_service_management, "field 'ly_service_management' and method 'onClick'");
    target.ly_service_management = currentView;
    serviceManagementView = currentView;
    serviceManagementView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.rl_upgrade_your_device, "field 'rl_upgrade_your_device' and method 'onClick'");
    target.rl_upgrade_your_device = currentView;
    upgradeDeviceView = currentView;
    upgradeDeviceView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_4g_recharge, "field 'ly_4g_recharge' and method 'onClick'");
    target.ly_4g_recharge = currentView;
    fourGRechargeView = currentView;
    fourGRechargeView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    // The status bar view is stored as an uncast View with no listener; unbind only nulls the
    // fragment field.
    target.status_bar_view = ViewFinder.findRequiredView(view, R.id.status_bar_view, "field 'status_bar_view'");
    
    target.img_message_reddot = ViewFinder.findRequiredViewAsType(view, R.id.img_message_reddot, "field 'img_message_reddot'", ImageView.class);
    
    target.iv_support_dot = ViewFinder.findRequiredViewAsType(view, R.id.iv_support_dot, "field 'iv_support_dot'", ImageView.class);
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_intelligent_ai, "field 'ly_intelligent_ai' and method 'onClick'");
    target.ly_intelligent_ai = currentView;
    intelligentAiView = currentView;
    intelligentAiView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    
    // Read as a TextView with no listener; only the fragment field refers to it.
    target.tv_new_label_bj = ViewFinder.findRequiredViewAsType(view, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    
    target.iv_online_support_dot = ViewFinder.findRequiredViewAsType(view, R.id.iv_online_support_dot, "field 'iv_online_support_dot'", ImageView.class);
    
    // The last views only receive a click listener, and no fragment field holds them. These
    // binder fields are the only references used to detach them later.
    extraClickView1 = ViewFinder.findRequiredView(view, 2131363944, "method 'onClick'");
    // These ids are written as raw integers rather than R.id names. R.id values can change between
    // builds while these numbers stay fixed, so they must be kept matching the layout by hand.
    extraClickView1.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    extraClickView2 = ViewFinder.findRequiredView(view, 2131365801, "method 'onClick'");
    extraClickView2.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    extraClickView3 = ViewFinder.findRequiredView(view, 2131364053, "method 'onClick'");
    extraClickView3.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    extraClickView4 = ViewFinder.findRequiredView(view, R.id.ly_share_mall_buttons, "method 'onClick'");
    extraClickView4.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    extraClickView5 = ViewFinder.findRequiredView(view, 2131363761, "method 'onClick'");
    extraClickView5.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    userLogoView = ViewFinder.findRequiredView(view, R.id.img_user_logo, "method 'onClick'");
    userLogoView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });

    aboutUsView = ViewFinder.findRequiredView(view, R.id.ly_about_us, "method 'onClick'");
    aboutUsView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read once, and boundFragment is nulled before any clearing, so a second unbind
    // throws IllegalStateException instead of clearing the fragment twice.
    MineFragment target = this.boundFragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundFragment = null;
    
    // Fragment fields are nulled first, including display-only ones like the red dots and
    // status_bar_view, so the fragment holds no references to these views afterwards; the views
    // themselves are left untouched.
    target.ly_faq = null;
    target.ly_my_coupon = null;
    target.ly_support = null;
    target.ly_my_family = null;
    target.ly_camera_roll = null;
    target.img_setting_reddot = null;
    target.ly_develop_debug = null;
    target.ly_menu_alexa = null;
    target.ly_menu_google_assistant = null;
    target.ly_foscammall = null;
    target.ly_share_politely = null;
    target.ly_video_call_faq = null;
    target.ly_online_support = null;
    target.img_activity_red_dot = null;
    target.ly_activity_center = null;
    target.car_advertise = null;
    target.ly_service_management = null;
    target.rl_upgrade_your_device = null;
    target.ly_4g_recharge = null;
    target.status_bar_view = null;
    target.img_message_reddot = null;
    target.iv_support_dot = null;
    target.ly_intelligent_ai = null;
    target.tv_new_label_bj = null;
    target.iv_online_support_dot = null;

    // Each clickable view then loses the listener installed in the constructor, which drops that
    // listener's captured fragment, and the binder's own reference is cleared. These calls assume
    // the constructor set every binder field.
    this.faqView.setOnClickListener(null);
    this.faqView = null;
    this.systemMessageView.setOnClickListener(null);
    this.systemMessageView = null;
    this.myCouponView.setOnClickListener(null);
    this.myCouponView = null;
    this.supportView.setOnClickListener(null);
    this.supportView = null;
    this.myFamilyView.setOnClickListener(null);
    this.myFamilyView = null;
    this.cameraRollView.setOnClickListener(null);
    this.cameraRollView = null;
    this.developDebugView.setOnClickListener(null);
    this.developDebugView = null;
    this.alexaMenuView.setOnClickListener(null);
    this.alexaMenuView = null;
    this.googleAssistantMenuView.setOnClickListener(null);
    this.googleAssistantMenuView = null;
    this.zendevoMallView.setOnClickListener(null);
    this.zendevoMallView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.videoCallFaqView.setOnClickListener(null);
    this.videoCallFaqView = null;
    this.onlineSupportView.setOnClickListener(null);
    this.onlineSupportView = null;
    this.activityCenterView.setOnClickListener(null);
    this.activityCenterView = null;
    this.serviceManagementView.setOnClickListener(null);
    this.serviceManagementView = null;
    this.carAdvertiseView.setOnClickListener(null);
    this.carAdvertiseView = null;
    this.accountCloudStorageView.setOnClickListener(null);
    this.accountCloudStorageView = null;
    this.upgradeDeviceView.setOnClickListener(null);
    this.upgradeDeviceView = null;
    this.fourGRechargeView.setOnClickListener(null);
    this.fourGRechargeView = null;
    this.intelligentAiView.setOnClickListener(null);
    this.intelligentAiView = null;
    this.extraClickView1.setOnClickListener(null);
    this.extraClickView1 = null;
    this.extraClickView2.setOnClickListener(null);
    this.extraClickView2 = null;
    this.extraClickView3.setOnClickListener(null);
    this.extraClickView3 = null;
    this.extraClickView4.setOnClickListener(null);
    this.extraClickView4 = null;
    this.extraClickView5.setOnClickListener(null);
    this.extraClickView5 = null;
    this.userLogoView.setOnClickListener(null);
    this.userLogoView = null;
    this.aboutUsView.setOnClickListener(null);
    this.aboutUsView = null;
  }
}
