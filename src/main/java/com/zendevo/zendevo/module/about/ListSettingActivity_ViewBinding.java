/*
 * Binds the back button, title and recycler view into ListSettingActivity and forwards back-button
 * clicks to its onClick through a DebouncedClickListener; unbind clears them.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ListSettingActivity_ViewBinding
  implements Unbinder
{
  private ListSettingActivity target;
  private View navigateLeftView;
  
  @UiThread
  public ListSettingActivity_ViewBinding(final ListSettingActivity target, View source)
  {
    this.target = target;
    // A single lookup serves both the field and the click listener, and castView then types the
    // view as RelativeLayout.
    View view = ViewFinder.findRequiredView(source, 2131362069, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, 2131362069, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    this.navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131364424, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  /**
   * Throws on a second call; otherwise it nulls the three fields and removes the back button's
   * listener.
   */
  @Override
  public void unbind()
  {
    ListSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mRecyclerView = null;
    this.navigateLeftView.setOnClickListener(null);
    this.navigateLeftView = null;
  }
}
