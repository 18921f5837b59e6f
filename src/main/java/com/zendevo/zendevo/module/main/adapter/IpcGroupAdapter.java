/*
 * Turns a mixed device list into one pager page per camera, NVR or base-station channel, and
 * builds each page's card. parseDevices fills the adapter's own mDevices: cameras, NVRs and
 * BpiInfo entries are kept, and each BaseStation is expanded into its usable channels with their
 * parent set. instantiateItem picks a card builder through getItemViewType. loadDeviceData starts
 * the DeviceTaskHelper task for the device on a given page. setData reparses the list and
 * notifies, and because getItemPosition returns POSITION_NONE, every page is rebuilt after each
 * change.
 */
package com.zendevo.zendevo.module.main.adapter;

import app.ui.dialog.ConfigurableDialog;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.AppPrefs;
import app.compensation.CameraItemHelper;
import app.compensation.DeviceTaskHelper;
import app.ui.listeners.BaseStationViewHolder;
import app.ui.listeners.CameraCardClickListener;
import app.ui.listeners.NvrCardClickListener;
import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All-in-one 里面组的adapter,支持wifi camera,wireless camera,NVR
 */
public class IpcGroupAdapter extends PagerAdapter {

    /**
     * View types returned by getItemViewType and switched on in instantiateItem; the two camera
     * types differ only in the needUpdateMac flag given to CameraItemHelper.
     */
    private static final int ITEM_BPI = 0;
    private static final int ITEM_CAMERA_PUSH = 1;
    private static final int ITEM_CAMERA_NO_PUSH = 2;
    private static final int ITEM_NVR = 3;
    /**
     * Owned by the adapter and never null: parseDevices clears and refills this same list, and
     * getData hands out this same reference.
     */
    private ArrayList<Device> mDevices = new ArrayList<>();
    private Context mContext;
    private String TAG = "IpcGroupAdapter";
    /**
     * From this 16:9 ratio getNVRItem computes a height of screenWidth*9/16; for example, 1080 px
     * wide gives 9720/16 = 607 px after integer division.
     */
    private static final int VIEW_WIDTH = 16;
    private static final int VIEW_HEIGHT = 9;
    private Handler mHandler;
    private static final int SET_TAG_SUCC = 2;

    private DeviceTaskHelper mDeviceTaskHelper;

    public IpcGroupAdapter(Context context, ArrayList<Device> mDevices, Handler handler, DeviceTaskHelper deviceTaskHelper) {
        mContext = context;
        mHandler = handler;
        mDeviceTaskHelper = deviceTaskHelper;
        // Parsing in the constructor means getCount is already correct when the pager first
        // receives this adapter.
        parseDevices(mDevices);
    }

    /**
     * 保存最原始的Device
     */
    private void parseDevices(ArrayList<Device> devs) {
        // The previous pages are cleared first, so setData with a null or empty list empties the
        // pager.
        mDevices.clear();
        if (devs == null || devs.size() <= 0) {
            return;
        }

        int length = devs.size();
        Device device;
        for (int i = 0; i < length; i++) {
            device = devs.get(i);
            // Each camera or NVR becomes exactly one page, in input order.
            if (device instanceof Camera || device instanceof NVR) {
                mDevices.add(device);
            } else if (device instanceof BaseStation) {
                // Channel slots 0 to getMaxChannels()-1 are read from getBpiInfos(), so that array
                // must hold at least getMaxChannels() entries or the index throws.
                int baseStationChannels = ((BaseStation) device).getMaxChannels();
                LogUtil.logDebug(TAG, "parseDevices  ((BaseStation) device).getDeviceCount()= " + ((BaseStation) device).getDeviceCount());
                BpiInfo bpiInfo;
                for (int i2 = 0; i2 < baseStationChannels; i2++) {
                    bpiInfo = ((BaseStation) device).getBpiInfos()[i2];
                    if (bpiInfo != null && bpiInfo.isOnline() != -1) {
                        TextUtils.isEmpty(bpiInfo.getMacAddr());
                    }
                    // A channel gets a page only when its slot is non-null, its online value is
                    // not -1 and it has a MAC address. Its parent is set here because
                    // loadDeviceData and getBpiItem reach the station through getParent().
                    if (bpiInfo != null && bpiInfo.isOnline() != -1 && !TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                        bpiInfo.setParent((BaseStation) device);
                        mDevices.add(bpiInfo);
                    }

                }
            } else if (device instanceof BpiInfo) {
                // A BpiInfo passed in directly is kept without setting its parent, so getBpiItem
                // relies on the caller having set it already. Devices of any other class are
                // dropped.
                mDevices.add(device);
            }

        }
    }

    @Override
    public int getCount() {
        return mDevices != null ? mDevices.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object returned by instantiateItem is the page view itself.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.logDebug(TAG, "destroyItem--------->>>>" + position);
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.logDebug(TAG, "instantiateItem--------->>>>" + position);
        View view = null;
        switch (getItemViewType(position)) {
            case ITEM_BPI:
                view = getBpiItem(position);
                break;
            case ITEM_CAMERA_NO_PUSH:
                view = getCameraItem(position, false);
                break;
            case ITEM_CAMERA_PUSH:
                view = getCameraItem(position, true);
                break;
            case ITEM_NVR:
                view = getNVRItem(position);
                break;
        }
        // Ids are offset by 10000, so page 3 gets id 10003; each position in one pager gets its
        // own id.
        view.setId(position + 10000);
        // The page is attached before it is measured against the container's width.
        container.addView(view);
        // The pager grows to its tallest page at its width, so no page's lower controls lie below it.
        view.measure(View.MeasureSpec.makeMeasureSpec(container.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The height only ever grows, so a shorter page later on never shrinks the pager. The
        // check is skipped while the container still has width 0.
        if (container.getMeasuredWidth() > 0 && view.getMeasuredHeight() > container.getLayoutParams().height) {
            container.getLayoutParams().height = view.getMeasuredHeight();
            // Posted: a page made inside the pager's own measure (a new row) would have its request dropped there.
            container.post(container::requestLayout);
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so cards
        // always reflect the newly parsed list.
        return POSITION_NONE;
    }

    /**
     * 加载最原始的device数据
     */
    public void loadDeviceData(int position) {

        // position must lie in 0 to getCount()-1, so callers must not call this while the list is
        // empty.
        Device device = mDevices.get(position);
        // Dispatches on getType() rather than the class. A channel page loads its whole parent
        // station, so two channels of one station start the same station task.
        if (device.getType() == EDeviceType.CAMERA) {
            loadCameraData((Camera) device);
        } else if (device.getType() == EDeviceType.NVR) {
            loadNVRData((NVR) device);
        } else if (device.getType() == EDeviceType.BPI) {
            loadBaseStationData(((BpiInfo) device).getParent());
        }

    }


    /**
     * 加载相机的数据
     */

    private void loadCameraData(Camera device) {
        // Each loader starts its DeviceTaskHelper task with null as the second argument.
        mDeviceTaskHelper.beginCameraTask(device, null);
    }

    /**
     * 加载NVR的数据
     */

    private void loadNVRData(NVR device) {

        mDeviceTaskHelper.beginNvrTask(device, null);
    }

    /**
     * 加载基站的数据
     */

    private void loadBaseStationData(BaseStation device) {

        mDeviceTaskHelper.beginBaseStationTask(device, null);
    }

    private View getCameraItem(int position, boolean needUpdateMac) {
        View mCameraItem;

        // CameraItemHelper builds the card from the whole list and the position, and stores a
        // CameraCardClickListener as the view's tag; the next two lines read the icon, state and
        // status views from that tag.
        mCameraItem = CameraItemHelper.bindView(position, null, needUpdateMac, (ArrayList) mDevices, mContext, mHandler);

        // The snapshot image is keyed by the camera's MAC or UID, the same key style used for
        // channel cards.
        mDeviceTaskHelper.loadImage(CommonUtils.getCameraMacOrUid((Camera)mDevices.get(position)), ((CameraCardClickListener)mCameraItem.getTag()).iconImage);
        bindCameraStateViews((Camera)mDevices.get(position), ((CameraCardClickListener)mCameraItem.getTag()).stateImage, ((CameraCardClickListener)mCameraItem.getTag()).statusText);
        return mCameraItem;
    }

    /**
     * Marks the card's state icon and text as online or offline from the camera's current state.
     */
    private void bindCameraStateViews(Camera camera, ImageView stateIcon, TextView stateText) {
        // Each view is checked for null separately, so a card layout without one of them still
        // gets the other marked.
        if (stateIcon != null) {
            stateIcon.setSelected(camera.isOnline());
        }
        if (stateText != null) {
            stateText.setSelected(camera.isOnline());
        }
    }

    /**
     *
     * 获取项目的布局
     */
    private View getNVRItem(int position) {
        NVR camera = (NVR) mDevices.get(position);
        // The listener owns the card's views and the NVR, and it handles clicks on both the card
        // root and the settings button; it is kept as the view tag.
        NvrCardClickListener listener = new NvrCardClickListener(mContext, mHandler);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nvr, null);
        listener.addressText = (TextView) view.findViewById(R.id.tv_name);
        listener.messageButton = (ImageButton) view.findViewById(R.id.btn_setting);//更多设置
        listener.overlayView = view.findViewById(R.id.root_view);
        listener.arrowImage = (ImageView) view.findViewById(R.id.iv_user_tag);
        listener.cloudButton = (ImageButton) view.findViewById(R.id.iv_share_tag);
        listener.nameText = (TextView) view.findViewById(R.id.tv_online_state);
        FrameLayout.LayoutParams lpDevice = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                AppGlobals.screenWidth * VIEW_HEIGHT / VIEW_WIDTH);
        listener.overlayView.setOnClickListener(listener);
        listener.messageButton.setOnClickListener(listener);
        view.setTag(listener);
        listener.setNvr(camera);
        listener.addressText.setText(camera.getDeviceName());

        // The settings button and the user tag appear only when the account's IP country is "US"
        // and the NVR is not SHARED; in every other case both are hidden.
        if ("US".equals(Account.getInstance().getIpCountry()) && ESharedType.SHARED != camera.getShareType()) {
            String mac = camera.getMacAddr();
            listener.messageButton.setVisibility(View.VISIBLE);
            AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
            String appFirstAddDeviceMac = prefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
            // The user tag shows when this NVR is the account's stored first-added device and
            // still flagged as first-added, or while the Freshchat or support chat holds unread messages.
            if (((!TextUtils.isEmpty(appFirstAddDeviceMac) && mac.equals(appFirstAddDeviceMac))
                    && prefs.isAppFirstAddDevice(camera.getMacAddr()))
                    || AppGlobals.hasUnreadFreshchat
                    || AppGlobals.hasUnreadSupportChat) {
                listener.arrowImage.setVisibility(View.VISIBLE);
            } else {
                listener.arrowImage.setVisibility(View.GONE);
            }
        } else {
            listener.arrowImage.setVisibility(View.GONE);
            listener.messageButton.setVisibility(View.GONE);
        }
        // The online or offline text follows checkHandle() at the moment the card is built; it is
        // not updated later by this code.
        if (camera.checkHandle()) {
            listener.nameText.setSelected(true);
            listener.nameText.setText(R.string.online_cn);
        } else {
            listener.nameText.setSelected(false);
            listener.nameText.setText(R.string.offline_cn);
        }
        // The cloud icon shows for both SHARE and SHARED NVRs and is hidden for any other share
        // type.
        if (ESharedType.SHARE == camera.getShareType()) {
            listener.cloudButton.setVisibility(View.VISIBLE);
        } else if (ESharedType.SHARED == camera.getShareType()) {
            listener.cloudButton.setVisibility(View.VISIBLE);
        } else {
            listener.cloudButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     *
     * 获取基站的item布局
     */
    private View getBpiItem(int position) {
        final BpiInfo bpiInfo = (BpiInfo) mDevices.get(position);
        // The channel's parent must be non-null; parseDevices sets it for expanded channels.
        final BaseStation baseStation = bpiInfo.getParent();
        BpiStatusView mBpiItem = new BpiStatusView(mContext);
        mBpiItem.setRadius(DensityUtils.dpToPx(mContext, 10f));
        mBpiItem.setChannelCount(bpiInfo.getChannel());
        mBpiItem.setOnPlyClickListener(() -> {
            // The online value is checked at click time, so a channel later marked -1 does not
            // open live video.
            if (bpiInfo.isOnline() != -1) {
                gotoLiveVideo(bpiInfo);
            }
        });
        mBpiItem.setOnPlaybackClickListener(() -> gotoCloudPlayback(bpiInfo));
        mBpiItem.setOnMoreSettingClickListener(() -> showMoreSettingDia(bpiInfo));
        // The frame and the play button stay clickable only while neither the station nor the
        // channel is upgrading firmware or restarting.
        mBpiItem.setFrameClickable((!baseStation.getIsFirmwareUpgrading() && !baseStation.isReStarting()) && !bpiInfo.getIsFirmwareUpgrading() && !bpiInfo.isReStarting());
        mBpiItem.setPalyButtonClickable((!baseStation.getIsFirmwareUpgrading() && !baseStation.isReStarting()) && !bpiInfo.getIsFirmwareUpgrading() && !bpiInfo.isReStarting());
        mBpiItem.setTag(bpiInfo.getMacAddr());
        //判断网络连接情况，未连接时视为离线
        int statue = EllaRaJNI.CheckHandle(baseStation.getSDKHandler());
        // Any handle state other than 2 marks the channel -2 and sets its wifi level, battery
        // level and battery status to -1. With state 2, a channel whose online value is 0 gets the
        // same -1 values but keeps its online value. These writes change the shared BpiInfo
        // object, not just this card.
        if (statue != 2) {
            bpiInfo.setOnline(-2);
            bpiInfo.setWifi_level(-1);
            bpiInfo.getBatteryInfo().setLevel(-1);
            bpiInfo.getBatteryInfo().setStatus(-1);
        } else {
            if (bpiInfo.isOnline() == 0) {//基站离线不刷基站的电量和wifi强度
                bpiInfo.setWifi_level(-1);
                bpiInfo.getBatteryInfo().setLevel(-1);
                bpiInfo.getBatteryInfo().setStatus(-1);
            }

        }
        //判断固件升级情况，只要升级中为true否则为false
        if (baseStation.getIsFirmwareUpgrading()) {
            bpiInfo.setStationFirmwareUpgrading(true);
        } else {
            bpiInfo.setStationFirmwareUpgrading(false);
        }
        // This runs after the state writes above, so the status view, signal and battery show the
        // adjusted values, and updateStatus also receives the raw handle state.
        mBpiItem.updateStatus(bpiInfo, mContext, statue);
        mBpiItem.setBpiname(bpiInfo.getDeviceName());
        mBpiItem.setSignal(bpiInfo.getWifi_level());
        mBpiItem.setBattery(bpiInfo.getBatteryInfo());
        mBpiItem.setCloudBuySelected(true);
        // The frame is tagged with the same MAC-or-UID key that loadImage is given, so the loaded
        // image can be matched to the frame by that tag.
        mBpiItem.getFrame().setTag(CommonUtils.getBpiMacOrUid(bpiInfo));
        mDeviceTaskHelper.loadImage(CommonUtils.getBpiMacOrUid(bpiInfo), mBpiItem.getFrame());
        return mBpiItem;
    }

    /**
     * 打开通道的相册
     */
    private void gotoAlbum(Context context, BpiInfo info) {
        // The channel is passed to RollActivity through the application cache rather than an
        // extra; NEW_TASK lets a non-Activity context start it.
        ZendevoApplication.getInstance().putCache(Constant.rollFileCameraKey, info);
        Intent intent = new Intent(context, RollActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 去云录像
     */
    private void gotoCloudPlayback(BpiInfo info) {
        // The station travels through the application cache, while the channel and a fresh
        // CustomDateCalendar travel as extras. Casting mContext to Activity requires this adapter
        // to have been built with an Activity context.
        ZendevoApplication.getInstance().putCache("global_current_station", (info.getParent()));
        HashMap mBundle = new HashMap<>();
        mBundle.put("current_channel", info.getChannel());
        mBundle.put("current_custom_date", new CustomDateCalendar());
        ActivityNavigator.startActivityWithExtras((Activity) mContext, BSCloudVideoPlayActivity.class, false, mBundle);
    }

    /**
     * 跳转播放界面
     */
    private void gotoLiveVideo(final BpiInfo bpiInfo) {
        // Live video receives the channel as an extra and the station under the same cache key
        // that cloud playback uses.
        Intent mIntent = new Intent(mContext, BpiLiveVideoActivity.class);
        mIntent.putExtra("current_channel", bpiInfo.getChannel());
        ZendevoApplication.getInstance().putCache("global_current_station", bpiInfo.getParent());
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }


    /**
     * 显示配置信息对话框
     */
    private void showMoreSettingDia(BpiInfo bpiInfo) {
        // The dialog is 320 dp wide, wraps its content in height and shows the channel name in
        // id_text.
        ConfigurableDialog mConfigDia = new ConfigurableDialog.Builder(mContext).setLayout(2131558819).setSize(DensityUtils.dpToPx(mContext, 320f), ViewGroup.LayoutParams.WRAP_CONTENT).setText(R.id.id_text, bpiInfo.getDeviceName()).create();
        // The options listener gets the channel, its station and the dialog, so a chosen option
        // can act on the channel and close the dialog.
        BaseStationViewHolder.ChannelOptionsListener optionLis = new BaseStationViewHolder.ChannelOptionsListener(bpiInfo, mContext, bpiInfo.getParent(), mConfigDia);
        // Title line, delete and OK are hidden. The four option rows share one
        // ChannelOptionsListener, as in BaseStationViewHolder.showChannelDialog.
        mConfigDia.findViewById(R.id.dialog_title_below_line).setVisibility(View.GONE);
        mConfigDia.findViewById(R.id.btn_del).setVisibility(View.GONE);
        mConfigDia.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        mConfigDia.setOnClickListener(R.id.id_open_roll, optionLis);
        mConfigDia.setOnClickListener(R.id.id_open_alarm, optionLis);
        mConfigDia.setOnClickListener(R.id.id_open_playback, optionLis);
        mConfigDia.setOnClickListener(R.id.id_open_more_settings, optionLis);
        mConfigDia.show();
    }

    public ArrayList<Device> getData() {
        // This returns the live internal list, so a caller's changes show up on the next notify.
        return mDevices;
    }

    public void setData(ArrayList<Device> mDevices) {
        // Null or empty input leaves no pages; the notify then rebuilds every page because of
        // POSITION_NONE.
        this.parseDevices(mDevices);
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        Device device = mDevices.get(position);
        // A SHARED camera always gets the no-push card. Any other camera gets the push card only
        // when it has a MAC address and getHasusertag() is 2. NVR pages get the NVR card, and
        // every remaining type is treated as a channel card.
        if (device.getType() == EDeviceType.CAMERA) {
            if (((Camera) device).getShareType() == ESharedType.SHARED) {
                return ITEM_CAMERA_NO_PUSH;
            } else {
                if (!TextUtils.isEmpty(((Camera) device).getMacAddr()) && ((Camera) device).getHasusertag() == 2) {
                    return ITEM_CAMERA_PUSH;
                } else {
                    return ITEM_CAMERA_NO_PUSH;
                }
            }
        } else if (device.getType() == EDeviceType.NVR) {
            return ITEM_NVR;
        } else {
            return ITEM_BPI;
        }

    }

    /**
     * 页面切换特效
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.92f;
        private static final float MAX_SCALE = 1f;
        private static final float MIN_ALPHA = 0.9f;
        private static final float MAX_ALPHA = 1f;

        @Override
        public void transformPage(View page, float position) {
            // Only Y scale and alpha change, and only the page in view gets full scale and
            // opacity.
            if (position < -1) { // [-Infinity,-1)
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);

            } else if (position == 0) { // [0]
                page.setScaleY(MAX_SCALE);
                page.setAlpha(MAX_ALPHA);

            } else if (position <= 1) { // [-1,0) and (0,1]
                // Interpolates linearly between the minimum and maximum: at position 0.5, scale is
                // 0.92+0.08*0.5 = 0.96 and alpha is 0.9+0.1*0.5 = 0.95.
                float scaleValue = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                float alphaValue = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * (1 - Math.abs(position));
                page.setScaleY(scaleValue);
                page.setAlpha(alphaValue);
            } else { // (1,+Infinity]
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            }
        }
    }

    public static class ScaleTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.9f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            // Pages beyond one width away are squashed vertically to 0.9.
            if (position < -1 || position > 1) {
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to
                // shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Inside that range the Y scale is 1-0.3*|position|, so position -0.5 and 0.5 both
                // give 0.85.
                if (position < 0) {
                    float factor = position * 0.3f + 1f;
                    LogUtil.logDebug("google_lenve_fb", "transformPage: scaleX:" + factor);
                    view.setScaleY(factor);
                } else {
                    float factor = 1f - position * 0.3f;
                    view.setScaleY(factor);
                }
            }
        }
    }
}
