/*
 * Binds the add-device video screen for ButterKnife. The Binding constructor fills the activity's
 * title, video view, play icon, view pager and three page-indicator dots from the given source. It
 * then sets debounced click listeners on the left button and the video row, and both send clicks
 * to the activity's onClick. The Binding holds those two clicked views itself because the activity
 * keeps no field for them, and unbind() needs them to detach the listeners. unbind() may run only
 * once, and it nulls every field it filled.
 */
package com.zendevo.zendevo.module.add;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddBpiVideoActivity$$ViewBinder<T extends AddBpiVideoActivity> implements ViewBinder {
   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      return bind(finder, (T) target, source);
   }

   public Unbinder bind(Finder finder, T target, Object source) {
      return new Binding<>(target, finder, source);
   }

   protected static class Binding<T extends AddBpiVideoActivity> implements Unbinder {
      protected T target;
      private View navigateLeftView;
      private View addBpiVideoView;

      protected Binding(final T target, Finder finder, Object source) {
         this.target = target;
         // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
         // class, and the message names the quoted field.
         target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
         target.mVvAddBpi = finder.findRequiredViewAsType(source, R.id.vv_add_bpi, "field 'mVvAddBpi'", VideoView.class);
         target.mIvAddStationVideoPlay = finder.findRequiredViewAsType(source, R.id.iv_add_station_video_play, "field 'mIvAddStationVideoPlay'", ImageView.class);
         target.mVpAddBpi = finder.findRequiredViewAsType(source, R.id.vp_add_bpi, "field 'mVpAddBpi'", ViewPager.class);
         target.mIvDot1 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot1, "field 'mIvDot1'", ImageView.class);
         target.mIvDot2 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot2, "field 'mIvDot2'", ImageView.class);
         target.mIvDot3 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot3, "field 'mIvDot3'", ImageView.class);
         View view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
         this.navigateLeftView = view;
         // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast
         // double tap does not toggle playback twice.
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onClick(v);
            }
         });
         view = finder.findRequiredView(source, R.id.rl_add_bpi_video, "method 'onClick'");
         this.addBpiVideoView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onClick(v);
            }
         });
      }

      @Override
      public void unbind() {
         T target = this.target;
         if (target == null) {
            // Calling unbind() a second time throws rather than acting on fields that are already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            target.mNavigateTitle = null;
            target.mVvAddBpi = null;
            target.mIvAddStationVideoPlay = null;
            target.mVpAddBpi = null;
            target.mIvDot1 = null;
            target.mIvDot2 = null;
            target.mIvDot3 = null;
            // The listeners are removed before the references are dropped, so the views no longer
            // hold the activity through them.
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.addBpiVideoView.setOnClickListener(null);
            this.addBpiVideoView = null;
            this.target = null;
         }
      }
   }
}
