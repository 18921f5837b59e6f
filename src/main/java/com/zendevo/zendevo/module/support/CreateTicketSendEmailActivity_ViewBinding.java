/*
 * Wires CreateTicketSendEmailActivity to its layout by finding its title and two input views in a
 * root view and storing them in the activity's fields. It also routes clicks on the back and send
 * buttons through debounced listeners to the activity's onClick. unbind() reverses this by
 * clearing the fields and both listeners.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class CreateTicketSendEmailActivity_ViewBinding implements Unbinder {
  private CreateTicketSendEmailActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View gotoBackView;

  private View sendEmailView;

  @UiThread
  public CreateTicketSendEmailActivity_ViewBinding(final CreateTicketSendEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.et_create_ticket_input_problem = ViewFinder.findRequiredViewAsType(source, R.id.et_create_ticket_input_problem, "field 'et_create_ticket_input_problem'", EditText.class);
    target.et_create_ticket_input_email = ViewFinder.findRequiredViewAsType(source, R.id.et_create_ticket_input_email, "field 'et_create_ticket_input_email'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_goto_back, "method 'onClick'");
    gotoBackView = view;
    // Both buttons share the activity's single onClick, which tells them apart by view id;
    // DebouncedClickListener sits in front of it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_send_email, "method 'onClick'");
    sendEmailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTicketSendEmailActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.et_create_ticket_input_problem = null;
    target.et_create_ticket_input_email = null;

    gotoBackView.setOnClickListener(null);
    gotoBackView = null;
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}
