/*
 * Shows base stations, cameras and NVRs in one list, sorted by Device's natural order, that the
 * user can reorder by dragging. Each move swaps entries step by step and notifies the adapter.
 * When a drag ends, every device's priority is set to its current index and the priorities are
 * saved on a background executor.
 */
package com.zendevo.zendevo.module.about;

import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.about.adapter.ListSettingAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.database.DatabaseQueries;

public class ListSettingActivity
  extends BaseActivity
  implements View.OnClickListener
{
  @BindView(R.id.iv_navigate_left)
  RelativeLayout mBtnNavigateLeft;
  @BindView(R.id.navigate_title)
  TextView mNavigateTitle;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  
  private void initControl()
  {
    this.mNavigateTitle.setText(getResources().getString(R.string.dev_list_sort));
    // Both onItemMoved and onDragFinished operate on this list, so its order is the order that
    // gets saved.
    ArrayList< Device > items = new ArrayList();
    items.addAll(AppGlobals.baseStations);
    items.addAll(AppGlobals.cameras);
    items.addAll(AppGlobals.nvrs);
    // Uses Device's own compareTo, so the starting order follows whatever that comparison defines.
    Collections.sort(items);
    final ListSettingAdapter adapter = new ListSettingAdapter(this.mRecyclerView, items, this);
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.setAdapter(adapter);
    adapter.setOnViewDragListener(new ListSettingAdapter.OnViewDragListener()
    {
      @Override
      public void onDragFinished()
      {
          AnalyticsTracker.getInstance().logCameraEvent("A_set_dso_set", null, null);

        // Priorities follow list position; for example, the third device gets priority 2.
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
          Device device = (Device)iterator.next();
          device.setPriority(i);
          i++;
        }
        // The database write runs on AppGlobals.cachedExecutor, after the in-memory priorities
        // have already changed.
        AppGlobals.cachedExecutor.submit(new Runnable()
        {
          @Override
          public void run()
          {
            DatabaseQueries.updateDevicePriorities(items);
          }
        });
      }
      
      @Override
      public void onItemMoved(int from, int to)
      {
        int i;
        if (from < to) {
          for (i = from; i < to; i++) {
            Collections.swap(items, i, i + 1);
          }
        }
        for (i = from; i > to; i--) {
          Collections.swap(items, i, i - 1);
        }
        adapter.notifyItemMoved(from, to);
      }
    });
  }
  
  @Override
  public void destroy() {}
  
  @Override
  public void create()
  {
    setContentView(R.layout.activity_list_setting);
    ButterKnife.bind(this);
    initControl();
  }
  
  @Override
  @OnClick({2131362069})
  public void onClick(View v)
  {
    // Only btn_navigate_left leads to doBack; every other id falls through default and does
    // nothing.
    switch (v.getId())
    {
    default: 
      break;
    case R.id.btn_navigate_left: 
      doBack();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}
