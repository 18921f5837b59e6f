/*
 * Puts a plain ListView under the pull-to-refresh behaviour of PullToRefreshBase and passes the
 * usual list calls on to it. Refresh handling stays in the base class. The three flags are plain
 * stored booleans that no method of this class reads. Callers set them to record whether they
 * added an empty-state header or banner ads.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that refreshes when pulled down. The list calls go to the inner ListView; the home list
 * also records whether it shows an empty-state header and banner ads.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Written and read only through the setters and getters below.
     */
    private boolean headerEmptyView;
    private boolean headerBannerAd;
    private boolean footerBannerAd;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Made during the base constructor. attrs is not passed on, so the inner list takes
        // settings only through the calls in this class.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return getRefreshableView().getAdapter();
    }

    public void setEmptyView(View view) {
        getRefreshableView().setEmptyView(view);
    }

    /**
     * ListView counts headers in its positions, so getFirstVisiblePosition includes them;
     * getHeaderViewsCount gives the amount to subtract.
     */
    public void addHeaderView(View view) {
        getRefreshableView().addHeaderView(view);
    }

    public boolean removeHeaderView(View view) {
        return getRefreshableView().removeHeaderView(view);
    }

    public void addFooterView(View view) {
        getRefreshableView().addFooterView(view);
    }

    public boolean removeFooterView(View view) {
        return getRefreshableView().removeFooterView(view);
    }

    public int getHeaderViewsCount() {
        return getRefreshableView().getHeaderViewsCount();
    }

    public int getFirstVisiblePosition() {
        return getRefreshableView().getFirstVisiblePosition();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public boolean isHeaderEmptyView() {
        return headerEmptyView;
    }

    public void setIs_header_empty_view(boolean value) {
        headerEmptyView = value;
    }

    public boolean isHeaderBannerAd() {
        return headerBannerAd;
    }

    public void setIs_header_banner_ad(boolean value) {
        headerBannerAd = value;
    }

    public boolean isFooterBannerAd() {
        return footerBannerAd;
    }

    public void setIs_footer_banner_ad(boolean value) {
        footerBannerAd = value;
    }
}
