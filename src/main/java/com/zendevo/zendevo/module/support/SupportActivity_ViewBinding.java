/*
 * Connects SupportActivity's annotated fields and its onClick method to the views of an inflated
 * layout. The constructor looks up each view by id in the source view and casts it to the field's
 * type where the field is typed, then stores it on the activity. For the twelve clickable ids it
 * also keeps its own reference and installs a listener that forwards to target.onClick. unbind
 * undoes all of this by clearing every field on the activity and removing the listeners, and it
 * may be called only once.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class SupportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private SupportActivity target;

  /**
   * Clickable views are kept here as well as on the activity so unbind can still remove their
   * listeners after the activity fields are cleared.
   */
  private View serviceNumber1View;

  private View serviceNumber2View;

  private View serviceNumber3View;

  private View sendEmailView;

  private View websiteView;

  private View facebookView;

  private View youtubeView;

  private View faqView;

  private View guidedVideoView;

  private View createTicketView;

  private View liveChatView;

  private View navigateBackView;

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.tv_support_service_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_support_service_tip, "field 'tv_support_service_tip'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast to TextView for
    // the field and reused for the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_support_service_number1, "field 'tv_support_service_number1' and method 'onClick'");
    target.tv_support_service_number1 = ViewFinder.castView(view, R.id.tv_support_service_number1, "field 'tv_support_service_number1'", TextView.class);
    serviceNumber1View = view;
    // The listener passes the clicked view to target.onClick, where its id selects the branch of
    // the activity's switch. onDebouncedClick is the hook DebouncedClickListener exposes for
    // subclasses.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_support_service_number2, "field 'tv_support_service_number2' and method 'onClick'");
    target.tv_support_service_number2 = ViewFinder.castView(view, R.id.tv_support_service_number2, "field 'tv_support_service_number2'", TextView.class);
    serviceNumber2View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_support_service_number3, "field 'tv_support_service_number3' and method 'onClick'");
    target.tv_support_service_number3 = ViewFinder.castView(view, R.id.tv_support_service_number3, "field 'tv_support_service_number3'", TextView.class);
    serviceNumber3View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_support_service_hotline = ViewFinder.findRequiredViewAsType(source, R.id.tv_support_service_hotline, "field 'tv_support_service_hotline'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_send_support_email, "field 'tv_send_support_email' and method 'onClick'");
    target.tv_send_support_email = ViewFinder.castView(view, R.id.tv_send_support_email, "field 'tv_send_support_email'", TextView.class);
    sendEmailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_support_service_1 = ViewFinder.findRequiredViewAsType(source, R.id.ll_support_service_1, "field 'll_support_service_1'", LinearLayout.class);
    target.tv_email_service_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_email_service_tip, "field 'tv_email_service_tip'", TextView.class);
    target.tv_support_service_country1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_support_service_country1, "field 'tv_support_service_country1'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_support_service_website, "field 'tv_support_service_website' and method 'onClick'");
    target.tv_support_service_website = ViewFinder.castView(view, R.id.tv_support_service_website, "field 'tv_support_service_website'", TextView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_support_cloud_service = ViewFinder.findRequiredView(source, R.id.ll_support_cloud_service, "field 'll_support_cloud_service'");
    target.tv_support_cloud_service = ViewFinder.findRequiredViewAsType(source, R.id.tv_support_cloud_service, "field 'tv_support_cloud_service'", TextView.class);
    // ll_facebook is declared as a plain View on the activity, so it is assigned without a cast.
    view = ViewFinder.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook' and method 'onClick'");
    target.ll_facebook = view;
    facebookView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_youtube, "field 'll_youtube' and method 'onClick'");
    target.ll_youtube = view;
    youtubeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_support_service_hotline = ViewFinder.findRequiredView(source, R.id.ly_support_service_hotline, "field 'ly_support_service_hotline'");
    view = ViewFinder.findRequiredView(source, R.id.ly_faq, "field 'ly_faq' and method 'onClick'");
    target.ly_faq = view;
    faqView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_guided_video, "field 'ly_guided_video' and method 'onClick'");
    target.ly_guided_video = view;
    guidedVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_create_ticket, "field 'ly_create_ticket' and method 'onClick'");
    target.ly_create_ticket = view;
    createTicketView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_live_chat, "field 'ly_live_chat' and method 'onClick'");
    target.ly_live_chat = view;
    liveChatView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_support_dot = ViewFinder.findRequiredViewAsType(source, R.id.iv_support_dot, "field 'iv_support_dot'", ImageView.class);
    target.ly_email_service_tip = ViewFinder.findRequiredView(source, R.id.ly_email_service_tip, "field 'ly_email_service_tip'");
    target.ly_support_number_service_tip = ViewFinder.findRequiredView(source, R.id.ly_support_number_service_tip, "field 'ly_support_number_service_tip'");
    target.ly_support_service_website = ViewFinder.findRequiredView(source, R.id.ly_support_service_website, "field 'ly_support_service_website'");
    // navigate_back is bound only to the click method and has no field on the activity, so the
    // view is held only in navigateBackView.
    view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set by the constructor so the activity no longer holds the views
    // after unbinding.
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.tv_support_service_tip = null;
    target.tv_support_service_number1 = null;
    target.tv_support_service_number2 = null;
    target.tv_support_service_number3 = null;
    target.tv_support_service_hotline = null;
    target.tv_send_support_email = null;
    target.ll_support_service_1 = null;
    target.tv_email_service_tip = null;
    target.tv_support_service_country1 = null;
    target.tv_support_service_website = null;
    target.ll_support_cloud_service = null;
    target.tv_support_cloud_service = null;
    target.ll_facebook = null;
    target.ll_youtube = null;
    target.ly_support_service_hotline = null;
    target.ly_faq = null;
    target.ly_guided_video = null;
    target.ly_create_ticket = null;
    target.ly_live_chat = null;
    target.iv_support_dot = null;
    target.ly_email_service_tip = null;
    target.ly_support_number_service_tip = null;
    target.ly_support_service_website = null;

    // Listeners are removed through the stored views, because the activity fields were already
    // nulled above and navigate_back never had one. Dropping each listener releases the activity
    // reference its anonymous class captured.
    serviceNumber1View.setOnClickListener(null);
    serviceNumber1View = null;
    serviceNumber2View.setOnClickListener(null);
    serviceNumber2View = null;
    serviceNumber3View.setOnClickListener(null);
    serviceNumber3View = null;
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    guidedVideoView.setOnClickListener(null);
    guidedVideoView = null;
    createTicketView.setOnClickListener(null);
    createTicketView = null;
    liveChatView.setOnClickListener(null);
    liveChatView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
  }
}
