/*
 * Callbacks for refresh, page changes, timeline scroll end and video selection.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

public interface CloudVideoListener {

	public void onRefresh();

	public void onPageChanged(int selected);

    public void onTimeScrollEnd(long selected);

    public void onVideoSelected(long selected);
}
