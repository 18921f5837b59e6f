package com.zendevo.zendevo.module.main;

import android.os.Handler;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks from the main-screen logic to the screen that shows devices, banners and messages.
 * The IoT lists stay raw ArrayList types, so their element types are not checked at compile
 * time. Each implementation must cast to the types it expects.
 */
public interface MainView {

    void hideProgress();

    void setData(ArrayList<Device> android);

    void refreshHomeHeaderBanner(List<String> data, LoopBanner.BannerListener bannerListener);

    void refreshHomeFooterBanner(List<String> data, LoopBanner.BannerListener bannerListener);

    void refreshNvrChannels();

    void refreshNvrStatus(NVR imageUrl);

    void refreshBpiStatus(BaseStation basestation);

    void onQueryDeviceListComplete(PullToRefreshListView pullToRefreshView);

    void visibleSysMsg(boolean isOpenSysMsg);

    void visibleActivityContentMsg(boolean isGetRNActContentMsg);

    void showErrorTip(int messageId);

    void onAcceptShareInvite(Device iotDevice);

    void onListDataChange(boolean change);

    void deleteSharedDeviceTipDialog(Camera camera);

    void deleteSharedNVRTipDialog(NVR nvr);

    void onQueryDeviceListFail(int errorCode, String errorMsg, PullToRefreshListView downRefrashPullToRefreshView);

    void showProgress();

    void notifyDataSetChanged();

    void showHeaderEmptyView(ArrayList<Device> headerItems, ArrayList headerIndexs);

    void showIpcList(ArrayList<Device> datas, Handler handler);

    void showAllList(ArrayList<Device> camearsData, ArrayList nvrsData, Handler handler);

    /**
     * 显示物联网设备列表
     */
    void showIotList(ArrayList httpDatas);

    void onFreeServiceItemDelete(Device dev);
}
