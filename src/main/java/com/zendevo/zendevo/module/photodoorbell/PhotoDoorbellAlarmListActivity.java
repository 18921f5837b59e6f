/*
 * Shows the doorbell's alarm list and keeps it in step with the server and the local database.
 * refreshData runs on each resume: it requests missing server URLs and signatures, pages offline
 * messages from the server, and calls refreshAlarmList. refreshAlarmList snapshots the filters on
 * the main thread, queries on AppGlobals.cachedExecutor and hands the result to displayMessages.
 * The filters are alertTypes, cameraEntries and the static selectedCalendar; the calendar pages,
 * the filter popup and the click handler change them and then call refreshAlarmList again. Edit
 * mode is tracked by the static isEditMode and by the string tag on img_navigate_right_select, and
 * both the mark-as-read task and the delete task end by calling exitEditMode.
 */
package com.zendevo.zendevo.module.photodoorbell;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.FilterPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import app.request.AlarmTypeRequest;
import app.request.CloudServerSignRequest;
import app.request.GetCloudServerInfoRequest;
import app.request.OfflineMessageRequest;
import app.request.PushSubscribeStatusRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.RichMediaServerRequest;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import app.database.DatabaseQueries;
import com.zendevo.zendevo.core.storage.AppSettings;
import com.zendevo.zendevo.constant.ExtraKeys;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.BitmapUtil;
import com.zendevo.zendevo.util.DateUtils;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.CalendarPageView;
import com.zendevo.zendevo.module.photodoorbell.adapter.AlarmExpandableAdapter;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lists alarm messages for one photo doorbell, grouped by day. A calendar picks a day that has
 * alarms, a popup filters by alert type, and an edit mode deletes or marks messages as read.
 * Message data is loaded from DatabaseQueries on AppGlobals.cachedExecutor and shown on the main
 * thread through handler.
 */
public class PhotoDoorbellAlarmListActivity extends BaseActivity
        implements View.OnClickListener, CalendarPageView.OnDateSelectListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private static final String TAG = "AlertsFragment";
    /**
     * Keys of the days that have alarms, as returned by DatabaseQueries.queryAlarmDates.
     * showCalendar and onDateSelected match them against year plus padded month plus padded day.
     * The field is static, so it outlives this activity, and only refreshAlarmList reassigns it.
     */
    public static List<String> currentDateList = new ArrayList<>();
    /**
     * Day filter for the list. Null means no day is selected, and refreshAlarmList then passes an
     * empty date string. It is static, which is why initViews resets it.
     */
    public static CustomDateCalendar selectedCalendar;
    /**
     * The date the calendar pages treat as chosen, read through getSelectedDate. It can differ
     * from selectedCalendar because onDateSelected sets it even for days with no alarms.
     */
    public static CustomDateCalendar lastSelectedCalendar;
    /**
     * Static edit flag. While it is true, offline message responses are ignored and refreshData
     * skips refreshAlarmList.
     */
    public static boolean isEditMode;
    /**
     * Tag for the push-subscription request; every sender cancels the earlier tagged request
     * before queuing a new one.
     */
    public static String pushStatusKey = "GetPushSubscribeStatus";
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.img_navigate_right_select)
    ImageView img_navigate_right_select;
    @BindView(R.id.ly_navigate_message_bar)
    View ly_navigate_message_bar;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_navigate_title)
    LinearLayout ll_navigate_title;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.ll_titleanddown)
    RelativeLayout ll_titleanddown;
    @BindView(R.id.ly_list_button)
    View ly_list_button;
    @BindView(R.id.lv_alarm)
    PinnedHeaderExpandableListView lv_alarm;
    @BindView(R.id.ly_view_havemessage)
    View ly_view_havemessage;
    @BindView(R.id.ly_view_no_message)
    View ly_view_no_message;

    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_pushclose)
    TextView tv_pushclose;

    @BindView(R.id.ly_listview)
    View ly_listview;
    @BindView(R.id.ly_calendar_view_richmedia)
    View ly_calendar_view_richmedia;
    @BindView(R.id.tvCurrentMonthRich)
    TextView tvCurrentMonthRich;
    @BindView(R.id.iv_PreMonthRich)
    ImageView iv_PreMonthRich;
    @BindView(R.id.iv_NextMonthRich)
    ImageView iv_NextMonthRich;
    @BindView(R.id.vp_calendarRich)
    ViewPager vp_calendarRich;
    @BindView(R.id.img_navigate_rightcalendar)
    ImageView img_navigate_rightcalendar;
    @BindView(R.id.img_navigate_rightfilter)
    ImageView img_navigate_rightfilter;
    @BindView(R.id.rl_message_delete_select)
    View rl_message_delete_select;
    @BindView(R.id.tv_message_delete_cancel)
    TextView tv_message_delete_cancel;
    @BindView(R.id.tv_message_delete_title)
    TextView tv_message_delete_title;
    @BindView(R.id.tv_message_delete_select)
    TextView tv_message_delete_select;
    @BindView(R.id.calendar_today)
    TextView calendar_today;
    @BindView(R.id.ly_message)
    View ly_message;
    @BindView(R.id.tv_message_delete)
    TextView tv_message_delete;
    @BindView(R.id.tv_message_mark_as_read)
    TextView tv_message_mark_as_read;

    /**
     * The arrow and date handlers set this just before they move the pager, so onPageSelected can
     * tell CalendarUtils which way the months shifted. onDateSelected resets it to NO_SILDE after
     * a valid pick.
     */
    private CalendarUtils.SildeDirection slideDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private AlarmExpandableAdapter alarmAdapter;
    /**
     * Filled lazily from calendarAdapter.getAllItems in showCalendar and used by onPageSelected;
     * calendarPageViews below are the three pages handed to that adapter.
     */
    private CalendarPageView[] calendarViews;
    private CalendarPageView[] calendarPageViews;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Created together with the activity on the main thread, so every post through it runs there;
     * this is how background results reach the views.
     */
    private Handler handler = new Handler();
    /**
     * Alert-type filter entries; each entry's check state decides which type strings go into the
     * query.
     */
    private List<CommenEntry> alertTypes = new ArrayList<>();
    /**
     * Device filter entries; updateCameraList narrows this list to the doorbell's own entry before
     * each query and before the filter popup opens.
     */
    private List<CommenEntry> cameraEntries = new ArrayList<>();
    /**
     * Alarm groups, one per day, as last loaded. Only refreshAlarmList's final post replaces it,
     * on the main thread, and it is null until the first load finishes.
     */
    private ArrayList<MessageAlarms> messageAlarms;
    /**
     * List header whose text reports the smart-service state. When AppUtils.isCnZone() is false,
     * it is removed on entering edit mode and added back on leaving it.
     */
    View headerView;
    /**
     * Last group position passed to updatePinnedHeader; -1 there means no group is visible.
     */
    int firstVisibleGroupPos;
    /**
     * Highest message id stored in AppSettings when the current offline fetch started; later pages
     * compare against this value, not against the updated setting.
     */
    private long userMaxMsgId;

    /**
     * Read from the application cache in initViews; its product id and MAC address drive the alert
     * types and the device filter.
     */
    PhotoDoorbell photoDoorbell;

    /**
     * Returns the data of every checked alert-type entry, cast to String, in list order; with
     * nothing checked it returns an empty list.
     */
    private List<String> getCheckedAlertTypes() {
        Logger.debug(TAG, "getAlertType=" + new Gson().toJson(alertTypes));
        List<String> checkedItems = new ArrayList<>();
        for (CommenEntry entry : alertTypes) {
            if (entry.isCheck()) {
                checkedItems.add((String) entry.getData());
            }
        }
        return checkedItems;
    }

    /**
     * Leaves cameraEntries holding only the entry for this doorbell, and appends one when none
     * exists. Entries are matched by MAC address, and every entry's data must be a Device.
     * Example: entries for A, B and the doorbell D build the map {A, B, D}. D is kept by dropping
     * it from the map, then the entries for A and B are removed, leaving [D].
     */
    private void updateCameraList() {
        Map<String, CommenEntry> mapCameras = new HashMap<>();
        List<String> dels = new ArrayList<>();
        for (CommenEntry entry : cameraEntries) {
            mapCameras.put(((Device) entry.getData()).getMacAddr(), entry);
        }
        if (mapCameras.containsKey(photoDoorbell.getMacAddr())) {
            dels.add(photoDoorbell.getMacAddr());
        } else {
            CommenEntry entry = new CommenEntry();
            entry.setData(photoDoorbell);
            cameraEntries.add(entry);
        }
        for (String del : dels)
            mapCameras.remove(del);
        for (CommenEntry entry : mapCameras.values()) {
            cameraEntries.remove(entry);
        }
    }

    /**
     * Replaces alertTypes with a fresh list, so check marks from an earlier load are lost. Entries
     * arrive either at once, from the cached alarm types, or later, in the request callback.
     */
    private void loadAlertTypes() {
        alertTypes = new LinkedList<>();
        // The per-product file name only decides whether a cache exists; the cached types
        // themselves come from AlarmTypeRequest.getCachedAlarmTypes for the same product id.
        String fileName = "ivy_iot_" + photoDoorbell.getProductId() + "_alarm_type_data.txt";
        String strAlarmTypes = BitmapUtil.readTextFile(fileName);
        if (!TextUtils.isEmpty(strAlarmTypes)) {
            List<String> list = AlarmTypeRequest.getCachedAlarmTypes(photoDoorbell.getProductId());
            for (int i = 0; i < list.size(); i++) {
                alertTypes.add(new CommenEntry(list.get(i)));
            }
        } else {
            // No cached file: ask the server and fill alertTypes when the response arrives, which
            // may be after the filter popup has already opened.
            AlarmTypeRequest request = new AlarmTypeRequest(photoDoorbell.getProductId());
            RequestManager.getInstance().addRequest(RequestManager.createRequest(new RequestCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse, Object obj) {
                    // A null result leaves alertTypes empty; otherwise each element is wrapped as
                    // is in a CommenEntry.
                    if (obj != null) {
                        Logger.debug(TAG, "GetIOTDeviceAlarmTypeEntity obj:" + obj.toString());
                        List listDevAlarmTypeList = (List) obj;
                        for (int i = 0; i < listDevAlarmTypeList.size(); i++) {
                            alertTypes.add(new CommenEntry(listDevAlarmTypeList.get(i)));
                        }
                        Logger.debug(TAG, "GetIOTDeviceAlarmTypeEntity listAlert:"
                                + new Gson().toJson(alertTypes));
                    }
                }

                @Override
                public void onResponseFailed(ApiResponse response, int errorCode, String error) {
                    try {
                        Logger.debug(TAG, " GetIOTDeviceAlarmTypeEntity onResponseFailed: "
                                + errorCode + " error: " + error);
                        // On failure the cache is checked a second time and used if it now has
                        // content; otherwise alertTypes stays empty.
                        String fileName = "ivy_iot_" + photoDoorbell.getProductId() + "_alarm_type_data.txt";
                        String strAlarmTypes = BitmapUtil.readTextFile(fileName);
                        if (!TextUtils.isEmpty(strAlarmTypes)) {
                            List<String> list = AlarmTypeRequest.getCachedAlarmTypes(photoDoorbell.getProductId());
                            for (int i = 0; i < list.size(); i++) {
                                alertTypes.add(new CommenEntry(list.get(i)));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the cache is printed and swallowed, leaving
                        // alertTypes with whatever was added so far.
                        e.printStackTrace();
                    }

                }
            }, request).build());
        }
    }

    private void displayMessages() {
        // Returns without changes when the list views are not bound.
        if (null == lv_alarm || null == ly_view_havemessage)
            return;
        // Non-empty data shows the list; null or empty data shows the no-message view and asks for
        // the push-subscription status.
        if (null != messageAlarms && messageAlarms.size() > 0) {
            Logger.info(TAG, "showWarningMessages  ~~~~~~~~~~ 查询 出 warnMsgs.length = " + messageAlarms.size());
            Logger.info(TAG, "showWarningMessages  ~~~~~~~~~~ 查询 出 warnMsgs = " + new Gson().toJson(messageAlarms));

            ExtraKeys.alarmListUpdated = true;
            // The adapter is created once and reused; later loads only swap its data and refresh
            // the pinned header.
            if (alarmAdapter == null) {
                alarmAdapter = new AlarmExpandableAdapter(this, messageAlarms, lv_alarm);
                lv_alarm.setAdapter(alarmAdapter);
            } else {
                alarmAdapter.setData(messageAlarms);
                lv_alarm.refreshPinnedHeader();
            }
            lv_alarm.setVisibility(View.VISIBLE);
            // This activity's onGroupClick returns false, so clicks on a day header are not
            // consumed here.
            lv_alarm.setOnGroupClickListener(this, true);
            lv_alarm.setOnHeaderUpdateListener(this);
            // Groups are expanded again after every load, including groups the user had collapsed.
            expandAllGroups();
            ly_view_havemessage.setVisibility(View.VISIBLE);
            ly_view_no_message.setVisibility(View.GONE);

            // Publishes the flattened list to the application cache each time the data changes.
            saveAlarmMessages();
            String strSelect = getString(R.string.s_select);
            // Resetting the tag to the s_select string means the next tap on this icon enters edit
            // mode rather than leaving it.
            img_navigate_right_select.setTag(strSelect);
            int imgRid = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit :
                    R.drawable.a_sel_dm_alarm_edit;
            img_navigate_right_select.setImageResource(imgRid);
        } else {
            if (null != ly_view_havemessage &&
                    null != ly_view_no_message) {
                ly_view_havemessage.setVisibility(View.GONE);
                ly_view_no_message.setVisibility(View.VISIBLE);
            }
            // Any pending status request under pushStatusKey is cancelled before a new one is
            // queued. The GetPushSubscribeStatusEntity branch of responseCallback then decides
            // whether the push switch appears over the empty view.
            RequestManager.getInstance().cancelRequest(pushStatusKey);
            PushSubscribeStatusRequest pushSubscribeStatusRequest = new PushSubscribeStatusRequest();
            RequestManager.getInstance().addTaggedRequest(RequestManager.createRequest(responseCallback, pushSubscribeStatusRequest)
                    .build(), pushStatusKey);
        }
    }

    private void fetchOfflineMessages() {
        // AppGlobals.isOfflineSyncDone stays false until fetchOfflineMessagePage reaches one of
        // its stopping points.
        AppGlobals.isOfflineSyncDone = false;
        // The page budget is the total number of cameras, NVRs, base stations and photo doorbells.
        // For example, 2 cameras and 1 doorbell allow at most 3 pages; with no devices it is 0,
        // and the sync ends at once without a request.
        int total_msg_len = AppGlobals.cameras.size() + AppGlobals.nvrs.size() +
                AppGlobals.baseStations.size() + AppGlobals.photoDoorbells.size();

        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        userMaxMsgId = settings.getUserMaxMsgId();

        List<MessageAlarm> messageAlarms = new ArrayList<MessageAlarm>();
        // The first page starts from message id 0; messages collected on every page accumulate in
        // this one list.
        fetchOfflineMessagePage(0, userMaxMsgId, total_msg_len, messageAlarms);
    }

    private void initViews() {
        status_bar_view.setVisibility(View.GONE);
        ly_navigate_message_bar.setVisibility(View.VISIBLE);
        // photoDoorbell must be read before loadAlertTypes, which needs its product id; the push
        // switch then starts hidden until a status response shows it.
        photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance().getCache("extra_photodoorbell_entity");
        loadAlertTypes();
        hidePushSwitch();
        //calendar!
        calendarPageViews = new CalendarPageView[3];
        // Three page views are made; showCalendar later assumes exactly three when it loops over
        // calendarViews.
        for (int i = 0; i < 3; i++) {
            calendarPageViews[i] = new CalendarPageView(this, this);
        }
        calendarAdapter = new CalendarViewAdapter(calendarPageViews);
        // Both fields are static, so without this reset they would carry a day filter or an edit
        // state over from an earlier instance of this screen.
        selectedCalendar = null;
        isEditMode = false;
        setupCalendarPager();
    }

    /**
     * The response object is ignored: the description text follows
     * ZendevoApplication.isHasSmartService, nothing changes while headerView is null, and failures
     * are ignored.
     */
    private void checkSmartServiceSubscription() {
        Logger.debug(TAG, "查询用户是否开通了智能云套餐");
        QueryUserValidGrantRequest smartServiceRequest = new QueryUserValidGrantRequest();
        RequestManager.getInstance().addRequest(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onResponse(ApiResponse response, Object obj) {
                if (headerView != null) {
                    TextView mTvSmartReviewDesc = headerView.findViewById(R.id.tv_smart_review_desc);
                    if (ZendevoApplication.isHasSmartService) {
                        mTvSmartReviewDesc.setText(R.string.quickly_browse_the_daily_newsletter);
                    } else {
                        mTvSmartReviewDesc.setText(R.string.open_intelligent_service_filter_alarm_tip);
                    }
                }
            }

            @Override
            public void onResponseFailed(ApiResponse response, int errorCode, String error) {
            }
        }, smartServiceRequest).build());
    }

    /**
     * Fetches one page of offline messages for fromMsgId and, while pages come back full, calls
     * itself with remaining reduced by one. Every stopping point saves the per-device last ids and
     * sets AppGlobals.isOfflineSyncDone.
     */
    private void fetchOfflineMessagePage(final long fromMsgId, final long userMaxMsgId,
                                         final int remaining, final List<MessageAlarm> messages) {
        Logger.error("", "user_max_msg_id: " + userMaxMsgId);
        // Budget used up: finish with whatever has been collected.
        if (remaining <= 0) {
            saveLastMessageIds(messages);
            AppGlobals.isOfflineSyncDone = true;
            return;
        }
        OfflineMessageRequest request = new OfflineMessageRequest(fromMsgId);
        RequestManager.getInstance().addTaggedRequest(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onResponse(ApiResponse response, Object obj) {
                // While edit mode is on, the response is dropped without touching the list or the
                // sync flag.
                if (!isEditMode) {
                    JSONObject msgListObject = (JSONObject) obj;
                    JSONArray msgList = null;
                    int minMsgNum = 0;
                    // A missing key leaves msgList null or minMsgNum 0; a null list ends the sync
                    // below.
                    try {
                        msgList = msgListObject.getJSONArray("msgList");
                        minMsgNum = msgListObject.getInt("minMsgNum");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (msgList != null && msgList.length() > 0) {
                        final JSONArray eventList = msgList;
                        final int finalMinMsgNum = minMsgNum;
                        // Parsing runs on the executor, which appends to messages; the main thread
                        // reads that list again in the next step.
                        AppGlobals.cachedExecutor.submit(() -> {
                            final List<MessageAlarm> outMessages =
                                    new ArrayList<MessageAlarm>();
                            try {
                                // The array is walked from its last element to its first, so
                                // outMessages.get(0) comes from the end of the page and the last
                                // element of outMessages from its start. Entries for which
                                // parseOfflinePushMessage returns null are skipped.
                                for (int i = eventList.length() - 1; i >= 0; i--) {
                                    MessageAlarm messageAlarm = AppUtils.parseOfflinePushMessage(
                                            eventList.get(i).toString(),
                                            userMaxMsgId, remaining);
                                    if (messageAlarm != null) {
                                        outMessages.add(messageAlarm);
                                        messages.add(messageAlarm);
                                    }
                                }
                            } catch (JSONException e) {
                                Logger.error(TAG, e.getMessage());
                            }
                            // Results go back to the main thread, where the list is reloaded and
                            // the next page is decided.
                            handler.post(() -> {
                                refreshAlarmList();
                                if (outMessages.size() > 0) {
                                    long firstId = Long.parseLong(
                                            outMessages.get(0).getMsgId());
                                    long lastId = Long.parseLong(
                                            outMessages.get(
                                                            outMessages.size() - 1)
                                                    .getMsgId());
                                    // The stored user max id only ever increases: it is raised to
                                    // lastId only when lastId is larger.
                                    if (new AppSettings(
                                            ZendevoApplication.getInstance())
                                            .getUserMaxMsgId() < lastId) {
                                        new AppSettings(
                                                ZendevoApplication.getInstance())
                                                .setUserMaxMsgId(lastId);
                                    }
                                    // Paging continues only if the page was full and its firstId
                                    // is above the id recorded at the start. Example: with
                                    // minMsgNum 20, a page of 20 events, firstId 500 and
                                    // userMaxMsgId 300, the next page is requested from 500 with
                                    // remaining minus one; a page of 12 events, or a firstId of
                                    // 300, stops here.
                                    if (eventList.length() >= finalMinMsgNum
                                            && userMaxMsgId < firstId) {
                                        fetchOfflineMessagePage(firstId,
                                                userMaxMsgId, remaining - 1,
                                                messages);
                                    } else {
                                        saveLastMessageIds(messages);
                                        AppGlobals.isOfflineSyncDone = true;
                                    }
                                } else {
                                    // No event on the page parsed, so nothing can advance the
                                    // cursor and the sync ends.
                                    saveLastMessageIds(messages);
                                    AppGlobals.isOfflineSyncDone = true;
                                }
                            });
                        });
                    } else {
                        // An empty or missing msgList ends the sync.
                        saveLastMessageIds(messages);
                        AppGlobals.isOfflineSyncDone = true;
                    }
                }
            }

            @Override
            public void onResponseFailed(ApiResponse response, int errorCode, String msg) {
                // A failed page still saves the ids gathered from earlier pages and marks the sync
                // done.
                saveLastMessageIds(messages);
                AppGlobals.isOfflineSyncDone = true;
            }
        }, request).build(), "get_offline_message_all");
    }

    private void hidePushSwitch() {
        // The null check stands in for the views not being bound; tv_switch is assumed bound
        // whenever tv_pushclose is.
        if (null == tv_pushclose)
            return;
        tv_pushclose.setVisibility(View.GONE);
        tv_switch.setVisibility(View.GONE);
    }

    private void showPushSwitch() {
        // Only responseCallback shows these, and only while the no-message view is visible.
        if (null == tv_pushclose)
            return;
        tv_pushclose.setVisibility(View.VISIBLE);
        tv_switch.setVisibility(View.VISIBLE);
    }

    private void scrollListToTop() {
        // Posting to lv_alarm runs the jump to the first row on the UI thread after the current
        // event has been handled.
        lv_alarm.post(new Runnable() {
            @Override
            public void run() {
                lv_alarm.setSelection(0);
            }
        });
    }

    private void setupCalendarPager() {
        vp_calendarRich.setAdapter(calendarAdapter);
        // Starting at page 498 rather than 0 gives the previous-month moves, which set the current
        // item minus one, a page to go to.
        vp_calendarRich.setCurrentItem(498);
        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes the direction that the code moving the pager set just before; a manual
                // swipe reuses whatever direction was set last.
                CalendarUtils.slideMessageItems(position, calendarViews, slideDirection, calendarAdapter);
            }
        });
    }

    private void showCalendar() {
        CustomDateCalendar calendar = new CustomDateCalendar();
        String todayMonth = CalendarUtils.padTwoDigits(calendar.month);
        String todayDay = CalendarUtils.padTwoDigits(calendar.day);
        // The today button is enabled only when today's key is in currentDateList, so tapping it
        // picks a day that has alarms.
        if (null != currentDateList &&
                currentDateList.contains(calendar.year + todayMonth + todayDay)) {
            calendar_today.setEnabled(true);
        } else {
            calendar_today.setEnabled(false);
        }
        // Remembers the current filter day so the pages highlight it while the calendar is open.
        lastSelectedCalendar = selectedCalendar;
        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);
        ly_listview.setVisibility(View.VISIBLE);
        // Fetched once; later calls reuse the same three pages and push the latest alarm days into
        // them.
        if (calendarViews == null)
            calendarViews = (CalendarPageView[]) calendarAdapter.getAllItems();

        for (int i = 0; i < 3; i++) {
            if (null != calendarViews[i])
                calendarViews[i].setAlarmDates(currentDateList);
        }
    }

    private void showDeleteConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        // The dialog is shown before its views are looked up; setContentView has already inflated
        // them, so findViewById finds them.
        dialog.show();
        TextView tv_delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_delete_ok.setText(R.string.s_delete);
        tv_delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.delete_select_items);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an adapter there is nothing to delete, and the dialog stays open.
                if (null == alarmAdapter) {
                    return;
                }
                // The dialog is dismissed first; the deletion itself runs through
                // DeleteMessagesTask.
                dialog.dismiss();
                deleteSelectedMessages();
            }
        });
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFilterPopup() {
        // cameraEntries is narrowed first, so the check loop below sees only the doorbell entry;
        // the popup itself gets alertTypes and an empty camera list.
        updateCameraList();
        List<CommenEntry> camList = new ArrayList();
        FilterPopupWindow popup = new FilterPopupWindow(this, alertTypes, camList);
        popup.showAtLocation(status_bar_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(0.5f);
        popup.setOnFilterSelectListener(new FilterPopupWindow.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(int inCheckedItemSize) {
                // The filter icon shows as selected when any camera entry or alert type is
                // checked; the list then reloads with those filters and scrolls to the top.
                img_navigate_rightfilter.setSelected(false);
                for (int i = 0; i < cameraEntries.size(); i++) {
                    if (cameraEntries.get(i).isCheck()) {
                        img_navigate_rightfilter.setSelected(true);
                    }
                }
                for (int i = 0; i < alertTypes.size(); i++) {
                    if (alertTypes.get(i).isCheck()) {
                        img_navigate_rightfilter.setSelected(true);
                    }
                }
                refreshAlarmList();
                scrollListToTop();
            }
        });
    }

    /**
     * Keeps, for each MAC, the largest message id seen. Example: with 120 stored, a message with
     * id 150 stores 150, and a later message with id 100 leaves 150. Each msgId must parse as a
     * long; a null list does nothing.
     */
    private void saveLastMessageIds(List<MessageAlarm> messages) {
        if (null == messages) {
            return;
        }
        for (MessageAlarm message : messages) {
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            long last_msg_id = settings.getLastMsgId(message.getMac());
            if (last_msg_id < Long.parseLong(message.getMsgId())) {
                new AppSettings(ZendevoApplication.getInstance()).setLastMsgId(message.getMac(),
                        Long.parseLong(message.getMsgId()));
            }
        }
    }

    /**
     * Undoes enterEditMode: clears every check mark, resets the tag to s_select so the next tap
     * re-enters edit mode, and restores the title bar.
     */
    private void exitEditMode() {
        hideMessageLayer();
        if (alarmAdapter != null) {
            alarmAdapter.setAllChecked(false);
        }
        isEditMode = false;

        String strSelect = getString(R.string.s_select);
        img_navigate_right_select.setTag(strSelect);
        iv_navigate_left.setVisibility(View.VISIBLE);
        ll_titleanddown.setVisibility(View.VISIBLE);
        ly_navigate_message_bar.setVisibility(View.VISIBLE);
        rl_message_delete_select.setVisibility(View.GONE);
        int imgRid = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit;
        img_navigate_right_select.setImageResource(imgRid);

        // When AppUtils.isCnZone() is false, the header removed on entry is added back and the
        // adapter is refreshed again 20 ms later.
        if (!AppUtils.isCnZone()) {
            if (lv_alarm != null && headerView != null) {
                lv_alarm.addHeaderView(headerView);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmAdapter != null) {
                            alarmAdapter.notifyDataSetChanged();
                        }
                    }
                }, 20);
            }
        }
    }

    private void enterEditMode() {
        // The edit bar starts with delete and mark-as-read disabled; updateSelectionCount enables
        // them once a row is checked.
        showMessageLayer();
        isEditMode = true;

        if (!AppUtils.isCnZone()) {
            if (lv_alarm != null && headerView != null) {
                lv_alarm.removeHeaderView(headerView);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmAdapter != null) {
                            alarmAdapter.notifyDataSetChanged();
                        }
                    }
                }, 20);
            }
        }
        // Refreshed now, after isEditMode is set, as well as 20 ms after any header change.
        if (alarmAdapter != null) {
            alarmAdapter.notifyDataSetChanged();
        }
        AnalyticsTracker.getInstance().trackEvent("Alarm_EDIT", null, null);

        // The s_cancel tag routes the next tap on this icon, or on tv_message_delete_cancel, to
        // exitEditMode.
        img_navigate_right_select.setTag(getString(R.string.s_cancel));

        ll_titleanddown.setVisibility(View.GONE);
        ly_navigate_message_bar.setVisibility(View.GONE);
        rl_message_delete_select.setVisibility(View.VISIBLE);
        iv_navigate_left.setVisibility(View.GONE);

        // The selection texts start from no selection: the generic title and the select-all label.
        tv_message_delete_cancel.setText(getResources().getString(R.string.s_cancel));
        tv_message_delete_title.setText(getResources().getString(R.string.alert_title));
        tv_message_delete_select.setText(getResources().getString(R.string.s_all_selected));

    }

    private void expandAllGroups() {
        // Expands by index from 0 to messageAlarms.size() minus one, which assumes the adapter has
        // one group per MessageAlarms entry.
        for (int i = 0; i < messageAlarms.size(); i++) {
            if (lv_alarm != null) {
                lv_alarm.expandGroup(i);
            }
        }
    }

    public boolean saveAlarmMessages() {
        // Flattens every day's messages, in group order, into one array stored under
        // ExtraKeys.MESSAGE_ALARM_LIST; a null list stores nothing, and both paths return false.
        if (messageAlarms == null) {
            return false;
        }
        // The picture screen pages across every message listed here.
        ArrayList<MessageAlarm> list = new ArrayList<>();
        for (MessageAlarms alarms : messageAlarms) {
            list.addAll(alarms.getMessageAlarms());
        }
        ZendevoApplication.getInstance().putCache(ExtraKeys.MESSAGE_ALARM_LIST, list.toArray(new MessageAlarm[0]));
        return false;
    }

    /**
     * The title is year, a dash, then the padded month; the next-month handler parses it back by
     * removing the dash, so the two must change together.
     */
    @Override
    public void updateMonthTitle(CustomDateCalendar calendar) {
        String month = CalendarUtils.padTwoDigits(calendar.month);
        tvCurrentMonthRich.setText(calendar.year + "-" + month);
    }

    /**
     * Hides the edit bar; does nothing before binding.
     */
    public void hideMessageLayer() {
        if (null == ly_message) {
            return;
        }
        ly_message.setVisibility(View.GONE);
    }

    @Override
    public void create() {
        // Binding must come before initViews, which reads bound views and creates the calendar
        // pages.
        setContentView(R.layout.fragment_alarm_message_view);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void destroy() {

    }

    /**
     * Runs after a deletion to push the reloaded data into the existing adapter; nothing happens
     * if no adapter has been created yet.
     */
    public void refreshMessageList() {
        if (alarmAdapter != null) {
            if (null != messageAlarms) {
                ExtraKeys.alarmListUpdated = true;
                alarmAdapter.setData(messageAlarms);
                ly_view_havemessage.setVisibility(View.VISIBLE);
                // Everything was deleted: switch to the no-message view, leave edit mode, reset
                // the select tag and request the push status again.
                if (messageAlarms.size() == 0) {
                    RequestManager.getInstance().cancelRequest(pushStatusKey);
                    ly_view_havemessage.setVisibility(View.GONE);
                    ly_view_no_message.setVisibility(View.VISIBLE);
                    hidePushSwitch();
                    String strSelect = getString(R.string.s_select);
                    img_navigate_right_select.setTag(strSelect);

                    int imgRid = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit :
                            R.drawable.a_sel_dm_alarm_edit;
                    img_navigate_right_select.setImageResource(imgRid);
                    isEditMode = false;
                    PushSubscribeStatusRequest pushSubscribeStatusRequest = new PushSubscribeStatusRequest();
                    RequestManager.getInstance().addTaggedRequest(RequestManager.createRequest(responseCallback, pushSubscribeStatusRequest)
                            .build(), pushStatusKey);

                }
                // With no camera entry checked, all notifications are cancelled. With some
                // checked, they are cancelled only if a checked entry has the MAC of
                // AppGlobals.pushDevice.
                if (null != AppUtils.notificationManager && null != AppGlobals.pushDevice) {
                    boolean flag = false;
                    for (int i = 0; i < cameraEntries.size(); i++) {
                        CommenEntry commenEntry = cameraEntries.get(i);
                        if (commenEntry.isCheck()) {
                            flag = true;
                            if (((Device) commenEntry.getData()).getMacAddr().equals(AppGlobals.pushDevice.getMacAddr())) {
                                AppUtils.notificationManager.cancelAll();
                            }
                        }
                    }
                    if (!flag) {
                        AppUtils.notificationManager.cancelAll();
                    }
                }
            }
        }
    }

    /**
     * Shared by several requests in this class and dispatched on response.getEntityName();
     * requests sent with a null callback never reach it.
     */
    RequestCallback responseCallback = new RequestCallback() {
        @Override
        public void onResponse(ApiResponse response, Object obj) {
            switch (response.getEntityName()) {
                case "get_offline_message_all": {
                    // Each message is processed on the executor in reverse array order, then the
                    // list reloads on the main thread; in edit mode the batch is dropped.
                    if (!isEditMode) {
                        JSONArray msgList = (JSONArray) obj;
                        if (msgList != null && msgList.length() > 0) {
                            AppGlobals.cachedExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = msgList.length() - 1; i >= 0; i--) {
                                            AppUtils.processPushMessage(msgList.get(i).toString(), false, false, null);
                                        }
                                    } catch (JSONException e) {
                                        Logger.error(TAG, e.getMessage());
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshAlarmList();
                                        }
                                    });
                                }
                            });
                        }
                    }
                    break;
                }
                case "GetMsgIdOfflineMessageEntity": {
                    // Same processing as above, but outside edit mode this case also marks the
                    // offline sync done, whether or not any messages arrived.
                    if (!isEditMode) {
                        JSONArray msgList = (JSONArray) obj;
                        if (msgList != null && msgList.length() > 0) {
                            AppGlobals.cachedExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = msgList.length() - 1; i >= 0; i--) {
                                            AppUtils.processPushMessage(msgList.get(i).toString(), false, false, null);
                                        }
                                    } catch (JSONException e) {
                                        Logger.error(TAG, e.getMessage());
                                    }
                                    AppGlobals.isOfflineSyncDone = true;
                                    handler.post(() -> {
                                        refreshAlarmList();
                                    });
                                }
                            });
                        } else {
                            AppGlobals.isOfflineSyncDone = true;
                        }
                    }
                    break;
                }
                case "GetPushSubscribeStatusEntity": {
                    // The break inside the if leaves the for loop, not the switch. Example: for
                    // entries [camera whose status was fetched, camera whose status was not], the
                    // first pass hides the switch and the second shows it and stops; with no
                    // entries the switch is left as it was.
                    for (int i = 0; i < cameraEntries.size(); i++) {
                        Device device = (Device) cameraEntries.get(i).getData();
                        if (device != null && EDeviceType.CAMERA == device.getType()) {
                            Camera camera = (Camera) device;
                            if (!camera.getHasGetPushScribeStatus()) {
                                if (ly_view_no_message.getVisibility() == View.VISIBLE) {
                                    showPushSwitch();
                                }
                                break;
                            }
                        }
                        hidePushSwitch();
                    }
                    break;
                }
                case "GetCloudServerToken": {
                    // Without a server URL, only the server info is requested. With a signature
                    // but no rich-media URL, the rich-media server is requested for the first
                    // device MAC.
                    if (TextUtils.isEmpty(Account.getInstance().getUrl())) {
                        GetCloudServerInfoRequest serverUrlRequest = new GetCloudServerInfoRequest();
                        RequestManager.getInstance().addRequest(RequestManager.createRequest(null, serverUrlRequest).build());
                        break;
                    } else if (!TextUtils.isEmpty(Account.getInstance().getSubsign()) && TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
                        String richMediaUrl = AppUtils.getFirstDeviceMacAddr();
                        RichMediaServerRequest richMediaUrlRequest = new RichMediaServerRequest(richMediaUrl);
                        RequestManager.getInstance().addRequest(RequestManager.createRequest(null, richMediaUrlRequest).build());
                    }
                    break;
                }
                case "GetRichMediaServerEntity": {
                    // obj must be an Integer here; either of these two result codes triggers a new
                    // cloud-server sign request, and other codes are ignored.
                    int ret = (int) obj;
                    if (ret == 40199 ||
                            ret == 40198) {
                        CloudServerSignRequest richMediaServerRequest = new CloudServerSignRequest();
                        RequestManager.getInstance().addRequest(RequestManager.createRequest(null, richMediaServerRequest).build());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onResponseFailed(ApiResponse response, int errorCode, String error) {
            // A failure of the offline request by id still sets the sync flag, so it does not stay
            // false; a push-status failure hides the switch; other failures are ignored.
            switch (response.getEntityName()) {
                case "GetMsgIdOfflineMessageEntity":
                    AppGlobals.isOfflineSyncDone = true;
                    break;
                case "GetPushSubscribeStatusEntity":
                    hidePushSwitch();
                    break;
            }
        }
    };

    /**
     * Both tasks below call this from AsyncTask.doInBackground. It returns the field as it stands,
     * because refreshAlarmList replaces the field later, on the main thread.
     */
    public ArrayList<MessageAlarms> getMessagesForMarkAsRead() {
        if (alarmAdapter != null) {
            alarmAdapter.markCheckedAsRead();
        }
        refreshAlarmList();
        return messageAlarms;
    }

    /**
     * MarkAsReadTask calls getMessagesForMarkAsRead on its background thread and then exitEditMode
     * on the main thread.
     */
    public void markAsRead() {
        MarkAsReadTask markAsReadTask = new MarkAsReadTask(this);
        markAsReadTask.execute();
    }

    /**
     * Shows the edit bar with delete and mark-as-read disabled, since nothing is checked yet.
     */
    public void showMessageLayer() {
        if (null == ly_message) {
            return;
        }
        setDeleteButtonsEnabled(false);
        ly_message.setVisibility(View.VISIBLE);
    }

    /**
     * Works in three hops: it reads the filters on the main thread, queries on the executor, then
     * applies the result on the main thread. The first post lets the AsyncTasks call it from their
     * background threads, because the filter lists are still read on the main thread.
     */
    public void refreshAlarmList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateCameraList();
                // Copies are taken so the background query is unaffected if the filters change
                // while it runs.
                final List<CommenEntry> cameras = new ArrayList<>(cameraEntries);
                final List<String> checkedTypes = getCheckedAlertTypes();
                final CustomDateCalendar selected = selectedCalendar;
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        String strCalendar = "";
                        // messageAlarms and currentDateList are replaced on the main thread.
                        final List<String> dates = DatabaseQueries.queryAlarmDates("", "", 0);
                        Logger.debug(TAG, "showWarningMessages  currentDateList="
                                + new Gson().toJson(dates));
                        final ArrayList<MessageAlarms> alarms;
                        // With no alarm days at all, the alarm query is skipped and an empty list
                        // is shown.
                        if (dates.size() == 0) {
                            CustomDateCalendar calendar = new CustomDateCalendar();
                            alarms = new ArrayList<MessageAlarms>();
                        } else {
                            // The selected day becomes a dash-separated string, year first or
                            // month first according to AppUtils.isYearFirstDateFormat; with no day
                            // selected, the empty string is passed.
                            if (selected != null) {
                                String month = CalendarUtils.padTwoDigits(selected.month);
                                String day = CalendarUtils.padTwoDigits(selected.day);
                                if (AppUtils.isYearFirstDateFormat()) {
                                    strCalendar = selected.year + "-" + month + "-" + day;
                                } else {
                                    strCalendar = month + "-" + day + "-" + selected.year;
                                }
                            }
                            alarms = DatabaseQueries.queryAllAlarms(checkedTypes,
                                    cameras, strCalendar);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both fields are replaced together, so the calendar days and the
                                // list come from the same load.
                                currentDateList = dates;
                                messageAlarms = alarms;
                                displayMessages();
                            }
                        });
                    }
                });
            }
        });
    }

    public void setDeleteButtonsEnabled(boolean isEnabled) {
        // ly_message serves as the binding check for both buttons.
        if (null == ly_message) {
            return;
        }
        tv_message_delete.setEnabled(isEnabled);
        tv_message_mark_as_read.setEnabled(isEnabled);
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView tv_alarm_day = headerView.findViewById(R.id.tv_alarm_day);
        Logger.debug(TAG, "updatePinnedHeader firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
        // -1 means no group is visible: the header is hidden, and the adapter is refreshed only on
        // the change into -1.
        if (-1 == firstVisibleGroupPos) {
            tv_alarm_day.setText("-1");
            headerView.setVisibility(View.GONE);
            tv_alarm_day.setVisibility(View.GONE);
            headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.GONE);
            if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
                if (null != alarmAdapter) {
                    Logger.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
                    alarmAdapter.notifyDataSetChanged();
                }
            }
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            return;
        }
        // With no groups the day text is set to "0".
        if (messageAlarms.size() == 0) {
            tv_alarm_day.setText("0");
        } else {
            if (alarmAdapter != null) {
                // The group title (yyyyMMdd) is reformatted for the header.
                String headInfo = CalendarUtils.formatDateString(((MessageAlarms) alarmAdapter.getGroup(firstVisibleGroupPos)).getTitle());
                Log.e("updatePinnedHeader", headInfo + "    " + tv_alarm_day.getWidth());
                tv_alarm_day.setText(headInfo);
                if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
                    if (firstVisibleGroupPos == -1 || this.firstVisibleGroupPos == -1) {
                        Logger.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);

                        headerView.setVisibility(View.VISIBLE);
                        tv_alarm_day.setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.VISIBLE);
                        if (null != alarmAdapter) {
                            alarmAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // The position is recorded only when an adapter exists.
                this.firstVisibleGroupPos = firstVisibleGroupPos;
            }
        }
    }

    public void markSelectedAsRead() {
        // Does nothing without an adapter; otherwise starts MarkAsReadTask.
        if (null != alarmAdapter) {
            markAsRead();
        }
    }

    @Override
    public CustomDateCalendar getSelectedDate() {
        return lastSelectedCalendar;
    }

    @Override
    @OnClick
    public void onClick(View v) {
        String tagString = "";
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_PreMonthRich:
                // Going back a month always leaves a later month available, so the next arrow is
                // re-enabled with the theme's normal drawable.
                lastSelectedCalendar = selectedCalendar;
                iv_NextMonthRich.setEnabled(true);
                int nextResId = AppGlobals.appSetting.themeStyle == 0 ?
                        R.drawable.a_sel_cloud_video_date_right_arrow_light :
                        R.drawable.a_sel_cloud_video_date_right_arrow_dark;
                iv_NextMonthRich.setBackground(getResources().getDrawable(nextResId));
                slideDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonthRich:
                lastSelectedCalendar = selectedCalendar;
                slideDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                // The month is parsed from the title text: removing the dash leaves the year then
                // the month, so the first four characters give the year and the rest the month,
                // e.g. month text 07 parses to 7. When that is the current month, the arrow is
                // disabled.
                String currentDay = tvCurrentMonthRich.getText()
                        .toString().trim().replace("-", "");
                CustomDateCalendar current = new CustomDateCalendar();
                current.year = Integer.parseInt(currentDay.substring(0, 4));
                current.month = Integer.parseInt(currentDay.substring(4));
                if (DateUtilCalendar.isCurrentMonth(current)) {
                    int bgResId = AppGlobals.appSetting.themeStyle == 0 ?
                            R.drawable.lm_date_rightarrow_disable :
                            R.drawable.dm_date_rightarrow_disable;
                    iv_NextMonthRich.setBackground(getResources().getDrawable(bgResId));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            case R.id.ly_listview:
                // A tap on the overlay behind the calendar closes it without changing the filter.
                ly_listview.setVisibility(View.GONE);
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                break;
            case R.id.calendar_all:
                // Clearing the day filter lists every day and deselects the calendar icon.
                selectedCalendar = null;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                refreshAlarmList();
                img_navigate_rightcalendar.setSelected(false);
                scrollListToTop();
                break;
            case R.id.calendar_today:
                // A fresh CustomDateCalendar is the same value showCalendar uses for its today
                // check; the calendar icon is marked as filtering.
                selectedCalendar = new CustomDateCalendar();
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                refreshAlarmList();
                img_navigate_rightcalendar.setSelected(true);
                scrollListToTop();
                break;
            case R.id.img_navigate_rightfilter:
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                showFilterPopup();
                // Returns instead of breaking; nothing follows the switch, so the effect is the
                // same.
                return;
            case R.id.img_navigate_rightcalendar:
                ly_listview.setVisibility(View.GONE);
                // The calendar icon toggles the overlay; the analytics event fires only when
                // closing it.
                if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                    showCalendar();
                } else {
                    AnalyticsTracker.getInstance().trackEvent("Alarm_Date", null, null);
                    ly_calendar_view_richmedia.setVisibility(View.GONE);
                }
                break;
            case R.id.alarm_mark_all_read:
                AnalyticsTracker.getInstance().trackEvent("Alarm_clear", null, null);
                break;
            // Falls through: the select icon and the cancel text share one handler, and the icon's
            // tag decides whether to enter or leave edit mode. With no messages, a tap only closes
            // the overlays.
            case R.id.img_navigate_right_select:

            case R.id.tv_message_delete_cancel:
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                if (messageAlarms != null && messageAlarms.size() > 0) {
                    tagString = getString(R.string.s_select);
                    if (tagString.equals(img_navigate_right_select.getTag().toString())) {

                        enterEditMode();
                    } else {
                        tagString = getString(R.string.s_cancel);
                        if (tagString.equals(img_navigate_right_select.getTag().toString())) {
                            // Leaving edit mode here also forces the list views visible and
                            // publishes the message cache again.
                            exitEditMode();
                            lv_alarm.setVisibility(View.VISIBLE);
                            ly_view_havemessage.setVisibility(View.VISIBLE);
                            ly_view_no_message.setVisibility(View.GONE);

                            saveAlarmMessages();
                        }
                    }
                }
                break;
            case R.id.tv_message_delete_select:
                // The button text holds the state: it is compared with the select-all and
                // deselect-all strings that updateSelectionCount writes.
                if (tv_message_delete_select.getText()
                        .equals(getResources().getString(R.string.s_all_selected))) {
                    if (alarmAdapter != null) {
                        alarmAdapter.setAllChecked(true);
                    }
                    AnalyticsTracker.getInstance().trackEvent("Alarm_AllAlarms", null, null);
                } else if (tv_message_delete_select.getText()
                        .equals(getResources().getString(R.string.s_cancle_all_selected))) {
                    if (alarmAdapter != null) {
                        alarmAdapter.setAllChecked(false);
                    }
                }
                break;
            case R.id.tv_message_delete:
                // Asks for confirmation first; the dialog's OK button starts the delete task.
                confirmDelete();
                break;
            case R.id.tv_message_mark_as_read:
                markSelectedAsRead();
                break;
        }
    }

    public void onCalendarPageChanged(int position) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves group clicks to the list's default expand and collapse.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 expects a single permission result: a grant reloads the list and a denial
        // shows a toast. Other codes go to the base class.
        if (1 == requestCode) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshAlarmList();
            } else {
                String errorString = "Permissions were not granted.";
                ToastUtils.showToast(errorString);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-runs the full refresh, including a new offline sync.
        refreshData();
    }

    @Override
    public View createPinnedHeaderView() {
        // Inflated without a parent, so the layout params are set by hand to fill the width.
        View headerView = LayoutInflater.from(this).inflate(R.layout.alarm_message_adapter_head_suspension, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    public ArrayList<MessageAlarms> getMessagesForDelete() {
        // Works like getMessagesForMarkAsRead, but removes the adapter's checked rows; it then
        // queues a reload and returns the current field.
        if (alarmAdapter != null) {
            alarmAdapter.deleteChecked();
        }
        refreshAlarmList();
        return messageAlarms;
    }

    public void deleteSelectedMessages() {
        // DeleteMessagesTask runs getMessagesForDelete in the background, then exitEditMode and
        // refreshMessageList on the main thread.
        DeleteMessagesTask deleteMessagesTask = new DeleteMessagesTask(this);
        deleteMessagesTask.execute();
    }

    public void confirmDelete() {
        // Without an adapter there is nothing to select, so no dialog is shown.
        if (null != alarmAdapter) {
            showDeleteConfirmDialog();
        }
    }

    public void updateSelectionCount(int arrayLength, int alarmsLength) {
        // Example: 3 of 10 checked shows the s_selected title with 3, the select-all label and
        // enabled buttons; 10 of 10 switches the label to deselect-all. 0 of 0 also counts as all
        // selected, but the buttons stay disabled.
        if (arrayLength > 0) {
            tv_message_delete_title.setText(getString(R.string.s_selected, arrayLength + ""));
        } else {
            tv_message_delete_title.setText(getString(R.string.alert_title));
        }
        if (arrayLength == alarmsLength) {
            tv_message_delete_select.setText(getResources().getString(R.string.s_cancle_all_selected));
        } else {
            tv_message_delete_select.setText(getResources().getString(R.string.s_all_selected));
        }
        boolean enabled = arrayLength > 0;
        setDeleteButtonsEnabled(enabled);
    }

    @Override
    public void onDateSelected(CustomDateCalendar customDate, int number) {
        lastSelectedCalendar = customDate;
        String month = CalendarUtils.padTwoDigits(customDate.month);
        String day = CalendarUtils.padTwoDigits(customDate.day);

        // A number of -1 or 1 moves the pager one page left or right before the date is checked;
        // any other value leaves it where it is.
        if (number == -1) {
            slideDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
        } else if (number == 1) {
            slideDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
        }

        // A day becomes the filter only if it is not after today and has alarms; otherwise only
        // lastSelectedCalendar changes and the calendar stays open.
        if (CalendarUtils.isNotAfterToday(customDate)) {
            if (null != currentDateList &&
                    currentDateList.contains(customDate.year + month + day)) {
                selectedCalendar = customDate;
                img_navigate_rightcalendar.setSelected(true);

                slideDirection = CalendarUtils.SildeDirection.NO_SILDE;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                refreshAlarmList();
                scrollListToTop();
            }
        }
    }

    public void refreshData() {
        // Requests are queued in this order: server info when either URL is missing, a sign
        // request when there is no subsign, the offline sync, then the list reload unless in edit
        // mode.
        if (TextUtils.isEmpty(Account.getInstance().getUrl()) ||
                TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            GetCloudServerInfoRequest serverUrlRequest = new GetCloudServerInfoRequest();
            RequestManager.getInstance().addRequest(RequestManager.createRequest(null, serverUrlRequest).build());
        }

        if (TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            CloudServerSignRequest richMediaServerRequest = new CloudServerSignRequest();
            RequestManager.getInstance().addRequest(RequestManager.createRequest(responseCallback, richMediaServerRequest).build());
        }
        fetchOfflineMessages();
        if (!isEditMode) {
            refreshAlarmList();
        }
        // The push status is requested again only while the switch is visible.
        if (null != tv_switch && tv_switch.getVisibility() == View.VISIBLE) {
            RequestManager.getInstance().cancelRequest(pushStatusKey);
            PushSubscribeStatusRequest pushSubscribeStatusRequest = new PushSubscribeStatusRequest();
            RequestManager.getInstance().addTaggedRequest(RequestManager.createRequest(responseCallback, pushSubscribeStatusRequest)
                    .build(), pushStatusKey);
        }

        // A rich-media server lookup needs at least one device MAC; without one, the URL stays
        // empty until a later refresh.
        if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
            String richMediaUrl = AppUtils.getFirstDeviceMacAddr();
            if (!TextUtils.isEmpty(richMediaUrl)) {
                RichMediaServerRequest richMediaUrlRequest = new RichMediaServerRequest(richMediaUrl);
                RequestManager.getInstance().addRequest(RequestManager.createRequest(responseCallback, richMediaUrlRequest)
                        .build());
            }
        }

        // The smart-service status is checked only when AppUtils.isCnZone() is false, posted to
        // run after the current resume work.
        if (!AppUtils.isCnZone()) {
            handler.post(() -> {
                checkSmartServiceSubscription();
            });
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs the activity's mark-as-read step off the main thread, and
     * onPostExecute leaves edit mode.
     */
    static class MarkAsReadTask extends AsyncTask {
        /**
         * Held weakly so a pending task does not keep a finished activity in memory; onPostExecute
         * skips the UI step once the activity has been collected.
         */
        private WeakReference<PhotoDoorbellAlarmListActivity> activityRef;

        MarkAsReadTask(PhotoDoorbellAlarmListActivity deleteFragment) {
            this.activityRef = new WeakReference<>(deleteFragment);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ArrayList<MessageAlarms> messagesToDelete = activityRef.get()
                    .getMessagesForMarkAsRead();
            return messagesToDelete;
        }

        @Override
        protected void onPostExecute(Object messagesToDelete) {
            super.onPostExecute(messagesToDelete);
            PhotoDoorbellAlarmListActivity activity = activityRef.get();
            if (activity != null) {
                activity.exitEditMode();
            }
        }
    }

    /**
     * Same shape as MarkAsReadTask, but it deletes the checked rows and also refreshes the list
     * afterwards.
     */
    static class DeleteMessagesTask extends AsyncTask {
        private WeakReference<PhotoDoorbellAlarmListActivity> activityRef;

        DeleteMessagesTask(PhotoDoorbellAlarmListActivity deleteFragment) {
            this.activityRef = new WeakReference<>(deleteFragment);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ArrayList<MessageAlarms> messagesToDelete = activityRef.get()
                    .getMessagesForDelete();
            return messagesToDelete;
        }

        @Override
        protected void onPostExecute(Object messagesToDelete) {
            super.onPostExecute(messagesToDelete);
            PhotoDoorbellAlarmListActivity activity = activityRef.get();
            if (activity != null) {
                activity.exitEditMode();
                // Runs after exitEditMode, so an empty result shows the no-message view with edit
                // mode already cleared.
                activity.refreshMessageList();
            }
        }
    }
}
