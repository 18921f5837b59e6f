/*
 * Drives the search, connect and naming stages by switching among four panels. A listener on
 * BaseStationEventManager reacts to state codes for one station MAC. Two periodic tasks on a
 * single-thread executor count the search down and step the connect progress, and each shows a
 * failure panel when its limit passes. The fail and naming transitions cancel earlier futures and
 * the pending delayed switch, so stale timers cannot replace the panel later. Once a channel is
 * known, the save button sends the entered name to the device. When the stored name changes, it
 * saves the name and finishes the screen.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.SimpleCallback;
import app.sdk.NvrMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.basestation.event.BaseStationEventListener;
import app.basestation.event.BaseStationEventManager;

import app.database.DatabaseQueries;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AddBpiStep2Activity extends BaseActivity implements View.OnClickListener {
    @BindView
    EditText mEtAddBpiSetName;
    @BindView
    FlowLayout mFlCameraName;
    @BindView
    ImageView mIvAddBpiSearching;
    @BindView
    LinearLayout mLlAddBpiConnecting;
    @BindView
    LinearLayout mLlAddBpiSearchFail;
    @BindView
    LinearLayout mLlAddBpiSearching;
    @BindView
    LinearLayout mLlAddBpiSuccess;
    @BindView
    TextView mNavigateTitle;
    @BindView
    ProgressBar mPbAddBpi;
    @BindView
    TextView mTvAddBpiSearching;
    @BindView
    TextView mTvAddStationProgress;
    @BindView
    TextView mTvSearchFail;
    @BindView
    TextView mTvSearchFailReason;
    /**
     * Learned from the first event's MAC address rather than passed in. After that, only events
     * for that same MAC are handled.
     */
    private BaseStation mBaseStation;
    /**
     * Non-null exactly while a listener is registered; the null checks in register and unregister
     * rely on this.
     */
    private BaseStationEventListener mBaseStationEventMsg;
    private ScheduledFuture<?> mConnectingFuture;
    private ConnectProgressTask mConnectingTask;
    /**
     * One worker thread, so the two tasks never overlap. Each task posts its UI work to the main
     * thread with runOnUiThread.
     */
    private ScheduledThreadPoolExecutor mExecutor;
    private Handler mHandler;
    private ScheduledFuture<?> mSearchFuture;
    private SearchCountdownTask mSearchTask;
    /**
     * Set from state 7 and stays -1 until then. The rename request uses it both as the device
     * channel and as the BpiInfo array index.
     */
    private int mChannelCount = -1;

    private void initControl() {
        // The Handler binds to the thread running create(). Both the Handler and the executor must
        // exist before showSearchingUI schedules the first task.
        this.mHandler = new Handler();
        this.mExecutor = new ScheduledThreadPoolExecutor(1);
        this.mNavigateTitle.setText(2131954860);
        registeEventReceiver();
        showSearchingUI();
        // Picking a suggested name copies that check box's text into the name field, where it can
        // still be edited before saving. Every child passed in is cast to CheckBox.
        this.mFlCameraName.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View v, int position) {
                CheckBox checkBox = (CheckBox) v;
                AddBpiStep2Activity.this.mEtAddBpiSetName.setText(checkBox.getText());
            }
        });
    }

    /**
     * The null check keeps a retry from adding a second listener while the first one is still
     * registered.
     */
    private void registeEventReceiver() {
        if (this.mBaseStationEventMsg == null) {
            this.mBaseStationEventMsg = new BaseStationEventListener() {
                @Override
                public void onStateChannelChanged(int state, int channel, String macAddr) {
                    if (AddBpiStep2Activity.this.mBaseStation == null) {
                        AddBpiStep2Activity.this.mBaseStation = CommonUtils.findBaseStationByMac(macAddr);
                    }
                    if (!AddBpiStep2Activity.this.mBaseStation.getMacAddr().equals(macAddr)) {
                        return;
                    }
                    // State 1 restarts the 60-second countdown, and 2 starts the
                    // success-then-connect sequence. State 4 ends in the search-failed texts, 6
                    // and 8 end in the connect-failed texts, and 7 records the channel and opens
                    // the naming panel. States 3, 5 and any other value are ignored.
                    switch (state) {
                        case 1:
                            if (AddBpiStep2Activity.this.mSearchTask != null) {
                                AddBpiStep2Activity.this.mSearchTask.reset();
                                return;
                            }
                            return;
                        case 2:
                            AddBpiStep2Activity.this.showSearchSuccessUI();
                            return;
                        case 3:
                        case 5:
                        default:
                            return;
                        case 4:
                            AddBpiStep2Activity.this.showSearchOrConnectFailUI(true);
                            AddBpiStep2Activity.this.unRegisteEventReceiver();
                            return;
                        case 6:
                        case 8:
                            AddBpiStep2Activity.this.showSearchOrConnectFailUI(false);
                            AddBpiStep2Activity.this.unRegisteEventReceiver();
                            return;
                        case 7:
                            AddBpiStep2Activity.this.mChannelCount = channel;
                            AddBpiStep2Activity.this.showUpdateNameUI();
                            return;
                    }
                }
            };
            BaseStationEventManager.getInstance().addListener(this.mBaseStationEventMsg);
        }
    }

    /**
     * Updates the bar and the label together. For example, 40 sets the bar to 40 and the text to
     * "40%"; Locale.US keeps the digits ASCII.
     */
    private void setConnectPro(int process) {
        this.mPbAddBpi.setProgress(process);
        this.mTvAddStationProgress.setText(String.format(Locale.US, "%d%%", Integer.valueOf(process)));
    }

    public void setSrearchingText(String text) {
        this.mTvAddBpiSearching.setText(text);
    }

    /**
     * Runs from the Handler three seconds after search success. A fresh ConnectProgressTask with
     * tick 0 runs at once and then one second after each previous run.
     */
    private void showConnectingUI() {
        this.mLlAddBpiSearching.setVisibility(View.GONE);
        this.mLlAddBpiConnecting.setVisibility(View.VISIBLE);
        this.mLlAddBpiSearchFail.setVisibility(View.GONE);
        this.mLlAddBpiSuccess.setVisibility(View.GONE);
        this.mConnectingTask = new ConnectProgressTask(this);
        this.mConnectingFuture = this.mExecutor.scheduleWithFixedDelay(this.mConnectingTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Shared end point for both timeouts and the failure states. When searchFailed is true it
     * picks the search texts, otherwise the connect texts. Both futures and any pending delayed
     * switch are cancelled first, so no task or callback replaces the fail panel afterwards. The
     * progress resets to 0% for a retry.
     */
    private void showSearchOrConnectFailUI(boolean searchFailed) {
        Future<?> future = this.mSearchFuture;
        if (future != null) {
            future.cancel(true);
        }
        this.mHandler.removeCallbacksAndMessages(null);
        Future<?> future2 = this.mConnectingFuture;
        if (future2 != null) {
            future2.cancel(true);
        }
        this.mLlAddBpiSearching.setVisibility(View.GONE);
        this.mLlAddBpiConnecting.setVisibility(View.GONE);
        this.mLlAddBpiSearchFail.setVisibility(View.VISIBLE);
        this.mLlAddBpiSuccess.setVisibility(View.GONE);
        setConnectPro(0);
        this.mTvSearchFail.setText(searchFailed ? 2131951815 : 2131951809);
        this.mTvSearchFailReason.setText(searchFailed ? 2131951816 : 2131951810);
    }

    /**
     * Cancels only the countdown. The searching panel stays up with a new image and text for three
     * seconds before the connecting panel replaces it.
     */
    private void showSearchSuccessUI() {
        Future<?> future = this.mSearchFuture;
        if (future != null) {
            future.cancel(true);
        }
        this.mLlAddBpiSearching.setVisibility(View.VISIBLE);
        this.mLlAddBpiConnecting.setVisibility(View.GONE);
        this.mLlAddBpiSearchFail.setVisibility(View.GONE);
        this.mLlAddBpiSuccess.setVisibility(View.GONE);
        this.mIvAddBpiSearching.setImageResource(2131231297);
        this.mTvAddBpiSearching.setText(2131951817);
        // The fail path, the naming path and destroy() drop this delayed switch with
        // removeCallbacksAndMessages, so it cannot start a connect after any of them.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AddBpiStep2Activity.this.showConnectingUI();
            }
        }, 3000L);
    }

    /**
     * Also used by retry. Each call schedules a new SearchCountdownTask starting at 60, so the
     * countdown starts over.
     */
    private void showSearchingUI() {
        this.mLlAddBpiSearching.setVisibility(View.VISIBLE);
        this.mLlAddBpiConnecting.setVisibility(View.GONE);
        this.mLlAddBpiSearchFail.setVisibility(View.GONE);
        this.mLlAddBpiSuccess.setVisibility(View.GONE);
        this.mIvAddBpiSearching.setImageResource(2131231560);
        // The cast needs the image resource set just above to be an AnimationDrawable, and its
        // frames have to be started explicitly.
        AnimationDrawable ad = (AnimationDrawable) this.mIvAddBpiSearching.getDrawable();
        ad.start();
        this.mTvAddBpiSearching.setText(2131951818);
        this.mSearchTask = new SearchCountdownTask(this);
        this.mSearchFuture = this.mExecutor.scheduleWithFixedDelay(this.mSearchTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Reached on state 7. All timers and the pending delayed switch are cancelled, so neither
     * timeout can replace the naming panel later.
     */
    private void showUpdateNameUI() {
        Future<?> future = this.mConnectingFuture;
        if (future != null) {
            future.cancel(true);
        }
        this.mHandler.removeCallbacksAndMessages(null);
        Future<?> future2 = this.mSearchFuture;
        if (future2 != null) {
            future2.cancel(true);
        }
        this.mLlAddBpiSearching.setVisibility(View.GONE);
        this.mLlAddBpiConnecting.setVisibility(View.GONE);
        this.mLlAddBpiSearchFail.setVisibility(View.GONE);
        this.mLlAddBpiSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * The null check makes a second call do nothing, as when a timeout and destroy() both
     * unregister. Nulling the field lets registeEventReceiver add a listener again.
     */
    private void unRegisteEventReceiver() {
        if (this.mBaseStationEventMsg != null) {
            BaseStationEventManager.getInstance().removeListener(this.mBaseStationEventMsg);
            this.mBaseStationEventMsg = null;
        }
    }

    @Override
    public void create() {
        setContentView(2131558437);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        // Teardown removes the listener, drops the delayed connect switch and shuts the executor
        // down. Under the default ScheduledThreadPoolExecutor policy, shutdown() also cancels
        // periodic tasks, so no further runs start.
        unRegisteEventReceiver();
        this.mHandler.removeCallbacksAndMessages(null);
        this.mExecutor.remove(this.mSearchTask);
        this.mExecutor.remove(this.mConnectingTask);
        this.mExecutor.shutdown();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                ActivityUtils.finishActivity(this);
                CommonUtils.finishAllActivities2();
                return;
            case 2131361991:
                // A blank name falls back to the default name string resource, which still has to
                // pass the pattern below.
                String deviceName = this.mEtAddBpiSetName.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = getString(2131951812);
                }
                // Case-insensitive: 1 to 20 characters from letters, digits and _ - @ $ *, not
                // starting with the word admin. For example, "Cam_1" passes and "cam 1" fails on
                // the space. "Admin" and "admin-2" fail because a word boundary follows admin.
                // "admin2" passes because there is no boundary between n and 2.
                if (!deviceName.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                    ToastHelper.showLongToast(2131954605);
                    return;
                } else {
                    final String newName = deviceName;
                    new NvrMethodImpl().setOsdName(this.mBaseStation.getSDKHandler(), this.mChannelCount, deviceName, new SimpleCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // mChannelCount indexes the station's BpiInfo array. The screen
                            // finishes only when that entry exists and its name actually changed;
                            // otherwise it stays open with no message.
                            BpiInfo bpiInfo = AddBpiStep2Activity.this.mBaseStation.getBpiInfos()[AddBpiStep2Activity.this.mChannelCount];
                            if (bpiInfo != null && !newName.equals(bpiInfo.getDeviceName())) {
                                bpiInfo.setDeviceName(newName);
                                // The database write runs on the shared cached executor. The
                                // account reload and finish continue at once without waiting for
                                // it.
                                AppGlobals.cachedExecutor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        DatabaseQueries.updateBpiStatus(bpiInfo, Account.getInstance().getUserName());
                                    }
                                });
                                CommonUtils.reloadAccountMessages();
                                AddBpiStep2Activity.this.finish();
                                CommonUtils.finishAllActivities2();
                            }
                        }

                        @Override
                        public void onFailure(Object o, int sdkCode) {
                            if (AddBpiStep2Activity.this.popwindow != null) {
                                AddBpiStep2Activity.this.popwindow.showMessage(AddBpiStep2Activity.this.ly_include, 2131954613);
                            }
                        }

                        @Override
                        public void onError(Object o, int sdkCode) {
                            if (AddBpiStep2Activity.this.popwindow != null) {
                                AddBpiStep2Activity.this.popwindow.showMessage(AddBpiStep2Activity.this.ly_include, 2131954613);
                            }
                        }
                    });
                    return;
                }
            case R.id.btn_retry:
                // Every failure path unregistered the listener, so retry registers it again.
                // mBaseStation is kept, so the same MAC stays the filter.
                registeEventReceiver();
                showSearchingUI();
                return;
            case R.id.ivBack:
                ActivityUtils.finishActivity(this);
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Counts the search timeout down once per second and reports failure when it runs out.
    static class SearchCountdownTask extends TimerTask {
        /**
         * Weak, so a queued run does not keep a finished activity alive; each run returns early
         * once the reference is cleared.
         */
        WeakReference activityRef;
        /**
         * Counts down from 60 to 0 on screen, and the run after 0 fails, so the timeout comes
         * about 61 seconds after the first run.
         */
        int secondsLeft = 60;

        SearchCountdownTask(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void reset() {
            this.secondsLeft = 60;
        }

        @Override
        public void run() {
            if (this.activityRef.get() == null) {
                return;
            }
            ((Activity) this.activityRef.get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SearchCountdownTask.this.secondsLeft >= 0) {
                        String searching = ((Activity) SearchCountdownTask.this.activityRef.get()).getString(2131951818);
                        String dStr = searching + "(" + SearchCountdownTask.this.secondsLeft + "s)";
                        ((AddBpiStep2Activity) SearchCountdownTask.this.activityRef.get()).setSrearchingText(dStr);
                        SearchCountdownTask.this.secondsLeft--;
                        return;
                    }
                    ((AddBpiStep2Activity) SearchCountdownTask.this.activityRef.get()).showSearchOrConnectFailUI(true);
                    ((AddBpiStep2Activity) SearchCountdownTask.this.activityRef.get()).unRegisteEventReceiver();
                }
            });
        }
    }

    // Advances the connect progress bar at fixed ticks and reports failure after 180 ticks.
    static class ConnectProgressTask extends TimerTask {
        WeakReference activityRef;
        /**
         * Counts runs, about one per second. Runs with tick 0 to 180 advance the bar, and the next
         * run, the 182nd, reports a connect failure.
         */
        int tick = 0;

        ConnectProgressTask(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void run() {
            if (this.activityRef.get() == null) {
                return;
            }
            ((Activity) this.activityRef.get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = ConnectProgressTask.this.tick;
                    if (i <= 180) {
                        // Only these ticks move the bar: 5 shows 10%, 20 shows 20%, 45 shows 40%,
                        // 80 shows 60%, 100 shows 80% and 120 shows 95%. All other ticks leave it
                        // unchanged.
                        if (i == 5) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(10);
                        } else if (i == 20) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(20);
                        } else if (i == 45) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(40);
                        } else if (i == 80) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(60);
                        } else if (i == 100) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(80);
                        } else if (i == 120) {
                            ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).setConnectPro(95);
                        }
                        ConnectProgressTask.this.tick++;
                        return;
                    }
                    ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).showSearchOrConnectFailUI(false);
                    ((AddBpiStep2Activity) ConnectProgressTask.this.activityRef.get()).unRegisteEventReceiver();
                }
            });
        }
    }
}
