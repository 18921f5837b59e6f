/*
 * Shows the SD card capacity of the NVR held in the application cache and lets the user format the
 * card. On create, getDeviceState is requested and loadSDCardInfoView turns the returned DevState
 * into free, total and percentage labels, or the no-card panel. Formatting goes through a confirm
 * dialog to formatSdCard. Any result other than -21 leads to a delayed refresh; -21 starts an
 * EventPollRunnable thread that feeds SdCardHandler, while queryCallbackIsNormal re-checks every
 * ten seconds for a stall. Once isFormatDisk is set, leaving the screen returns
 * SD_CARD_RESULT_INFO_CODE to the caller.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.CameraCallback;

import app.event.EventPollRunnable;

import app.sdk.FosNvrMethodImpl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.DevState;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

/**
 * SD卡存储详情
 */
public class NVRSDCardInfoActivity extends BaseActivity {

    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_sdcard_setting)
    View ll_sdcard_setting;
    @BindView(R.id.ll_sdcard_setting_no_sdcard)
    View ll_sdcard_setting_no_sdcard;
    @BindView(R.id.pb_sdcard_storage)
    ProgressBar pb_sdcard_storage;
    @BindView(R.id.tv_sdcard_storage_total)
    TextView tv_sdcard_storage_total;
    @BindView(R.id.tv_sdcard_storage_available)
    TextView tv_sdcard_storage_available;
    @BindView(R.id.ll_sdcard_format)
    LinearLayout ll_sdcard_format;
    @BindView(R.id.tv_sd_card_status)
    TextView tv_sd_card_status;
    @BindView(R.id.ll_sdcard_status)
    View ll_sdcard_status;
    @BindView(R.id.ll_sdcard_storage_info)
    View ll_sdcard_storage_info;
    @BindView(R.id.tv_sdcard_storage_remaining)
    TextView tv_sdcard_storage_remaining;
    @BindView(R.id.tv_sdcard_storage_tip)
    TextView tv_sdcard_storage_tip;

    /**
     * Read once in initViewData; format and refresh both return early while it is null.
     */
    private NVR mNVR;

    private FosNvrMethodImpl fosNVRMethodImplToNVR;

    /**
     * Handler created without a looper, so it uses the looper of the thread that builds the
     * activity. It carries the five-second delayed refreshes after a format, and destroy drops all
     * of them.
     */
    private Handler mainThread = new Handler();

    private EventPollRunnable eventMessageRunnable;
    /**
     * Receives the event messages from the polling runnable and the timeout message, and also runs
     * queryCallbackIsNormal.
     */
    private SdCardHandler eventMsgHandler;
    /**
     * Time in milliseconds of the last sign of progress. It is set when polling starts and again
     * for each non-empty format event, and queryCallbackIsNormal measures the stall from it.
     */
    private long progress_receive_time;
    /**
     * Serves both as the re-check delay in milliseconds and as the what code of the timeout
     * message. The stall limit is 18 times this value: 180000 ms, or three minutes.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    private boolean isFormatDisk = false; // 标识格式化是否完成
    /**
     * Stays true while the event poll should run, so that onResume can restart the thread that
     * onPause stopped.
     */
    private boolean isEventPolling = false;
    /**
     * Result code passed to setResult when the screen is left after a format has been recorded.
     */
    private static final int SD_CARD_RESULT_INFO_CODE = 2;

    /**
     * Holds the activity only through a WeakReference, so pending messages don't keep a finished
     * activity alive. Every branch therefore has to cope with get() returning null.
     */
    private static class SdCardHandler extends Handler {
        WeakReference activityRef;

        SdCardHandler(NVRSDCardInfoActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The event message carries a JSON string in obj, which is passed on together with
                // the possibly null activity.
                case 42063:
                    handleFormatResult((String) msg.obj, (NVRSDCardInfoActivity) activityRef.get());
                    break;
                case RECEIVE_TIME_OUT:
                    // 超时接收
                    NVRSDCardInfoActivity activity = (NVRSDCardInfoActivity) activityRef.get();
                    if (activity != null) {
                        activity.isEventPolling = false;
                        activity.eventMessageRunnable.stop();
                        activity.hideProgress("");
                    }
                    ToastHelper.showToast(2131954573);
                    break;
            }
        }

        /**
         * Parses formatResult from the event JSON, and a missing or null key counts as -1, which
         * means failure. A value of 0 marks the format done; five seconds later it reloads the
         * card info with the success toast, then stops the poll and the watchdog. Any other value
         * stops them at once and shows the failure toast. Malformed JSON is only printed.
         */
        private void handleFormatResult(String event_msg, NVRSDCardInfoActivity context) {
            if (TextUtils.isEmpty(event_msg) || context == null) {
                return;
            }

            // Any non-empty event resets the stall timer, even one that later fails to parse.
            context.progress_receive_time = System.currentTimeMillis();

            try {
                JSONObject result_JSON = new JSONObject(event_msg);
                int formatResult =
                        !result_JSON.isNull("formatResult") ?
                                result_JSON.getInt("formatResult") :
                        -1;

                if (formatResult == 0){
                    context.isFormatDisk = true;

                    context.mainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.getSDCardInfo(true);
                            context.isEventPolling = false;
                            context.eventMessageRunnable.stop();
                            context.eventMsgHandler.removeCallbacks(context.queryCallbackIsNormal);
                        }
                    }, 5000);

                } else {
                    context.hideProgress("");
                    context.isEventPolling = false;
                    context.eventMessageRunnable.stop();
                    context.eventMsgHandler.removeCallbacks(context.queryCallbackIsNormal);
                    // 格式化SD卡失败!
                    ToastHelper.showToast(2131954573);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind so the views exist. initControl then
        // styles them, and initViewData starts the first load.
        this.setContentView(2131559273);
        ButterKnife.bind(this);
        this.initControl();
        this.initViewData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops the watchdog loop and drops every delayed refresh, so none of them runs against a
     * destroyed activity.
     */
    @Override
    public void destroy() {
        if (null != eventMsgHandler) {
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        }
        mainThread.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initControl() {
        tv_sdcard_storage_tip.setVisibility(View.VISIBLE);
        navigate_title.setText(2131954545);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);

        // The progress tint is parsed from the configured colour string. The background tint takes
        // the first colour resource when themeStyle is 0 and the second one otherwise.
        pb_sdcard_storage.setProgressTintList(
                ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        int background_color = AppGlobals.appSetting.themeStyle == 0 ?
                2131100246 : 2131099841;
        pb_sdcard_storage.setProgressBackgroundTintList(ColorStateList.valueOf(getResources()
                .getColor(background_color)));
    }

    /**
     * When no NVR is cached, this logs and returns before the SDK object, the handler and the
     * runnable are created, so all three stay null.
     */
    private void initViewData() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNVR == null) {
            LogUtil.logError("", "camera is null.");
            return;
        }
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();
        // Starts the load before eventMsgHandler and eventMessageRunnable are assigned; the
        // getSDCardInfo callbacks use neither of them.
        getSDCardInfo(false);
        tv_sdcard_storage_remaining.setVisibility(View.GONE);
        ll_sdcard_storage_info.setVisibility(View.VISIBLE);
        ll_sdcard_format.setVisibility(View.VISIBLE);
        eventMsgHandler = new SdCardHandler(this);
        eventMessageRunnable = new EventPollRunnable();
    }

    /**
     * Format and refresh do nothing without an NVR. Back sets the result and the exit animation
     * only if a format was recorded, then finishes.
     */
    @OnClick({R.id.btn_navigate_back, R.id.btn_navigate_refresh, R.id.ll_sdcard_format})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sdcard_format:
                if (mNVR == null) {
                    return;
                }
                formatSDCardConfirmDialog();
                break;
            case R.id.btn_navigate_refresh:
                if (mNVR == null) {
                    return;
                }
                getSDCardInfo(false);
                break;
            case R.id.btn_navigate_back:
                if (isFormatDisk) {
                    Intent data = new Intent();
                    setResult(SD_CARD_RESULT_INFO_CODE, data);
                    overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                }
                finish();
                break;
        }
    }

    /**
     * Applies the same result handling as the on-screen back button, but for the system back key.
     */
    @Override
    public void onBackPressedCompat() {
        if (isFormatDisk) {
            final Intent data = new Intent();
            setResult(SD_CARD_RESULT_INFO_CODE, data);
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }
        super.onBackPressedCompat();
    }

    /**
     * 加载sd卡信息
     */
    private void getSDCardInfo(final boolean flag) {
        // A flag of true appends the format-success toast after the view is updated; only the
        // post-format refreshes pass true. onComplete and onProgress are both treated as failure
        // and show the no-card panel. The null check covers a bound view that has already been
        // cleared.
        if (mNVR == null){
            return;
        }
        showProgress();
        fosNVRMethodImplToNVR.getDeviceState(mNVR.getSDKHandler(), new CameraCallback() {
            @Override
            public void onResult(Object oResult) {
                hideProgress("");
                DevState state = (DevState) oResult;
                loadSDCardInfoView(state);
                if (flag) {
                    // 格式化SD卡成功!
                    ToastHelper.showToast(2131954574);
                }
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if(ll_sdcard_setting!=null) {
                    ll_sdcard_setting.setVisibility(View.GONE);
                    ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(Object oPrgs, int arg1) {
                hideProgress("");
                if(ll_sdcard_setting!=null) {
                    ll_sdcard_setting.setVisibility(View.GONE);
                    ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载sdcard信息
     */
    private void loadSDCardInfoView(DevState state) {
        // An sdState of 0 shows the no-card panel. Any other value shows the card panel, and an
        // empty free or total string leaves the previous numbers on screen.
        if (state == null) {
            return;
        }

        if (state.sdState == 0) {
            ll_sdcard_setting.setVisibility(View.GONE);
            ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_sdcard_setting.setVisibility(View.VISIBLE);
            ll_sdcard_setting_no_sdcard.setVisibility(View.GONE);
            if (TextUtils.isEmpty(state.sdFreeSpace) || TextUtils.isEmpty(state.sdTotalSpace)) {
                return;
            }
        }

        String tempFree = state.sdFreeSpace;
        String tempTotal = state.sdTotalSpace;

        // Both strings are read as decimal byte counts, and a non-numeric value throws
        // NumberFormatException.
        long nowAvailableSpace = Long.parseLong(tempFree);
        long nowMaxSpace = Long.parseLong(tempTotal);

        // Returns here because the percentage below divides by the total.
        if(0L == nowMaxSpace) {
            return;
        }

        String storageAvailable;
        // Free space under 1 GiB is shown in M with one decimal, for example 536870912 bytes gives
        // 512.0M, and larger values are shown in G.
        if (nowAvailableSpace < 1024L * 1024L * 1024L) {
            storageAvailable = String.format(Locale.US, "%.1f", (float)((double)(nowAvailableSpace) / (1024L * 1024L)));
            storageAvailable = getString(2131954582) + storageAvailable + "M";
        } else {
            storageAvailable = String.format(Locale.US, "%.1f", (float)((double)(nowAvailableSpace) / (1024L * 1024L * 1024L)));
            storageAvailable = getString(2131954582) + storageAvailable + "G";
        }

        // The total is always shown in G, for example 34359738368 bytes gives 32.0G.
        String storageTotal = String.format(Locale.US, "%.1f", (float)((double)(nowMaxSpace) / (1024L * 1024L * 1024L)));
        storageTotal = getString(2131954586) + storageTotal + "G";

        // Free share as a whole percentage, rounded down. With 512 MiB free of 32 GiB this is
        // floor(1.5625) = 1, so the bar shows 99 as used.
        int newStorageAvalidte = (int) Math.floor((double)nowAvailableSpace/nowMaxSpace*100);

        pb_sdcard_storage.setProgress(100 - newStorageAvalidte);
        tv_sdcard_storage_total.setText(storageTotal);
        tv_sdcard_storage_available.setText(storageAvailable);

        // This text is set even though initViewData hides tv_sdcard_storage_remaining.
        String storateSize = getString(2131954585) + newStorageAvalidte + "%";

        tv_sdcard_storage_remaining.setText(storateSize);
    }

    /**
     * Consumes the first press of the back key so that back can't close a dialog using this
     * listener; repeated presses and other keys pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * A single-button dialog that neither back nor outside touches can close. OK clears
     * AppGlobals.isInitialized before dismissing.
     */
    private void sdCardAbnormalDialog(){
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();

        TextView cancelButton = (TextView) dialog.findViewById(R.id.button_cancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.button_ok);
        TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        cancelButton.setVisibility(View.GONE);
        dialog.setOnKeyListener(keylistener);
        dialog.setCancelable(false);

        okButton.setText(2131952317);
        tv_dialog_content.setText(2131954546);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppGlobals.isInitialized = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same dialog layout but shows the title and both buttons. Only OK goes on to
     * formatSDCard, and it dismisses the dialog first.
     */
    private void formatSDCardConfirmDialog() {
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();

        TextView cancelButton = (TextView) dialog.findViewById(R.id.button_cancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.button_ok);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);

        okButton.setText(2131954289);
        cancelButton.setText(2131954039);
        messageView.setText(2131954572);
        titleView.setText(2131952768);
        titleView.setVisibility(View.VISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                formatSDCard();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /* 格式化SD卡 */
    private void formatSDCard() {
        // A result other than -21 marks the format done and refreshes after five seconds. -21
        // instead waits for an event: the runnable gets the SDK handle and the handler, runs on a
        // new thread, and the watchdog is posted with the stall clock started. onComplete and
        // onProgress both show the failure toast.
        if (mNVR == null){
            return;
        }
        LogUtil.logDebug("", "formatSDCard mNVR.checkHandle()=" + mNVR.checkHandle());
        showProgress();
        fosNVRMethodImplToNVR.formatSdCard(mNVR.getSDKHandler(), new CameraCallback() {
            @Override
            public void onResult(Object oResult) {
                int ret = (int) oResult;
                if (-21 != ret) {
                    isFormatDisk = true;
                    mainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSDCardInfo(true);
                        }
                    }, 5000);
                } else {
                    eventMessageRunnable.setHandlerNo(mNVR.getSDKHandler());
                    eventMessageRunnable.setHandler(eventMsgHandler);
                    new Thread(eventMessageRunnable).start();
                    isEventPolling = true;

                    // The watchdog starts together with polling; handleFormatResult removes it,
                    // and the timeout branch ends it.
                    eventMsgHandler.post(queryCallbackIsNormal);

                    progress_receive_time = System.currentTimeMillis();
                }
            }

            @Override
            public void onComplete() {
                ToastHelper.showToast(2131954573);
                hideProgress("");
            }

            @Override
            public void onProgress(Object oPrgs, int arg1) {
                ToastHelper.showToast(2131954573);
                hideProgress("");
            }
        });
    }

    /**
     * While the last progress is at most 180000 ms old, it reposts itself every 10000 ms. Past
     * that it sends the RECEIVE_TIME_OUT message once and stops rescheduling.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now - progress_receive_time <= (RECEIVE_TIME_OUT * 18)) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, RECEIVE_TIME_OUT);
            } else {
                // 超时接收
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };

    /**
     * Stops the poll thread but leaves isEventPolling set, so onResume can start a new thread on
     * the same runnable.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.eventMessageRunnable != null) {
            eventMessageRunnable.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again before the runnable is restarted on a fresh thread.
        if (isEventPolling && eventMessageRunnable != null) {
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
        }
    }
}
