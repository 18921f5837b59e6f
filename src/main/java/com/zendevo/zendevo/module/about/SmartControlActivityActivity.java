/*
 * Small menu screen: create sets the layout and title, and onViewClicked maps three clickable ids
 * to actions. Back finishes the screen, and the other two each open an account-link activity.
 */
package com.zendevo.zendevo.module.about;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;

public class SmartControlActivityActivity extends BaseActivity {
   @BindView(2131364186)
   TextView navigateTitle;

   private void initControl() {
      this.navigateTitle.setText(2131953524);
   }

   @Override
   public void create() {
      this.setContentView(2131558621);
      ButterKnife.bind(this);
      this.initControl();
   }

   @OnClick({2131362069, 2131364428, 2131364425})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case 2131362069:
            this.finish();
            break;
         case 2131364425:
            ActivityUtils.startActivity(this, AlexaAccountLinkActivity.class, false);
            break;
         case 2131364428:
            // Ids that are not listed fall out of the switch with no action.
            ActivityUtils.startActivity(this, GoogleAssistantAccountLinkActivity.class, false);
      }

   }

   @Override
   public void destroy() {
   }
}
