/*
 * Connects a SearchBluetoothActivity's fields and click handlers to the views of its layout
 * through ButterKnife's Finder, and later disconnects them. bind only creates a Binding, whose
 * constructor looks up each required view by id and assigns it to the matching field on the
 * activity. It also sends clicks on three buttons to the activity's single onClick method. unbind
 * reverses all of this: it nulls the fields, removes the listeners and clears the target, so a
 * second unbind throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.WaveView;

public class SearchBluetoothActivity$$ViewBinder<T extends com.zendevo.zendevo.module.add.SearchBluetoothActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.zendevo.zendevo.module.add.SearchBluetoothActivity> implements Unbinder {
    /**
     * These three views are kept here and not on the target because unbind must reach them again
     * to detach their click listeners.
     */
    private View viewNavigateLeft;

    private View viewTryAgain;

    private View viewNavigateRefresh;

    protected T target;

    /**
     * Each findRequired call fails when the layout lacks the id. The quoted text names the field
     * or method in that failure, and the AsType variants also check the view's class.
     */
    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // field 'navigateTitle'
      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      // field 'mWaveView'
      target.mWaveView = finder.findRequiredViewAsType(source, R.id.waveview, "field 'mWaveView'", WaveView.class);
      // field 'ly_serch'
      target.ly_serch = finder.findRequiredView(source, R.id.ly_serch, "field 'ly_serch'");
      // field 'ly_search_bluetooth_no_device'
      target.ly_search_bluetooth_no_device = finder.findRequiredView(source, R.id.search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
      // field 'ly_list'
      target.ly_list = finder.findRequiredView(source, R.id.ly_list, "field 'ly_list'");
      // field 'lv_search'
      target.lv_search = finder.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
      // method 'onClick'
      viewNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      // DebouncingOnClickListener drops a click that arrives right after another accepted one, so
      // a fast double tap reaches onClick only once.
      viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // method 'onClick'
      viewTryAgain = finder.findRequiredView(source, R.id.on_device_try_again, "method 'onClick'");
      viewTryAgain.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // method 'onClick'
      viewNavigateRefresh = finder.findRequiredView(source, R.id.btn_navigate_refresh, "method 'onClick'");
      viewNavigateRefresh.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, because the last step of unbind clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.mWaveView = null;
      target.ly_serch = null;
      target.ly_search_bluetooth_no_device = null;
      target.ly_list = null;
      target.lv_search = null;

      // Removing the listeners stops a later click from calling into an activity whose fields are
      // already null.
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewTryAgain.setOnClickListener(null);
      viewTryAgain = null;
      viewNavigateRefresh.setOnClickListener(null);
      viewNavigateRefresh = null;

      this.target = null;
    }
  }
}
