/*
 * Shows one BPI device as a card: a frame image sized to 16:9 with name, signal, battery, online
 * and status text, plus play, cloud and more-setting buttons. The constructor inflates item_bpi
 * into this FrameLayout, binds the child views and attaches click handlers. Each handler forwards
 * to whichever listener is set at the moment of the click. Callers then push state through
 * updateStatus, setBattery, setSignal and the other setters. updateStatus picks one of the three
 * show*Status methods, and those set the visibility, text and selected state of the status text,
 * online label and play button.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.DensityUtils;

/**
 * describe： BPI的自定义控件：显示BPI的名字，电量，在线状态，信号量等信息，同时提供播放按钮
 */
public class BpiStatusView extends FrameLayout {
    /**
     * Read only once, in setupViews, to size the frame image; changing them after construction
     * does not resize an existing view.
     */
    int aspectWidth = 16;
    int aspectHeight = 9;
    @BindView(R.id.tv_bpiname)
    TextView mTvBpianame;
    @BindView(R.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R.id.iv_battery)
    ImageView mIvBattery;
    @BindView(R.id.imgv_bpiframe)
    ImageView mImgvBpiframe;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_bpiStatus)
    TextView mTvBpiStatus;
    @BindView(R.id.ib_bpiPlay)
    ImageView mIbBpiPlay;
    @BindView(R.id.iv_BpiListCloudIcon)
    ImageView mIvBpiListCloudIcon;
    @BindView(R.id.iv_BpiMoreSetting)
    ImageView mIvBpiMoreSetting;
    @BindView(R.id.cv_bpiFrame)
    CardView mCvBpiFrame;


    /**
     * Stored and returned only; nothing in this view reads it to change the display.
     */
    private int channelCount;

    /**
     * Each may be null or replaced at any time. The click handlers from setupViews read these
     * fields when a click happens, so a listener set after construction takes effect at once.
     */
    private OnPlayClickListener playClickListener;
    private OnPlaybackClickListener playbackClickListener;
    private OnMoreSettingClickListener moreSettingClickListener;

    /**
     * Backs the String setTag/getTag pair below, separate from the tag that View itself stores.
     */
    private String tag;

    public BpiStatusView(Context context) {
        super(context);
        // setupViews fills the widget fields that every setter dereferences, so it must run before
        // any other method.
        setupViews(context);
    }


    public void setupViews(Context context) {
        // attachToRoot is true, so the layout's root becomes a child of this FrameLayout. Binding
        // comes after this because the bound views exist only once inflation is done.
        LayoutInflater.from(context).inflate(R.layout.item_bpi, this, true);
        //使用ButtterKnife绑定View
        ButterKnife.bind(this);
        // 设置宽高
        //宽高比为16:9
        int height = (AppGlobals.screenWidth - DensityUtils.dpToPx(60.0F)) * aspectHeight / aspectWidth;
        // Integer math truncates. With AppGlobals.screenWidth at 1080 px and 60dp at 180 px,
        // height = 900 * 9 / 16 = 506. LayoutParams resolves to FrameLayout.LayoutParams here
        // because this class extends FrameLayout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // The new params replace any params the layout gave the image, keeping only the
        // match-parent width and the computed height.
        mImgvBpiframe.setLayoutParams(layoutParams);
        //播放点击事件
        mImgvBpiframe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playClickListener != null) {
                    playClickListener.onPlayClick();
                }
            }
        });

        // Tapping the frame image and tapping the play button both lead to the same onPlayClick
        // callback.
        mIbBpiPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playClickListener != null) {
                    playClickListener.onPlayClick();
                }
            }
        });

        // The cloud icon forwards to the playback listener, which is separate from the play
        // callback.
        mIvBpiListCloudIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playbackClickListener != null) {
                    playbackClickListener.onPlaybackClick();
                }
            }
        });

        mIvBpiMoreSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreSettingClickListener != null) {
                    moreSettingClickListener.onMoreSettingClick();
                }
            }
        });
    }

    /**
     * Uses AppGlobals.screenHeight directly as the frame image height in pixels, and sets 5dp
     * top and bottom margins on the card. setupViews must have run so the image has params. The
     * cast throws ClassCastException unless the card's parent is a RelativeLayout; only null
     * params are skipped.
     */
    public void adjustFrameLayout() {
        int width = AppGlobals.screenHeight;
        ViewGroup.LayoutParams imgFrameL = mImgvBpiframe.getLayoutParams();
        imgFrameL.height = width;
        RelativeLayout.LayoutParams mImgvBpiframeL = (RelativeLayout.LayoutParams) mCvBpiFrame.getLayoutParams();
        if (mImgvBpiframeL != null) {
            mImgvBpiframeL.bottomMargin = CommonUtils.dpToPx(getContext(), 5.0F);
            mImgvBpiframeL.topMargin = CommonUtils.dpToPx(getContext(), 5.0F);
        }
    }

    /**
     * describe 根据在线状态 刷新帧图界面显示信息
     */
    public void updateStatus(BpiInfo bpiInfo, Context mContext, int connectContractStatus) {
        // Upgrade states are checked before online state and return early, so the upgrading text
        // shows whatever isOnline reports. When both flags are set, the device flag wins over the
        // station flag.
        if (bpiInfo.getIsFirmwareUpgrading()) {
            showUpgradingStatus(mContext.getString(R.string.upgrading), mContext);
            return;
        } else if (bpiInfo.isStationFirmwareUpgrading()) {
            showUpgradingStatus(mContext.getString(R.string.str_bpi_restart), mContext);
            return;
        }
        // Only the values -2, 1 and 0 change the view; any other value from isOnline leaves the
        // previous status on screen.
        switch (bpiInfo.isOnline()) {
            case -2:
                LogUtil.debug("BpiStatusView", "IOnlineStatus.UNKNOW");
                // For online value -2, connectContractStatus decides. Values 1, 10 and 8 show the
                // offline layout, each with its own text. Value 7 shows the online layout with no
                // status text. Anything else shows the offline layout with the unknown text.
                if (connectContractStatus == 1) {
                    showOfflineStatus(mContext.getString(R.string.exception), mContext);
                } else if (connectContractStatus == 10) {
                    showOfflineStatus(mContext.getString(R.string.loging), mContext);
                } else if (connectContractStatus == 8) {
                    showOfflineStatus(mContext.getString(R.string.please_enter_password_dev), mContext);
                } else if (connectContractStatus == 7) {
                    showOnlineStatus(null, mContext);
                } else {
                    LogUtil.debug("BpiStatusView", "IOnlineStatus.UNKNOW  showOfflineStatus");
                    showOfflineStatus(mContext.getString(R.string.unknown), mContext);
                }
                break;
            case 1:
                LogUtil.debug("BpiStatusView", "IOnlineStatus.ONLINE");
                // Checks run in order and the first match wins: temperature 0, then temperature 4,
                // then battery level at or below 1 with battery status 0. For example, temperature
                // 4 with level 0 shows the too-high text, not the low-battery one. If nothing
                // matches, the view shows online with the status text hidden.
                if (bpiInfo.getTemperature() == 0) {
                    showOnlineStatus(mContext.getString(R.string.temperature_is_too_low), mContext);
                } else if (bpiInfo.getTemperature() == 4) {
                    showOnlineStatus(mContext.getString(R.string.temperature_is_too_high), mContext);
                } else if (bpiInfo.getBatteryInfo().getLevel() <= 1 &&
                        bpiInfo.getBatteryInfo().getStatus() == 0) {
                    showOnlineStatus(mContext.getString(R.string.tips_bpi_low_battery), mContext);
                } else {
                    LogUtil.debug("BpiStatusView", "IOnlineStatus.ONLINE  showOnlineStatus");
                    showOnlineStatus(null, mContext);
                }
                break;
            case 0:
                LogUtil.debug("BpiStatusView", "IOnlineStatus.OFFLINE");
                // Same order of checks as the online case, but each result uses the offline layout
                // and the fallback text is the offline string.
                if (bpiInfo.getTemperature() == 0) {
                    showOfflineStatus(mContext.getString(R.string.temperature_is_too_low), mContext);
                } else if (bpiInfo.getTemperature() == 4) {
                    showOfflineStatus(mContext.getString(R.string.temperature_is_too_high), mContext);
                } else if (bpiInfo.getBatteryInfo().getLevel() <= 1 &&
                        bpiInfo.getBatteryInfo().getStatus() == 0) {
                    showOfflineStatus(mContext.getString(R.string.tips_bpi_low_battery), mContext);
                } else {
                    LogUtil.debug("BpiStatusView", "IOnlineStatus.OFFLINE  showOfflineStatus");
                    showOfflineStatus(mContext.getString(R.string.offline), mContext);
                }
                break;
        }
    }

    /**
     * describe 显示帧图界面状态为离线时的隐藏和显示
     *
     * @param status 离线状态的显示信息
     */
    public void showOfflineStatus(final String status, final Context mContext) {
        // Offline hides the play button and clears and unselects the online label. The button is
        // still reset to the play icon and unselected even though it is hidden.
        mTvBpiStatus.setText(status);
        mIbBpiPlay.setVisibility(GONE);
        mTvBpiStatus.setVisibility(VISIBLE);
        mTvOnline.setText("");
        mTvOnline.setSelected(false);
        mIbBpiPlay.setBackgroundResource(R.drawable.ic_cover_play);
        mIbBpiPlay.setSelected(false);
    }

    /**
     * describe 显示帧图界面状态为在线时的隐藏和显示
     *
     * @param status 在线状态的显示信息
     */
    public void showOnlineStatus(final String status, final Context mContext) {
        // 如果状态为空,则隐藏状态描述
        if (status != null) {
            // A null status hides the status text but keeps its previous text; any non-null
            // status, even an empty one, is shown.
            mTvBpiStatus.setVisibility(VISIBLE);
            mTvBpiStatus.setText(status);
        } else {
            mTvBpiStatus.setVisibility(GONE);
        }
        // Online is the only state that shows the play button, with the stop icon and selected
        // set; the online label is selected too.
        mTvOnline.setText(mContext.getString(R.string.online));
        mTvOnline.setSelected(true);
        mIbBpiPlay.setVisibility(VISIBLE);
        mIbBpiPlay.setBackgroundResource(R.drawable.ic_cover_stop);
        mIbBpiPlay.setSelected(true);
    }

    /**
     * describe 显示帧图界面状态为正在升级时的隐藏和显示
     *
     * @param status 升级状态的显示信息
     */
    public void showUpgradingStatus(final String status, final Context mContext) {
        // Same hiding as the offline state, except that the online label reads the exception
        // string instead of being cleared.
        mTvBpiStatus.setText(status);
        mIbBpiPlay.setVisibility(GONE);
        mTvBpiStatus.setVisibility(VISIBLE);
        mTvOnline.setText(mContext.getString(R.string.exception));
        mTvOnline.setSelected(false);
        mIbBpiPlay.setBackgroundResource(R.drawable.ic_cover_play);
        mIbBpiPlay.setSelected(false);
    }

    /**
     * describe 设置电量状态
     */
    public void setBattery(BatteryInfo batteryInfo) {
        // Status codes 1, 2 and 3 pick an icon regardless of level; any other status falls through
        // to the level. For example, status 0 with level 2 shows the 50 icon, and status 2 with
        // level 0 shows the full icon.
        switch (batteryInfo.getStatus()) {
            case 1:
                mIvBattery.setBackgroundResource(R.drawable.ic_battery_charging);
                break;
            case 2:
                mIvBattery.setBackgroundResource(R.drawable.ic_battery_full);
                break;
            case 3:
                mIvBattery.setBackgroundResource(R.drawable.ic_battery_dc);
                break;
            default:
                switch (batteryInfo.getLevel()) {
                    // Level -1 clears the background (resource id 0). A level outside -1 to 4
                    // matches no case and leaves whatever icon was set before.
                    case -1:
                        mIvBattery.setBackgroundResource(0);
                        break;
                    case 0:
                        mIvBattery.setBackgroundResource(R.drawable.ic_battery_0);
                        break;
                    case 1:
                        mIvBattery.setBackgroundResource(R.drawable.ic_battery_25);
                        break;
                    case 2:
                        mIvBattery.setBackgroundResource(R.drawable.ic_battery_50);
                        break;
                    case 3:
                        mIvBattery.setBackgroundResource(R.drawable.ic_battery_75);
                        break;
                    case 4:
                        mIvBattery.setBackgroundResource(R.drawable.ic_battery_full);
                        break;
                }
                break;
        }
    }

    /**
     * describe BPI名称
     */
    public void setBpiname(String name) {
        mTvBpianame.setText(name);
    }

    /**
     * describe 通道数量
     */
    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * describe 云存储图标的选中状态
     */
    public void setCloudBuySelected(boolean purchase) {
        mIvBpiListCloudIcon.setSelected(purchase);
    }

    /**
     * describe BPI帧图界面是否可以单击运行
     */
    public void setFrameClickable(boolean bClickable) {
        // setOnClickListener in setupViews made the image clickable. Passing false stops taps
        // reaching the play callback until true is passed again.
        mImgvBpiframe.setClickable(bClickable);

    }

    /**
     * describe BPI帧图界面更多设置点击监听
     */
    public void setOnMoreSettingClickListener(OnMoreSettingClickListener listener) {
        this.moreSettingClickListener = listener;
    }

    /**
     * describe BPI帧图界面回放点击监听
     */
    public void setOnPlaybackClickListener(OnPlaybackClickListener playbackClickListener) {
        this.playbackClickListener = playbackClickListener;
    }

    /**
     * describe BPI帧图界面播放点击监听
     */
    public void setOnPlyClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * describe BPI帧图界面的播放按钮是否可以点击
     */
    public void setPalyButtonClickable(boolean bClickable) {
        // Affects only the play button; the frame image still triggers onPlayClick unless it is
        // disabled separately.
        mIbBpiPlay.setClickable(bClickable);
    }

    /**
     * describe BPI帧图界面圆角设置
     */
    public void setRadius(float radius) {
        // CardView takes the corner radius in pixels.
        mCvBpiFrame.setRadius(radius);
    }

    /**
     * describe 信号强度
     */
    public void setSignal(int signal) {
        // -1 and 0 share the first icon, 1 to 4 map to the next four, and any other value, such as
        // 5 or -2, shows the generic wifisignal drawable.
        switch (signal) {
            case -1:
            case 0:
                mIvSignal.setBackgroundResource(R.drawable.ic_signal_1);
                break;
            case 1:
                mIvSignal.setBackgroundResource(R.drawable.ic_signal_2);
                break;
            case 2:
                mIvSignal.setBackgroundResource(R.drawable.ic_signal_3);
                break;
            case 3:
                mIvSignal.setBackgroundResource(R.drawable.ic_signal_4);
                break;
            case 4:
                mIvSignal.setBackgroundResource(R.drawable.ic_signal_5);
                break;
            default:
                mIvSignal.setBackgroundResource(R.drawable.wifisignal);
                break;
        }
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it. A String argument lands here, while
     * a value passed as Object goes to View's own tag and getTag below does not return it.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }


    /**
     * describe BPI帧图界面更多设置点击回调
     */
    public interface OnMoreSettingClickListener {
        void onMoreSettingClick();
    }

    /**
     * describe BPI帧图界面回放点击回调
     */
    public interface OnPlaybackClickListener {
        void onPlaybackClick();
    }

    /**
     * describe BPI的帧图界面的播放点击回调
     */
    public interface OnPlayClickListener {
        void onPlayClick();
    }

    /**
     * Exposes the frame ImageView itself; setting a click listener on it from outside replaces the
     * handler that forwards to onPlayClick.
     */
    public ImageView getFrame() {
        return mImgvBpiframe;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
