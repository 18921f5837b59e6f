/*
 * Binds a base station's channels into a container of BpiStatusView rows and routes taps from
 * those rows and from the station card to live video, cloud playback, roll, alarm and settings
 * screens. bindStations stores the station in a field that later clicks read, reuses row views
 * through a weak-reference cache keyed by channel index, and wires each row's callbacks to the
 * private launchers. Before most launches the station is put in the application cache under
 * "global_current_station". The station menu and the start dialog send setSwitch commands through
 * commandSender, which onClick creates on the first more-button tap, so that tap must come before
 * either dialog.
 */
package app.ui.listeners;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.DensityUtils;

import app.common.ClickTimer;

import app.log.LogUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.BaseStationSettingActivity;
import com.zendevo.zendevo.module.setting.BpiAlarmSettingActivity;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The type Base station view holder.
 */
public class BaseStationViewHolder implements View.OnClickListener{
    /**
     * Package-visible so StationMenuListener can send commands through it. It stays null until the
     * more button is handled in onClick.
     */
    NvrMethodImpl commandSender;
    private BaseStation station;
    private Context context;
    /**
     * Maps a channel index to a WeakReference of the BpiStatusView last built for that index. A
     * rebind can reuse the row while it has not been garbage collected.
     */
    private SparseArray viewCache = new SparseArray();
    private String tag = "BaseStationViewHolder";
    /**
     * The More button.
     */
    public ImageButton moreButton;
    /**
     * The Name input.
     */
    public EditText nameInput;
    /**
     * The Container.
     */
    public LinearLayout container; // camera list holder
    /**
     * The Select button.
     */
    public Button selectButton;

    /**
     * Instantiates a new Base station view holder.
     *
     * @param context the context
     */
    public BaseStationViewHolder(Context context) {
        this.context = context;
    }

    /**
     * The dialog width is 320 times the display density in pixels, e.g. 960 px at density 3.0.
     * Cancel only closes the dialog. The other button hands the station and this dialog to
     * StationMenuListener.
     */
    private void showStationMenu(BaseStation baseStation) {
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(context)
                .setLayout(2131558812)
                .setSize((int) (320 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(R.id.id_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The dialog is passed along so ShowStartDialogCallback can dismiss it, and only after
        // setSwitch reports success.
        dialog.setOnClickListener(2131365156, new StationMenuListener(BaseStationViewHolder.this, baseStation, dialog));
        dialog.show();
    }


    /**
     * A channel whose online state is -1 is ignored. Otherwise ClickTimer.lastClickTime is stamped
     * with the tap time before live video is launched for the channel.
     */
    private void startLivePlay(BpiInfo bpi, Context context) {
        if (bpi.isOnline() != -1) {
            ClickTimer.lastClickTime = System.currentTimeMillis();
            LogUtil.logDebug(tag, "click play time------------------------->>>>>>" + ClickTimer.lastClickTime + ",,bpi.mac=" + bpi.getMacAddr());
            startLiveActivity(context, bpi.getChannel());
        }
    }

    /**
     * Cloud playback starts from a fresh CustomDateCalendar. The cast means context must be an
     * Activity, or a ClassCastException is thrown.
     */
    private void openCloudVideo(BpiInfo bpi, Context context) {
        ZendevoApplication.getInstance().putCache("global_current_station", station);
        HashMap<String, Object> extrasMap = new HashMap<String, Object>();
        extrasMap.put("current_channel", bpi.getChannel());
        extrasMap.put("current_custom_date", new CustomDateCalendar());

        ActivityUtils.startActivityWithExtras((Activity) context, BSCloudVideoPlayActivity.class, false, extrasMap);
    }

    private void showChannelOptions(BaseStation baseStation, BpiInfo bpiInfo, Context context) {
        showChannelDialog(baseStation, bpiInfo, context);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context. Only the channel
     * number travels as an intent extra; the station goes through the application cache using the
     * holder's station field.
     */
    private void startLiveActivity(Context context, int subID) {
        Intent intent = new Intent(context, BpiLiveVideoActivity.class);

        intent.putExtra("current_channel", subID);
        ZendevoApplication.getInstance().putCache("global_current_station", station);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * A null bpi is skipped. It is called last in each bindStations iteration, so it sees the
     * online, signal and battery values that were reset just before.
     */
    private void bindChannelView(BpiStatusView bpiStatusView, BpiInfo bpi, Context context, int handler) {

        if (bpi != null) {
            bpiStatusView.updateStatus(bpi, context, handler);
            bpiStatusView.setBpiname(bpi.getDeviceName());
            bpiStatusView.setSignal(bpi.getWifi_level());
            bpiStatusView.setBattery(bpi.getBatteryInfo());
            bpiStatusView.setCloudBuySelected(true);
        }
    }

    /**
     * Show start dialog.
     *
     * @param baseStation the base station
     */
    final void showStartDialog(BaseStation baseStation) {
        // This dialog is not cancelable, and ShowStartDialogCallback opens it after switch-on
        // succeeds. Its button sends setSwitch with 0. On success it dismisses the dialog and
        // clears selectButton's selected state. On failure it only dismisses, and onError leaves
        // the dialog showing.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(context)
                .setLayout(2131558811)
                .setCancelable(false)
                .setSize((int) (320 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(2131365155, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This depends on commandSender having already been created by onClick. It uses
                // the captured baseStation parameter, not the station field.
                commandSender.setSwitch(baseStation.getSDKHandler(), 0, new NvrCallback() {
                    @Override
                    public void onSuccess(Object runtimeData) {
                        dialog.dismiss();
                        selectButton.setSelected(false);
                    }

                    @Override
                    public void onFailure(Object runtimeData, int errcode) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Object runtimeData, int errcode) {
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * The dialog uses the device name as its text and hides the name, device-info and divider
     * views. All four option buttons share one ChannelOptionsListener, which branches on the view
     * id.
     */
    private void showChannelDialog(BaseStation baseStation, BpiInfo bpi, Context context) {
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(context)
                .setLayout(2131558819)
                .setSize(DensityUtils.dpToPx(320.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.id_text, bpi.getDeviceName())
                .create();


        // The listener receives the holder's constructor context, not the context parameter. The
        // Activity casts inside the listener therefore depend on what the constructor was given.
        ChannelOptionsListener listener = new ChannelOptionsListener(bpi, this.context, baseStation, dialog);
        dialog.findViewById(R.id.id_display_name).setVisibility(View.GONE);
        dialog.findViewById(R.id.id_display_device_info).setVisibility(View.GONE);
        dialog.findViewById(R.id.id_device_line).setVisibility(View.GONE);


        dialog.setOnClickListener(R.id.id_open_roll, listener);
        dialog.setOnClickListener(R.id.id_open_alarm, listener);
        dialog.setOnClickListener(R.id.id_open_playback, listener);
        dialog.setOnClickListener(R.id.id_open_more_settings, listener);
        dialog.show();
    }

    /**
     * Bind stations.
     *
     * @param baseStation the base station
     * @param context     the context
     */
    public void bindStations(BaseStation baseStation, Context context) {
        // The station is stored first because startLiveActivity, openCloudVideo and onClick read
        // the field later rather than a parameter.
        station = baseStation;

        int channelCount = baseStation.getMaxChannels();

        // Every bind clears the container and adds rows again. A channel that fails the skip check
        // below therefore loses its row on the next bind.
        container.removeAllViews();

        // The handle check runs once per bind. Its result decides the status reset below and is
        // also passed unchanged to every row.
        int handler = EllaRaJNI.CheckHandle(baseStation.getSDKHandler());
        for (int i = 0; i < channelCount; i++) {
            // getBpiInfos() is indexed from 0 up to getMaxChannels(), so the array must hold at
            // least that many entries.
            BpiInfo bpiInfo = station.getBpiInfos()[i];
            // Null channels, channels with online state -1 and channels with an empty MAC get no
            // row.
            if (bpiInfo == null || bpiInfo.isOnline() == -1 || TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                continue;
            }
            bpiInfo.setStation_mac(station.getMacAddr());
            BpiStatusView childView = null;
            // A cached row is reused only if its weak reference still holds it. Otherwise a new
            // BpiStatusView is built for this index.
            if (viewCache.get(i) != null) {
                childView = ((WeakReference<BpiStatusView>) viewCache.get(i)).get();
            }

            if (childView == null) {
                childView = new BpiStatusView(context);
            }
            childView.getFrame().setTag(CommonUtils.getBaseStationBpiMac(baseStation, i));
            childView.setChannelCount(i);
            // Each lambda captures this iteration's bpiInfo and the baseStation parameter, so each
            // row's taps act on its own channel.
            childView.setOnPlyClickListener(() -> startLivePlay(bpiInfo, context));
            childView.setOnPlaybackClickListener(() -> openCloudVideo(bpiInfo, context));
            childView.setOnMoreSettingClickListener(() -> showChannelOptions(baseStation, bpiInfo, context));

            // This is true only when the station is neither upgrading firmware nor restarting. The
            // next line applies the same test to the channel. A row's frame and play button accept
            // taps only when both are true. For example, a restarting station makes every row
            // untouchable, whatever the channel state.
            boolean hasBaseStationError = !baseStation.getIsFirmwareUpgrading() && !baseStation.isReStarting();
            boolean hasBpiError = !bpiInfo.getIsFirmwareUpgrading() && !bpiInfo.isReStarting();
            boolean isTouchable = hasBaseStationError && hasBpiError;
            childView.setFrameClickable(isTouchable);
            childView.setPalyButtonClickable(isTouchable);


            // add single camera view on camera list holder frame
            childView.setTag(bpiInfo.getMacAddr());
            // The cache key is the index i, which matches the lookup above.
            viewCache.put(i, new WeakReference(childView));
            container.addView(childView);

            // When CheckHandle returns anything other than 2, every bound channel is set to online
            // -2 and gets signal, battery level and battery status of -1. When it returns 2, only
            // channels reporting online 0 have signal and battery reset. These writes change the
            // shared BpiInfo objects, not just the display.
            if (handler != 2) {
                bpiInfo.setOnline(-2);
                bpiInfo.setWifi_level(-1);
                bpiInfo.getBatteryInfo().setLevel(-1);
                bpiInfo.getBatteryInfo().setStatus(-1);
            } else {
                if (bpiInfo.isOnline() == 0) {
                    bpiInfo.setWifi_level(-1);
                    bpiInfo.getBatteryInfo().setLevel(-1);
                    bpiInfo.getBatteryInfo().setStatus(-1);
                }
            }

            // The station's upgrade flag is copied onto the channel as true or false. A channel
            // whose station has finished upgrading is therefore cleared as well.
            if (baseStation.getIsFirmwareUpgrading()) {
                bpiInfo.setStationFirmwareUpgrading(true);
            } else {
                bpiInfo.setStationFirmwareUpgrading(false);
            }

            bindChannelView(childView, bpiInfo, context, handler);
        }
    }

    @Override
    public void onClick(View v) {
        // This holder must be registered as the click listener of the station card's buttons. The
        // more button creates commandSender if it is absent, then opens the menu.
        switch (v.getId()) {
            case R.id.camera_card_more_btn:
                if (commandSender == null) {
                    commandSender = new NvrMethodImpl();
                }
                showStationMenu(station);
                break;
            // Caches the station field and opens station settings with an animation. context must
            // be an Activity.
            case 2131362873:
                ZendevoApplication.getInstance().putCache("global_current_station", this.station);
                ActivityUtils.startActivityWithAnim((Activity) context, BaseStationSettingActivity.class, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * The type Channel options listener.
     */
    public static class ChannelOptionsListener implements View.OnClickListener {
        /**
         * The Info.
         */
        BpiInfo info;
        /**
         * The Station.
         */
        BaseStation station;
        /**
         * The Context.
         */
        Context context;
        /**
         * The Dialog.
         */
        Dialog dialog;

        /**
         * Instantiates a new Channel options listener.
         *
         * @param info    the info
         * @param context the context
         * @param station the station
         * @param dialog  the dialog
         */
        public ChannelOptionsListener(BpiInfo info, Context context, BaseStation station, Dialog dialog) {
            super();
            this.info = info;
            this.station = station;
            this.context = context;
            this.dialog = dialog;
        }

        /**
         * The channel is passed as the "setting_bpi_channel" extra and the station through the
         * application cache. The context cast requires an Activity.
         */
        private void openAlarmSettings(int subID) {
            HashMap<String, Object> extrasMap = new HashMap<String, Object>();
            extrasMap.put("setting_bpi_channel", subID);
            ZendevoApplication.getInstance().putCache("global_current_station", station);
            ActivityUtils.startActivityWithExtrasAndAnim((Activity) context, BpiAlarmSettingActivity.class, false, extrasMap, true);
        }

        /**
         * Unlike the other targets, this caches the channel's BpiInfo under
         * Constant.rollFileCameraKey instead of the station. It starts with NEW_TASK, so a
         * non-Activity context also works.
         */
        private void openRollPage(Context context, BpiInfo bpi) {
            ZendevoApplication.getInstance().putCache(Constant.rollFileCameraKey, bpi);
            Intent intent = new Intent(context, RollActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        private void openCloudVideoPage(Activity context, int subID) {
            ZendevoApplication.getInstance().putCache("global_current_station", station);
            HashMap<String, Object> extrasMap = new HashMap<String, Object>();
            extrasMap.put("current_channel", subID);
            extrasMap.put("current_custom_date", new CustomDateCalendar());

            ActivityUtils.startActivityWithExtras(context, BSCloudVideoPlayActivity.class, false, extrasMap);
        }

        /**
         * Returns without launching when station is null. onClick has already dismissed the dialog
         * by then.
         */
        private void openDeviceSettings(int subID) {
            if (station == null) {
                return;
            }

            HashMap<String, Object> extrasMap = new HashMap<String, Object>();
            extrasMap.put("setting_bpi_channel", subID);
            ZendevoApplication.getInstance().putCache("global_current_station", station);
            ActivityUtils.startActivityWithExtrasAndAnim((Activity) context, BpiSettingActivity.class, false, extrasMap, true);
        }

        /**
         * Returns true after showing a short toast when station.checkHandle() fails, which tells
         * the caller to stop. Returns false when it may proceed. station must not be null here.
         */
        private boolean checkStationHandle() {
            if (!station.checkHandle()) {
                Toast.makeText(context, context.getString(2131954632), Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            // The roll, playback and more-settings branches dismiss the dialog before navigating.
            // The alarm branch keeps the dialog open when the station is null or its handle check
            // fails.
            switch (v.getId()) {
                case R.id.id_open_roll:
                    dialog.dismiss();
                    openRollPage(context, info);
                    break;
                case R.id.id_open_alarm:
                    if (station == null) {
                        return;
                    }

                    if (checkStationHandle()) {
                        return;
                    }
                    dialog.dismiss();
                    openAlarmSettings(info.getChannel());

                    break;
                case R.id.id_open_playback:
                    dialog.dismiss();
                    openCloudVideoPage((Activity) context, info.getChannel());
                    break;
                case R.id.id_open_more_settings:
                    dialog.dismiss();
                    openDeviceSettings(info.getChannel());
                    break;
                default:
                    break;
            }
        }
    }
}
