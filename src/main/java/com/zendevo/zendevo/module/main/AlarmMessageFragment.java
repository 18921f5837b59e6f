/*
 * Shows the main screen's alarm messages as an expandable list of day groups with a pinned day
 * header. Alarms are read from the local database on a background executor and narrowed by several
 * filters: device and alarm-type filters, a row of up to six alarm-type chips, a day chosen in a
 * week strip or month calendar, and an hour range. Most paths call showWarningMessages, which runs
 * getAllAlarmMsg on AppGlobals.cachedExecutor; that method posts getMessageUpdateView back through
 * mainThread to touch views. On resume, offline messages are pulled from the server page by page,
 * and a broadcast receiver reloads the list when a push alarm arrives. A delete mode turns the
 * list into a multi-select, and small tips for notifications and cloud service are shown or hidden
 * based on stored dates.
 */
package com.zendevo.zendevo.module.main;

import permission.PermissionManager;

import app.database.AlarmMessageQueries;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.CloudServerSignRequest;
import app.request.GetCloudServerInfoRequest;
import app.request.GetCloudSystemTimeRequest;
import app.request.OfflineMessageRequest;
import app.request.PushSubscribeStatusRequest;
import app.request.QueryUserUsingServiceRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.RichMediaServerRequest;
import app.util.ActivityUtils;
import app.util.AiLabelManager;
import app.util.AlarmResourceManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StatusBarHelper;
import app.util.TimeUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import alarmmessage.AlarmMessageAdapter;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.SelectListDialog;
import com.zendevo.zendevo.common.userwidget.TimeRangePopup;
import com.zendevo.zendevo.common.userwidget.week.WeekCalendarView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.ai.SearchAiMessagesActivity;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.adapter.AlarmMessageHorizontalAdapter;
import com.zendevo.zendevo.module.message.CalendarCardView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 主页报警消息Fragment
 */


public class AlarmMessageFragment extends MainBaseFragment
        implements View.OnClickListener, CalendarCardView.DateSelectListener,
        ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {


    static final String TAG = "AlertsFragment";
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.img_banner_close)
    ImageView img_banner_close;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.img_navigate_rightfilter)
    ImageView img_navigate_rightfilter;
    @BindView(R.id.img_navigate_right_select)
    ImageView img_navigate_right_select;
    @BindView(R.id.tv_go_open_notice)
    TextView tv_go_open_notice;
    @BindView(R.id.img_alerts_setting)
    ImageView img_alerts_setting;
    @BindView(R.id.img_alerts_ai_search)
    ImageView img_alerts_ai_search;
    @BindView(R.id.img_smart_review)
    ImageView img_smart_review;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;
    @BindView(R.id.tv_message_time_filter)
    TextView tv_message_time_filter;//时间过滤器
    @BindView(R.id.tv_message_view_help)
    TextView tv_message_view_help;

    //视图
    @BindView(R.id.rl_select)
    View rl_select;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.tv_select_title)
    TextView tv_select_title;

    //通知栏
    @BindView(R.id.ll_notice_tip)
    LinearLayout ll_notice_tip;
    @BindView(R.id.iv_notice_tip_close)
    ImageView iv_notice_tip_close;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.rl_upgrade_your_device)
    View rl_upgrade_your_device;
    @BindView(R.id.ll_message_upgrade_service_tip)
    View ll_message_upgrade_service_tip;
    @BindView(R.id.tv_pushclose)
    TextView tv_pushclose;
    @BindView(R.id.tv_switch)
    TextView tv_switch;

    @BindView(R.id.ly_list_button)
    View ly_list_button;

    @BindView(R.id.ly_message_time_filter)
    View ly_message_time_filter;
    @BindView(R.id.ly_navigate_message_bar)
    View ly_navigate_message_bar;

    //视图头
    @BindView(R.id.ll_titleanddown)
    View ll_titleanddown;
    @BindView(R.id.calendar_today)
    TextView calendar_today;
    @BindView(R.id.ll_week_calendar)
    View ll_week_calendar;
    @BindView(R.id.weekCalendar)
    WeekCalendarView weekCalendar;



    //视图有报警
    @BindView(R.id.ly_view_havemessage)
    View ly_view_havemessage;
    @BindView(R.id.ly_listview)
    View ly_listview;
    @BindView(R.id.lv_alarm)
    PinnedHeaderExpandableListView lv_alarm;//只负责视图展示

    //视图无报警
    @BindView(R.id.ly_view_no_message)
    View ly_view_no_message;

    //日历视图
    @BindView(R.id.ly_calendar_view_richmedia)
    View ly_calendar_view_richmedia;
    @BindView(R.id.iv_PreMonthRich)
    ImageView iv_PreMonthRich;
    @BindView(R.id.tvCurrentMonthRich)
    TextView tvCurrentMonthRich;
    @BindView(R.id.iv_NextMonthRich)
    ImageView iv_NextMonthRich;
    @BindView(R.id.vp_calendarRich)
    ViewPager vp_calendarRich;

    private Unbinder unbinder;

    /**
     * The only value assigned to which is WHICH_CLICK_DEVICE, in gotoMain; WHICH_CLICK_ALERT is
     * declared alongside it as the other value.
     */
    private final int WHICH_CLICK_DEVICE = 0;
    private final int WHICH_CLICK_ALERT = 1;
    private int which;

    private AlarmMessageAdapter adapterAlarm;
    /**
     * This is the slide direction handed to CalendarUtils.slideMessageItems in onPageSelected.
     * Every caller that moves the month pager sets it first: LEFT or RIGHT for one-month steps and
     * SCROLL_TO for the jump in setCalendarRichViewByDate. clickDate sets it back to NO_SILDE once
     * a day is chosen.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

    /**
     * This static flag marks delete-selection mode. delete_select_show sets it, and
     * delete_select_hide and performDelete clear it. While it is true, getAllAlarmMsg returns at
     * once, the offline and push callbacks skip their reloads, and navigateUiShow leaves the
     * toolbar icons alone. Because it is static, every instance of this fragment shares one value.
     */
    public static boolean isShowWarnDeleteView;

    private CalendarViewAdapter adapterCalendar;
    /**
     * These are the three CalendarCardView pages behind the month pager. mShowViews holds the same
     * cards, read back lazily from adapterCalendar.getAllItems; it is passed to slideMessageItems
     * and reloaded in showCalendar.
     */
    private CalendarCardView[] views;
    private float mDensity;//像素与密度的比率
    private CalendarCardView[] mShowViews;

    /**
     * Holds the day groups loaded by getAllAlarmMsg. The list object stays the same and is
     * refilled in place on the main thread by clear and addAll. This same reference is handed to
     * AlarmMessageAdapter and to the horizontal chip adapter.
     */
    private ArrayList<MessageAlarms> warnMsgs = new ArrayList<>();
    private Dialog messageDetailDialog;
    /**
     * CHOSE_DAY is the day that filters the list, and null means all days. CALENDAR_DAY is the day
     * the month cards highlight through getChoaseDay. It can differ from CHOSE_DAY: clickDate
     * moves only the highlight when the tapped day lies after today, and calendar_today nulls
     * CHOSE_DAY but keeps today highlighted.
     */
    private CustomDateCalendar CHOSE_DAY;
    private CustomDateCalendar CALENDAR_DAY;
    /**
     * Static list of the days that have stored alarms, refreshed on each getAllAlarmMsg. Tap
     * handlers compare it against the year followed by the two-digit month and the two-digit day,
     * so month 3, day 7 is looked up with the parts "03" and "07". A day that is not in the list
     * ignores taps.
     */
    public static List<String> currentDateList = new ArrayList<>();
    /**
     * This Handler is created with the fragment on the main thread. Executor results are posted
     * through it so that views are touched only on that thread.
     */
    private Handler mainThread = new Handler();
    /**
     * These are the filter entries for alarm types and for devices. Each CommenEntry wraps an
     * AlarmResource or a device object and carries the user's check mark. getAlertList and
     * getDeviceList reconcile them in place instead of rebuilding them, so check marks set in
     * SelectListDialog survive each refresh.
     */
    private volatile List<CommenEntry> listAlert = new ArrayList<>();
    private volatile List<CommenEntry> listDevice = new ArrayList<>();
    /**
     * Static hour range picked in TimeRangePopup, in the same "HH:mm-HH:mm" form that showCalendar
     * writes as "00:00-24:00". Empty or null means no hour filter. getMessageUpdateView uses only
     * the hour before each colon.
     */
    public static String Time_filter_Hour;
    public static String GetPushSubscribeStatusTag = "GetPushSubscribeStatus";
    /**
     * Static id of a message to scroll to once the list is built; when it is empty, no scroll
     * happens.
     */
    public static String AlarmMsgId = "";
    public static boolean onResumeShouldUpdate = false;

    MainActivity mainActivity;
    /**
     * The group last shown in the pinned header. updatePinnedHeader compares against it to skip
     * redraws, and stores -1 in it when no group is visible.
     */
    private int firstVisibleGroupPos;
    AlarmMessageHorizontalAdapter horizontalAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These are the alarm-type chips in the horizontal RecyclerView, at most
     * SECONDARYSCREENINGCOUNT of them. Each chip is a new CommenEntry that shares its data with a
     * listAlert entry. A chip's own check mark is the quick filter that SecondaryScreeningChoose
     * applies, kept apart from the dialog filter.
     */
    private volatile List<CommenEntry> SecondaryScreeningListAlert = new ArrayList<>();
    public final int SECONDARYSCREENINGCOUNT = 6;

    private WarningMessageReceiver msgReceiver;
    /**
     * Set when the user closes the notification tip, so showAppNoticeOpenTip keeps it hidden. It
     * resets to false only once notifications are found enabled.
     */
    private boolean is_click_close_notice = false;
    /**
     * False until the first getAllAlarmMsg runs. The first load streams results through a
     * callback, and every later load queries synchronously.
     */
    private boolean firstLoadData = false;
    private int alertPosition = 0;

    private int position = 0;
    /**
     * The user's highest message id as stored in prefs when the offline sync starts. Server pages
     * are fetched until they reach it.
     */
    private long user_max_msg_id;
    private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 2000L;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);
        // Binding must happen before any @BindView field is used. The Unbinder it returns is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        // 设置状态栏
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) status_bar_view.getLayoutParams();
        // 状态栏高度
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
        // 设置状态栏高度值
        params.height = statusBarHeight + CommonUtils.dpToPx(getContext(), 15.0F);

        return view;
    }

    /**
     * Shows or hides the toolbar icons based on a freshly reconciled device list. With no devices,
     * the smart-review, AI search, filter and select icons are all hidden. With devices and
     * outside delete mode, the filter and select icons show, AI search follows
     * AppGlobals.supportLLM, and smart review is hidden in the CN zone. In delete mode with
     * devices present, no icon changes. The method returns early when the views are not bound.
     */
    private void navigateUiShow() {
        if (null == img_smart_review) {
            return ;
        }

        // 更新设备列表确保数据最新
        getDeviceList();

        //智能评审 && 智能识别
        if(listDevice.isEmpty()){
            img_smart_review.setVisibility(View.GONE);
            img_alerts_ai_search.setVisibility(View.GONE);
            img_navigate_rightfilter.setVisibility(View.GONE);
            img_navigate_right_select.setVisibility(View.GONE);
        } else {
            if (!isShowWarnDeleteView) {
                img_alerts_ai_search.setVisibility(AppGlobals.supportLLM ? View.VISIBLE : View.GONE);
                img_navigate_rightfilter.setVisibility(View.VISIBLE);

                if (CommonUtils.isCnZone()) {
                    img_smart_review.setVisibility(View.GONE);
                } else {
                    img_smart_review.setVisibility(View.VISIBLE);
                }

                img_navigate_right_select.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Casts the host context to MainActivity after initControl has run. delete_change and the
     * delete-mode methods call into that activity, so this fragment works only when MainActivity
     * hosts it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
        mainActivity = ((MainActivity) getContext());

    }

    /**
     * Runs once for each created view. It resets delete mode, builds three calendar cards for the
     * month pager, wires the week strip and a double tap on the title bar, and picks themed icons,
     * where themeStyle 0 selects the light set. It ends by calling getAllAlarmMsg directly, so
     * this first load runs on the main thread and not on the executor.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initControl() {
        ly_message_time_filter.setVisibility(View.VISIBLE);
        //左右返回键
        iv_navigate_left.setVisibility(View.GONE);

        ly_navigate_message_bar.setVisibility(View.VISIBLE);
        mDensity = getResources().getDisplayMetrics().density;
        isShowWarnDeleteView = false;
        btn_navigate_right.setVisibility(View.GONE);
        tv_switch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The forward arrow starts disabled; showCalendar and the arrow handlers later enable it
        // only while the header shows a month other than the current one.
        iv_NextMonthRich.setEnabled(false);
        pushTipGone();
        //初始化日历
        views = new CalendarCardView[3];
        for (int i = 0; i < 3; i++) {
            // Each card gets this fragment as its DateSelectListener, so taps on the month cards
            // come back here as clickDate, changeDate and getChoaseDay.
            CalendarCardView caleanCalendarView = new CalendarCardView(getContext(), this);
            views[i] = caleanCalendarView;
        }

        adapterCalendar = new CalendarViewAdapter(views);

        setViewPager(); //控制翻日历的方法，可以翻到下个月或上个月

        // Asks for the cloud system time with a null callback, so this fragment never sees the
        // response.
        GetCloudSystemTimeRequest request1 = new GetCloudSystemTimeRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request1).build());
        // Detects a double tap on the title bar. count, firstClick and secondClick live inside
        // this listener. On the second ACTION_DOWN, the list scrolls to the top if it came less
        // than 1000 ms after the first, and the counters reset either way. So taps at 0 and 400 ms
        // scroll; taps at 0 and 1500 ms do not, and a third tap starts a new pair. Returning true
        // consumes every touch on the title bar.
        ll_titleanddown.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;
            long firstClick = 0;
            long secondClick = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    /**
                     * 双击事件的实现思路：记录第一次的点击时间，在连续点击第二次时记下此时的点击时间;
                     * 假设两次点击的时间间隔小于某个时间差，则执行双击时间的内容；否则都默认为第一次点击;
                     * 这里设定的时间差是1秒，若在1秒内进行了两次点击动作，则触发双击事件;
                     */
                    count++;
                    if (count == 1) {
                        firstClick = System.currentTimeMillis();
                    } else if (count == 2) {
                        secondClick = System.currentTimeMillis();
                        //两次点击小于1000ms也就是连续点击
                        if (secondClick - firstClick < 1000) {

                            //双击事件的内容：滑动到顶部
                            if (lv_alarm != null) {
                                lv_alarm.smoothScrollToPosition(0);
                            }
                        }
                        // 初始化count的值
                        count = 0;
                        firstClick = 0;
                        secondClick = 0;
                    }
                }
                return true;
            }
        });
        iv_no_contacter.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.alarm_message_view_bg_img : R.drawable.gesture_bg_img);  //消息空界面背景图

        // 智能识别按图标
        img_alerts_ai_search.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.msg_ai_search_icon : R.drawable.msg_ai_search_icon_dark);
        img_alerts_ai_search.setVisibility(AppGlobals.supportLLM ? View.VISIBLE : View.GONE);

        img_smart_review.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.msg_right_ic_smart_review : R.drawable.msg_right_ic_smart_review_dark);

        img_alerts_setting.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.btn_setting_sel : R.drawable.message_push_setting_ic_bg);
        img_navigate_right_select.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_filter_menu : R.drawable.alerts_sel_icon);

        // A week-strip tap acts only on days listed in currentDateList. It sets CHOSE_DAY through
        // setCalendarRichViewByDate, enables the hour filter, closes the month calendar and
        // reloads from the top. Taps on days without alarms are ignored.
        weekCalendar.setOnDateSelectedListener(new WeekCalendarView.DateSelectedListener() {
            @Override
            public void onDateSelected(CustomDateCalendar date) {
                // 处理日期选择逻辑
                String month = CalendarUtils.padTwoDigits(date.month);
                String day = CalendarUtils.padTwoDigits(date.day);
                if(currentDateList !=null && currentDateList.contains(date.year + month + day)){
                    setCalendarRichViewByDate(date);
                    tv_message_time_filter.setEnabled(true);
                    ly_calendar_view_richmedia.setVisibility(View.GONE);

                    ly_listview.setVisibility(View.GONE);

                    showWarningMessages();
                    scrollListViewToTop();
                }

            }
        });

        // This fragment itself supplies the pinned header view, through getPinnedHeader and
        // updatePinnedHeader.
        lv_alarm.setOnHeaderUpdateListener(AlarmMessageFragment.this,false);
        tv_message_view_help.setVisibility(View.GONE);
        getAllAlarmMsg();
    }

    /**
     * Reconciles listAlert with the alarm types found in the database, then sorts it by
     * SerialNumber, highest first. Types are turned into names through AlarmResourceManager, and
     * types without a resource are skipped. Names go into a HashSet, so two types that share an
     * AlarmName give one entry. Every stored type string must parse as an int.
     */
    private void getAlertList() {
        Set<String> TmplistAlert = new HashSet<>();
        List<String> typeList = DatabaseQueries.queryDistinctAlarmValues();
        // Rows of type 50 carry a list of several types. When type 50 is present, those types are
        // merged into typeList so that each of them can show up as its own filter entry.
        if (typeList.contains(String.valueOf(50))) {
            List<String> multiTypeList = DatabaseQueries.queryMultitypeAlarmList();
            for (String multiType : multiTypeList) {
                if (!typeList.contains(multiType)) {
                    typeList.add(multiType);
                }
            }
        }
        for (int i = 0; i < typeList.size(); i++) {
            int type = Integer.parseInt(typeList.get(i));
            AlarmResource alarmResource = AlarmResourceManager.getInstance().findByType(type);
            if (alarmResource != null) {
                TmplistAlert.add(alarmResource.AlarmName);
            }
        }

        // Matching is done by AlarmName. Existing entries are indexed by name, and names still
        // found in the database are struck from that index. New names become new entries, and
        // whatever is left in the index is stale and gets removed from listAlert, so the check
        // marks on kept entries are untouched.
        Map<String, CommenEntry> listAlertMap = new HashMap<>();
        List<String> updateKey = new ArrayList<>();
        for (CommenEntry d : listAlert) {
            listAlertMap.put(String.valueOf(((AlarmResource) d.getData()).AlarmName), d);
        }
        Iterator<String> iterovog = TmplistAlert.iterator();
        String tmpName;
        while (iterovog.hasNext()) {
            tmpName = iterovog.next();
            if (listAlertMap.containsKey(tmpName)) {
                updateKey.add(tmpName);
            } else {
                CommenEntry commenEntry = new CommenEntry();
                commenEntry.setData(AlarmResourceManager.getInstance().findByName(tmpName));
                listAlert.add(commenEntry);
            }
        }
        for (int i = 0; i < updateKey.size(); i++) {
            String key = updateKey.get(i);
            listAlertMap.remove(key);
        }
        Iterator<CommenEntry> iterov = listAlertMap.values().iterator();
        while (iterov.hasNext()) {
            listAlert.remove(iterov.next());
        }

        if(listAlert != null && !listAlert.isEmpty()){
            // Sorts by SerialNumber, highest first, so serial numbers 3, 9 and 5 come out as 9, 5,
            // 3. An element that is not a CommenEntry holding an AlarmResource makes the
            // comparator throw ClassCastException.
            Collections.sort(listAlert, new Comparator<Object>() {
                @Override
                public int compare(Object emp, Object emp1) {
                    if (!(emp instanceof CommenEntry) || !(emp1 instanceof CommenEntry)) {
                        throw new ClassCastException("\u4e0d\u80fd\u8f6c\u6362\u4e3aEmp\u7c7b\u578b");
                    }
                    AlarmResource e1 = (AlarmResource) ((CommenEntry) emp).getData();
                    AlarmResource e2 = (AlarmResource) ((CommenEntry) emp1).getData();

                    return e2.SerialNumber - e1.SerialNumber;
                }

            });
        }

    }

    /**
     * Reconciles listDevice in place with the device collections in AppGlobals. Entries are keyed
     * by MAC address, except smoke sensors, which are keyed by UID. Keys still present keep their
     * entry and its check mark, new devices are appended, and entries whose key no longer appears
     * are removed. New entries are appended in this order: cameras, base-station channels, NVR
     * channels or NVRs, gateways, smoke sensors, photo doorbells.
     */
    private void getDeviceList() {
        Map<String, CommenEntry> listDeviceMap = new HashMap<>();
        List<String> updateKey = new ArrayList<>();
        for (CommenEntry d : listDevice) {
            if (EDeviceType.SMOKESENSOR == ((Device) d.getData()).getType()) {
                listDeviceMap.put(((SmokeSensor) d.getData()).getUid(), d);
            } else {
                listDeviceMap.put(((Device) d.getData()).getMacAddr(), d);
            }
        }

        if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
            for (Camera camera : AppGlobals.cameras) {

                if (listDeviceMap.containsKey(camera.getMacAddr())) {
                    updateKey.add(camera.getMacAddr());

                } else {
                    CommenEntry commenEntry = new CommenEntry();
                    commenEntry.setData(camera);
                    listDevice.add(commenEntry);
                }
            }
        }
        if (AppGlobals.baseStations != null && AppGlobals.baseStations.size() > 0) {
            for (BaseStation bs : AppGlobals.baseStations) {

                // A base station adds one entry per channel and never an entry for itself. Null
                // slots and channels whose isOnline() returns -1 are skipped.
                for (int i = 0; i < bs.getChannelCount(); i++) {
                    BpiInfo bpiInfo = bs.getBpiInfos()[i];
                    if (bpiInfo != null && bpiInfo.isOnline() != -1) {
                        if (listDeviceMap.containsKey(bpiInfo.getMacAddr())) {
                            updateKey.add(bpiInfo.getMacAddr());

                        } else {
                            CommenEntry commenEntry = new CommenEntry();
                            commenEntry.setData(bpiInfo);
                            listDevice.add(commenEntry);
                        }
                    }
                }
            }
        }
        if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
            for (NVR nvr : AppGlobals.nvrs) {
                // An NVR with a valid cloud UID is expanded into its IPC channel entries. Any
                // other NVR is listed as a whole, unless isFosNVR() returns true.
                if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                    if (nvr.getNvripcInfos() != null) {
                        for (NVRIPCInfo bpiInfo : nvr.getNvripcInfos()) {
                            if (listDeviceMap.containsKey(bpiInfo.getMacAddr())) {
                                updateKey.add(bpiInfo.getMacAddr());

                            } else {
                                CommenEntry commenEntry = new CommenEntry();
                                commenEntry.setData(bpiInfo);
                                listDevice.add(commenEntry);
                            }
                        }
                    }
                } else {
                    if (!nvr.isFosNVR()) {
                        if (listDeviceMap.containsKey(nvr.getMacAddr())) {
                            updateKey.add(nvr.getMacAddr());

                        } else {
                            CommenEntry commenEntry = new CommenEntry();
                            commenEntry.setData(nvr);
                            listDevice.add(commenEntry);
                        }
                    }
                }

            }
        }

        if (AppGlobals.gateways != null && AppGlobals.gateways.size() > 0) {
            for (Gateway Gateway : AppGlobals.gateways) {

                if (listDeviceMap.containsKey(Gateway.getMacAddr())) {
                    updateKey.add(Gateway.getMacAddr());

                } else {
                    CommenEntry commenEntry = new CommenEntry();
                    commenEntry.setData(Gateway);
                    listDevice.add(commenEntry);
                }
            }
        }

        if (AppGlobals.smokeSensors != null && AppGlobals.smokeSensors.size() > 0) {
            for (SmokeSensor sensor : AppGlobals.smokeSensors) {

                if (listDeviceMap.containsKey(sensor.getUid())) {
                    updateKey.add(sensor.getUid());

                } else {
                    CommenEntry commenEntry = new CommenEntry();
                    commenEntry.setData(sensor);
                    listDevice.add(commenEntry);
                }
            }
        }

        if (AppGlobals.photoDoorbells != null && AppGlobals.photoDoorbells.size() > 0) {
            for (PhotoDoorbell doorbell : AppGlobals.photoDoorbells) {

                if (listDeviceMap.containsKey(doorbell.getMacAddr())) {
                    updateKey.add(doorbell.getMacAddr());

                } else {
                    CommenEntry commenEntry = new CommenEntry();
                    commenEntry.setData(doorbell);
                    listDevice.add(commenEntry);
                }
            }
        }

        // updateKey holds every key that still has a device. Striking those keys from the map
        // leaves only stale entries, and each of them is then removed from listDevice.
        for (int i = 0; i < updateKey.size(); i++) {
            String key = updateKey.get(i);
            listDeviceMap.remove(key);
        }
        Iterator<CommenEntry> iterov = listDeviceMap.values().iterator();
        while (iterov.hasNext()) {
            listDevice.remove(iterov.next());
        }


    }

    /**
     * Turns the checked alarm-type entries into type codes for the database query. The AI alarm
     * entry adds 22 and 7, the recognized-group entry adds 8 and 25, and any other entry adds its
     * AlarmType. A type outside defaultAlarmIds, or the AI entry, also appends 50 once at the end.
     * So checking only AI alarm gives [22, 7, 50], and checking nothing gives an empty list.
     */
    private List<Integer> getAlertType() {
        List<Integer> type_list = new ArrayList<>();
        List<Integer> defaultAlarm = AlarmResourceManager.defaultAlarmIds();

        boolean hasNonDefaultAlarm = false;

        for (CommenEntry data : listAlert) {
            if (data.isCheck()) {
                if (data.getData() instanceof AlarmResource) {
                    AlarmResource tempData = (AlarmResource) data.getData();
                    int type = tempData.AlarmType;

                    // 特殊处理智能报警类型
                    if (tempData.AlarmName.equals(getResources().getString(R.string.AI_alarm))) {
                        type_list.add(22);
                        type = 7;
                        hasNonDefaultAlarm = true;
                    } else if (tempData.AlarmName.equals(getResources().getString(R.string.recognizedGroup))) {
                        type_list.add(8);
                        type = 25;
                    }

                    if (!defaultAlarm.contains(type)) {
                        hasNonDefaultAlarm = true;
                    }
                    type_list.add(type);
                }
            }
        }

        // 如果有非默认报警类型，添加50类型
        if (hasNonDefaultAlarm) {
            type_list.add(50);
        }

        return type_list;
    }

    /**
     * Loads alarms for the current filters and posts the result to getMessageUpdateView. It
     * usually runs on the executor through showWarningMessages. Both filter lists and
     * currentDateList are refreshed first, and when no day has alarms, warnMsgs is cleared and the
     * empty state drawn. In delete mode it returns at once, so the list under an active selection
     * is not replaced.
     */
    private void getAllAlarmMsg() {
        if(isShowWarnDeleteView){
            return;
        }
        long start=System.currentTimeMillis();
        Long finalStart = start;
        getAlertList();

        LogUtil.logError("","showWarningMessagestime 11111  "+(System.currentTimeMillis() - start));

        getDeviceList();

        //获取全部日期
        currentDateList = DatabaseQueries.queryAlarmDates("","",0);

        LogUtil.logError("","showWarningMessagestime 222222  "+(System.currentTimeMillis() - start));


        if(currentDateList.size() == 0){
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    warnMsgs.clear();
                    getMessageUpdateView();
                }
            });
            return;
        }

        // 根据当前选择的日期过滤消息 - 支持多语言格式
        String selectedDate = "";
        // With no chosen day, an empty date string goes to the query. Otherwise the text follows
        // the locale. With month 3 and day 7, Chinese locales send the year, then "-03-07", while
        // other locales send "03-07-" followed by the year.
        if (CHOSE_DAY != null) {
            String monthStr = CalendarUtils.padTwoDigits(CHOSE_DAY.month);
            String dayStr = CalendarUtils.padTwoDigits(CHOSE_DAY.day);

            // 根据语言选择日期格式
            if (CommonUtils.isChineseLocale()) {
                // 中文格式：YYYY-MM-DD
                selectedDate = CHOSE_DAY.year + "-" + monthStr + "-" + dayStr;
            } else {
                // 英文格式：MM-DD-YYYY
                selectedDate = monthStr + "-" + dayStr + "-" + CHOSE_DAY.year;
            }
        }

        // Only the first load streams. Every onAlarmsLoaded call appends its batch to warnMsgs on
        // the main thread without clearing and redraws. Later loads call queryAllAlarms on the
        // current thread and replace the contents of warnMsgs in one posted step.
        if(!firstLoadData){
            firstLoadData = true;
            DatabaseQueries.streamAllAlarmsPaged(new AlarmMessageQueries.AlarmListCallback() {
                @Override
                public void onAlarmsLoaded(ArrayList data) {
                    LogUtil.logError("","showWarningMessagestime 33333  "+(System.currentTimeMillis() - finalStart));

                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            warnMsgs.addAll(data);
                            getMessageUpdateView();
                        }
                    });
                }
            },getAlertType(),listDevice,selectedDate);
        } else {
            ArrayList data=DatabaseQueries.queryAllAlarms(getAlertType(),listDevice,selectedDate);
            LogUtil.logError("","showWarningMessagestime 4444  "+(System.currentTimeMillis() - start));
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    warnMsgs.clear();
                    warnMsgs.addAll(data);
                    getMessageUpdateView();
                }
            });
        }


    }

    /**
     * Pulls offline messages from the server with a budget of one page per device, counting main
     * devices, sub-devices, other devices and tasks; 3 + 2 + 1 + 0 gives 6 pages. isOfflineSyncDone stays
     * false until the chain finishes or fails.
     */
    private void getOfflineMessageAll() {
        AppGlobals.isOfflineSyncDone = false;
        // The page budget is the sum of cameras, NVRs, base-station channels (bpiInfos) and photo
        // doorbells. For example, 2 cameras, 1 NVR, 3 channels and no doorbells allow 6 pages. All
        // four collections must be non-null here.
        int remainingPages = AppGlobals.cameras.size() + AppGlobals.nvrs.size()
                + AppGlobals.bpiInfos.size() + AppGlobals.photoDoorbells.size();
        user_max_msg_id = new AppPrefs(ZendevoApplication.getInstance()).getUserMaxMsgId();
        ArrayList<MessageAlarm> syncedMessages = new ArrayList<>();
        // The first request starts from id 0. syncedMessages is shared across every page of this
        // chain, so per-device ids are written once, when the chain ends.
        loadOfflineMessageByUser(0L, user_max_msg_id, remainingPages, syncedMessages);
    }

    // 按页拉取离线消息，直到追上本地已保存的最大消息ID或页数用尽
    private void loadOfflineMessageByUser(long startMsgId, long maxMsgId, int remainingPages, List<MessageAlarm> syncedMessages) {
        // Pages continue while the server returns a full page (at least minMsgNum entries) whose
        // first parsed id is still above maxMsgId. The next request starts from that id. Otherwise
        // per-device max ids are saved and isOfflineSyncDone is set. A budget of zero, including one that
        // comes from having no devices, shows the empty view without sending a request.
        LogUtil.logError("", "user_max_msg_id: " + maxMsgId);
        if (remainingPages <= 0) {
            syncPushMessageToDevice(syncedMessages);
            AppGlobals.isOfflineSyncDone = true;
            if (ly_view_havemessage != null && ly_view_no_message != null) {
                ly_view_havemessage.setVisibility(View.GONE);
                ly_view_no_message.setVisibility(View.VISIBLE);
            }
            return;
        }
        OfflineMessageRequest request = new OfflineMessageRequest(startMsgId);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            // Runs on the main thread once parsePage is done, and first queues a list reload.
            // pageMessages was filled from the end of msgList, so its first element is the
            // server's last entry. The stored user max id is raised to the page's last id when
            // that id is larger. Example: with maxMsgId 100 and minMsgNum 20, a page of 20 whose
            // first parsed id is 180 requests the next page from 180 with one page less of budget,
            // while a page of 12 ends the chain.
            private void onPageParsed(List<MessageAlarm> pageMessages, JSONArray msgList, int minMsgNum, long maxMsgId, int remainingPages, List<MessageAlarm> syncedMessages) {
                showWarningMessages();
                if (pageMessages.size() > 0) {
                    long firstMsgId = Long.parseLong(pageMessages.get(0).getMsgId());
                    long lastMsgId = Long.parseLong(pageMessages.get(pageMessages.size() - 1).getMsgId());
                    if (new AppPrefs(ZendevoApplication.getInstance()).getUserMaxMsgId() < lastMsgId) {
                        new AppPrefs(ZendevoApplication.getInstance()).setUserMaxMsgId(lastMsgId);
                    }
                    if (msgList.length() >= minMsgNum && maxMsgId < firstMsgId) {
                        loadOfflineMessageByUser(firstMsgId, maxMsgId, remainingPages - 1, syncedMessages);
                    } else {
                        syncPushMessageToDevice(syncedMessages);
                        AppGlobals.isOfflineSyncDone = true;
                    }
                } else {
                    syncPushMessageToDevice(syncedMessages);
                    AppGlobals.isOfflineSyncDone = true;
                }
            }

            // Runs on the executor and walks msgList from its last entry to its first. Each entry
            // that CommonUtils.parseOfflinePushMessage turns into a MessageAlarm goes into both
            // this page and syncedMessages, and null results are dropped. A JSONException stops
            // the walk early, but the partial page is still posted to onPageParsed.
            private void parsePage(JSONArray msgList, long maxMsgId, int remainingPages, List<MessageAlarm> syncedMessages, int minMsgNum) {
                List<MessageAlarm> pageMessages = new ArrayList<>();
                try {
                    for (int i = msgList.length() - 1; i >= 0; i--) {
                        MessageAlarm alarm = CommonUtils.parseOfflinePushMessage(msgList.get(i).toString(), maxMsgId, remainingPages);
                        if (alarm != null) {
                            pageMessages.add(alarm);
                            syncedMessages.add(alarm);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.logError(TAG, e.getMessage());
                }
                mainThread.post(() -> onPageParsed(pageMessages, msgList, minMsgNum, maxMsgId, remainingPages, syncedMessages));
            }

            @Override
            public void onResponseSucceed(Response2 entity, Object data) {
                // While delete mode is on, the response is ignored: the chain stops without saving
                // ids, and isOfflineSyncDone stays false.
                if (!isShowWarnDeleteView) {
                    JSONObject object = (JSONObject) data;
                    JSONArray msgList = null;
                    int minMsgNum;
                    try {
                        // If msgList is missing, it stays null and the chain ends. If only
                        // minMsgNum is missing, it becomes 0, so every non-empty page counts as
                        // full, and paging continues while the first parsed id stays above
                        // maxMsgId.
                        msgList = object.getJSONArray("msgList");
                        minMsgNum = object.getInt("minMsgNum");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        minMsgNum = 0;
                    }
                    JSONArray finalMsgList = msgList;
                    int finalMinMsgNum = minMsgNum;
                    if (finalMsgList != null && finalMsgList.length() > 0) {
                        // Parsing runs on the executor, and parsePage posts the results back
                        // through mainThread.
                        AppGlobals.cachedExecutor.submit(() -> {
                            parsePage(finalMsgList, maxMsgId, remainingPages, syncedMessages, finalMinMsgNum);
                        });
                    } else {
                        syncPushMessageToDevice(syncedMessages);
                        AppGlobals.isOfflineSyncDone = true;
                    }
                }
            }

            // A failed page still saves ids for the messages gathered on earlier pages and marks
            // the sync as done.
            @Override
            public void onResponseFailed(Response2 entity, int errCode, String errString) {
                syncPushMessageToDevice(syncedMessages);
                AppGlobals.isOfflineSyncDone = true;
            }
        }, request).build(), "get_offline_message_all");
    }

    /**
     * For each message's MAC, stores the highest message id seen for the user, and never lowers a
     * stored value. Ids must parse as long. Example: with 40 stored for a MAC, messages 35 and 52
     * leave 52 stored; a later 45 changes nothing.
     */
    private void syncPushMessageToDevice(List<MessageAlarm> messages) {
        if (messages != null) {
            for (MessageAlarm alarm : messages) {
                if (new AppPrefs(ZendevoApplication.getInstance()).getUserLongValue(alarm.getMac()) < Long.parseLong(alarm.getMsgId())) {
                    new AppPrefs(ZendevoApplication.getInstance()).putLongForUser(alarm.getMac(), Long.parseLong(alarm.getMsgId()));
                }
            }
        }
    }

    /**
     * Applies the checked chips to warnMsgs without changing it. Each group is copied into a new
     * MessageAlarms that holds the same message objects. Messages whose type is not chosen are
     * removed from the copies, and groups left empty are dropped. The result goes to adapterAlarm
     * and picks between the list view and the empty view. With no chip checked, warnMsgs itself is
     * shown. Either way, every group is expanded at the end.
     */
    public void SecondaryScreeningChoose(){
        List<Integer> defaultAlarm = AlarmResourceManager.defaultAlarmIds();
        long start=System.currentTimeMillis();

        //第二次筛选的报警类型
        Set<Integer> type_list = new HashSet<>();
        // 遍历二次筛选的资源列表
        for (CommenEntry data : SecondaryScreeningListAlert) {
            // The AI alarm chip chooses 7, 22 and 50, and the recognized-group chip chooses 25 and
            // 8. Any other chip adds its own type, plus 50 when that type is outside
            // defaultAlarmIds, so that type-50 rows listing it get checked below.
            if (data.isCheck()) {
                // 类型转换
                AlarmResource tempData = (AlarmResource) data.getData();

                // 特殊处理智能报警类型
                if (tempData.AlarmName.equals(getResources().getString(R.string.AI_alarm))) {
                    type_list.add(7);
                    type_list.add(22);
                    type_list.add(50);
                } else if (tempData.AlarmName.equals(getResources().getString(R.string.recognizedGroup))) {
                    type_list.add(25);  // 识别组资源
                    type_list.add(8);   // 识别组资源
                } else {

                    if(!defaultAlarm.contains(tempData.AlarmType)){
                        type_list.add(50);
                    }

                    type_list.add(tempData.AlarmType);  // 普通报警类型
                }
            }
        }
        if (!type_list.isEmpty() ) {
            // 用于过滤后的结果列表
            ArrayList<MessageAlarms> filteredList = new ArrayList<>();

            // 遍历原始列表，复制分组
            for (MessageAlarms originalAlarmGroup : warnMsgs) {
                MessageAlarms copiedAlarmGroup = new MessageAlarms();
                copiedAlarmGroup.setTitle(originalAlarmGroup.getTitle());

                // 复制分组内的消息引用
                for (MessageAlarm originalMessage : originalAlarmGroup.getMessageAlarms()) {

                    copiedAlarmGroup.getMessageAlarms().add(originalMessage);
                }

                // 将复制的分组添加到过滤后的列表中
                filteredList.add(copiedAlarmGroup);
            }
            Iterator<MessageAlarms> it = filteredList.iterator();

            while (it.hasNext()) {
                MessageAlarms group = it.next();

                Iterator<MessageAlarm> messageIt = group.getMessageAlarms().iterator();
                while (messageIt.hasNext()) {
                    MessageAlarm msg = messageIt.next();
                    // 检查消息类型是否在type_list中
                    boolean keepMessage = false;

                    // A type-50 message with a multi_detect_type list is kept if any type in that
                    // list is chosen. For example, "3,25" is kept when 25 is chosen. Every item in
                    // the list must parse as an int. A type-50 message with an empty list is
                    // matched on 50 itself.
                    if (msg.getType() == 50 &&
                            !TextUtils.isEmpty(msg.getMulti_detect_type())) {

                        // 处理多类型报警
                        String[] split = msg.getMulti_detect_type().split(",");
                        for (String types : split) {
                            if (type_list.contains(Integer.parseInt(types))) {
                                keepMessage = true;
                                break;
                            }
                        }
                    } else {
                        // 处理单类型报警
                        keepMessage = type_list.contains(msg.getType());
                    }

                    // 如果消息不保留，则移除
                    if (!keepMessage) {
                        messageIt.remove();
                    }
                }

                // 如果分组下没有报警消息，移除该分组
                if (group.getMessageAlarms().isEmpty()) {
                    it.remove();
                }

            }

            // The adapter receives the filtered copy, and warnMsgs keeps every loaded message, so
            // clearing the chips brings all of them back.
            adapterAlarm.setAlarmGroups(filteredList);
            if(filteredList.isEmpty()){
                ly_view_havemessage.setVisibility(View.GONE);
                ly_view_no_message.setVisibility(View.VISIBLE);
            }else{
                ly_view_havemessage.setVisibility(View.VISIBLE);
                ly_view_no_message.setVisibility(View.GONE);
            }

        }else{
            adapterAlarm.setAlarmGroups(warnMsgs);
            if(warnMsgs.isEmpty()){
                ly_view_havemessage.setVisibility(View.GONE);
                ly_view_no_message.setVisibility(View.VISIBLE);
            }else{
                ly_view_havemessage.setVisibility(View.VISIBLE);
                ly_view_no_message.setVisibility(View.GONE);
            }

        }
        expandAllGroup();
        LogUtil.logError("","showWarningMessagestime 66666  "+(System.currentTimeMillis() - start));
    }

    /**
     * Rebuilds the chip row from listAlert. Chips are fresh copies of up to six checked entries
     * or, when nothing is checked, of the first six. A check mark already on a chip carries over
     * to the new chip with the same AlarmName, so a chosen chip stays chosen across reloads while
     * its type exists. With no alarm types at all, the chip row and the week strip are hidden.
     * Outside delete mode they are shown.
     */
    private void SecondaryScreeningUI(){

        if (!listAlert.isEmpty()) {
            if (!isShowWarnDeleteView) {
                recyclerView.setVisibility(View.VISIBLE);
                ll_week_calendar.setVisibility(View.VISIBLE);
            }
            List<CommenEntry> tmplist = new ArrayList<>();

            //最多显示6条，多了不显示
            fillTmplist(listAlert, tmplist, SECONDARYSCREENINGCOUNT);

            //如果都没有选中,获取前6条
            if (tmplist.isEmpty()) {
                for (CommenEntry data : listAlert) {
                    CommenEntry tempData = new CommenEntry();
                    tempData.setData(data.getData());
                    tmplist.add(tempData);
                    if (tmplist.size() == SECONDARYSCREENINGCOUNT)
                        break;
                }
            }

            if (SecondaryScreeningListAlert.isEmpty()) {
                SecondaryScreeningListAlert.addAll(tmplist);
            } else {
                for (CommenEntry data : SecondaryScreeningListAlert) {
                    if (data.isCheck()) {
                        AlarmResource tempData = (AlarmResource) data.getData();
                        for (CommenEntry data_tmplist : tmplist) {
                            AlarmResource tempData_tmplist = (AlarmResource) data_tmplist.getData();
                            if (tempData.AlarmName.equals(tempData_tmplist.AlarmName)) {
                                data_tmplist.setCheck(true);
                                break;
                            }
                        }
                    }
                }
                SecondaryScreeningListAlert.clear();
                SecondaryScreeningListAlert.addAll(tmplist);
            }


            // The horizontal adapter is created once and given this fragment, the chip list and
            // warnMsgs; later calls pass the same lists again and notify.
            if (horizontalAdapter == null) {
                // 创建一个横向滚动的布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                horizontalAdapter = new AlarmMessageHorizontalAdapter(this);
                horizontalAdapter.setDatas(SecondaryScreeningListAlert, warnMsgs);
                recyclerView.setAdapter(horizontalAdapter);
            } else {
                horizontalAdapter.setDatas(SecondaryScreeningListAlert, warnMsgs);
                horizontalAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_week_calendar.setVisibility(View.GONE);
        }

    }

    /**
     * Updates the selection bar from the selected count and the total count. The title shows the
     * count, or Select all when the count is zero. The select-all icon is checked only when the
     * two counts are equal, so 0 of 0 also shows as all. MainActivity's delete button state
     * follows whether anything is selected.
     */
    public void delete_change(int select,int all_size) {
        boolean ischange = false;
        if (select > 0) {
            tv_select_title.setText(getString(R.string.selected_items, String.valueOf(select)));
        } else {
            tv_select_title.setText(getString(R.string.Select_all));
        }
        if (select == all_size) {
            img_select.setSelected(true);
        } else {
            img_select.setSelected(false);
        }

        if (select > 0) {
            ischange = true;
        }
        mainActivity.tv_setSelected(ischange);
    }

    /**
     * Copies checked entries into tmplist as new CommenEntry objects that share the same data
     * without carrying the check mark. It stops once tmplist holds SecondaryScreeningCount items,
     * and entries tmplist already held count toward that limit.
     */
    private void fillTmplist(List<CommenEntry> listAlert, List<CommenEntry> tmplist, int SecondaryScreeningCount) {
        for (CommenEntry data : listAlert) {
            if (data.isCheck()) {
                CommenEntry tempData = new CommenEntry();
                tempData.setData(data.getData());
                tmplist.add(tempData);
                if (tmplist.size() == SecondaryScreeningCount)
                    break;
            }
        }
    }

    /**
     * Called from DeleteAlarmPicTask on its background thread. The adapter deletes the checked
     * alarms, and warnMsgs is returned as the task result.
     */
    public ArrayList<MessageAlarms> deleteAlarmPic() {
        if(adapterAlarm!=null){
            adapterAlarm.deleteCheckedAlarms();
        }
        return warnMsgs;
    }


    /**
     * Kept so onPause can dismiss the detail dialog when the fragment pauses.
     */
    public void getAlarmMessageDetailDialog(Dialog dialog) {
        messageDetailDialog = dialog;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Unregisters the receiver added in onResume and drops it, so the next onResume registers a
     * new one. It also resets the sync flag and closes any open detail dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppGlobals.isOfflineSyncDone = false;
        if (msgReceiver != null) {
            getActivity().unregisterReceiver(msgReceiver);
        }
        msgReceiver = null;
        if (messageDetailDialog != null) {
            messageDetailDialog.dismiss();
        }
    }

    /**
     * Cancels the three request tags so their callbacks stop, then unbinds views; bound fields are
     * null from here on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VolleyUtil.getInstance().cancelByTag("GetMsgIdOfflineMessageEntity");
        VolleyUtil.getInstance().cancelByTag("get_offline_message_all");
        VolleyUtil.getInstance().cancelByTag(GetPushSubscribeStatusTag);
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop and resume work runs only when AppGlobals.isAlertTabShown is set.
        if (AppGlobals.isAlertTabShown) {
            doStop();
        }
    }

    /**
     * Clears onResumeShouldUpdate and asks the adapter to cancel the loading work it has in
     * progress.
     */
    public void doStop() {
        onResumeShouldUpdate = false;
        if (adapterAlarm != null) {
            adapterAlarm.cancelLoadingTasks();
        }
    }

    /**
     * Order on resume: register the push receiver, request AI labels if none are loaded, refresh
     * the toolbar icons (which also reconciles listDevice), run doResume only while the alert tab
     * is shown, then send the grant query, update the upgrade tip and check the first-purchase
     * prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerPushMsgReceiver();
        LogUtil.logError("", "onResume.AlarmMessageFragment");
        if (AiLabelManager.getInstance().getLabelGroups().size() == 0) {
            AiLabelManager.getInstance().requestLabels();
        }

        navigateUiShow();


        if (AppGlobals.isAlertTabShown) {
            doResume();
        }

        QueryUserValidGrant();
        upgrade_your_device_tip_15();

        loadFirstPurchaseConfig();
    }

    /**
     * Shows a free-offer dialog only if all of these hold: some camera has an invalid UID, the
     * message-page prompt was never recorded (stored value 0), the main-page prompt was shown more
     * than 3 and less than 15 days ago, and the account config is matched with GET_FREE. Example:
     * 5 days since the main-page prompt passes, but 2 or 20 days does not. The time is recorded
     * before the dialog is posted two seconds later, so a quick second resume posts nothing.
     */
    private void loadFirstPurchaseConfig() {
        if(!CommonUtils.hasCameraWithInvalidUid())return;

        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());

        long messageFreeHalfScreenValue = appPrefs.getMessagePageFreeHalfScreenShown();

        // 检查是否大于3天且小于15天
        long mainPageFreeHalfScreenValue = appPrefs.getMainPageFreeHalfScreenShown();
        long currentTime = System.currentTimeMillis();
        long timeSinceMainPageShown = currentTime - mainPageFreeHalfScreenValue;
        // These products are computed in int and then widened: 3 days is 259,200,000 ms and 15
        // days is 1,296,000,000 ms, both within int range.
        long threeDaysInMillis = 3 * 24 * 60 * 60 * 1000; // 3天的毫秒数
        long fifteenDaysInMillis = 15 * 24 * 60 * 60 * 1000; // 15天的毫秒数

        boolean isBetween3and15Days = timeSinceMainPageShown > threeDaysInMillis && timeSinceMainPageShown < fifteenDaysInMillis;

        if (messageFreeHalfScreenValue == 0 && isBetween3and15Days) {
            Account account = Account.getInstance();
            if(account == null || account.getPaidConversionConfig() == null)return;

            PaidConversionConfig config = account.getPaidConversionConfig();

            // 检查全局配置中是否完成了match匹配、 conversion_type：GET_FREE
            if (config == null) return;
            boolean isGetFreeMatched = (1 == config.getMatch() && EPaidConversionType.GET_FREE == config.getConversion_type());

            if(isGetFreeMatched){
                // 写入记录
                appPrefs.setMessagePageFreeHalfScreenShown(System.currentTimeMillis());

                // 延迟显示对话框
                mainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showMessageDialog(AlarmMessageFragment.this.getActivity(), config.getUrl());
                    }
                }, FIRST_PURCHASE_CONFIG_DELAY_MS);

            }

        }

    }

    /**
     * Sends the grant query. Both callbacks are empty, so this fragment does nothing with the
     * outcome.
     */
    private void QueryUserValidGrant() {
        QueryUserValidGrantRequest request1 = new QueryUserValidGrantRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 entity, Object data) {
            }

            @Override
            public void onResponseFailed(Response2 entity, int errCode, String errString) {

            }
        }, request1).build());
    }

    /**
     * Decides the service-upgrade tip from stored state, and only when the cloud-service flag in
     * AppGlobals is set. isTurnOff is true only when there is at least one camera and none of them
     * has a cloud service. Finding a camera that has one also clears the stored date.
     */
    private void upgrade_your_device_tip_15() {
        if (!AppGlobals.hasHuntvisionCloudService) {
            return;
        }

        boolean isTurnOff = false;
        for (Camera camera : AppGlobals.cameras) {

            if (camera.getUsingCloudService() != null) {
                new AppPrefs(getContext()).putStringForKey("upgrade_your_device_tip_15", "");
                isTurnOff = false;
                break;
            }
            isTurnOff = true;
        }

        // 读取 SharedPreferences 中存储的上次显示日期
        String lastShowDate = new AppPrefs(getContext()).getNamedString("upgrade_your_device_tip_15");
        // The tip shows when isTurnOff holds and either no date is stored or more than 15 days
        // have passed since the stored date. Example: a date 16 days back shows it, and one 10
        // days back hides it. A stored value not in yyyy-MM-dd form makes this method throw a
        // RuntimeException.
        boolean shouldShowTip = true; // 默认显示提示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (!TextUtils.isEmpty(lastShowDate)) {
            // 解析上次显示的日期
            Date lastShowDay;
            try {
                lastShowDay = sdf.parse(lastShowDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // 计算上次显示日期与今天的日期差距
            Calendar calendarLastShow = Calendar.getInstance();
            calendarLastShow.setTime(lastShowDay);
            calendarLastShow.add(Calendar.DAY_OF_YEAR, 15); // 存储上次显示的日期加 15 天
            Date fifteenDaysLater = calendarLastShow.getTime();

            // 当前日期超过了上次显示日期的 15 天才显示提示
            shouldShowTip = new Date().after(fifteenDaysLater);
        }

        // 设置提示是否可见
        if (ll_message_upgrade_service_tip != null) {
            // 存在未开启的报警录像设备 && 需要显示提示
            if (!isTurnOff || !shouldShowTip) {
                ll_message_upgrade_service_tip.setVisibility(View.GONE);
            } else {
                ll_message_upgrade_service_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * In delete mode this backs out of selection. Otherwise it restarts MainActivity with a
     * cleared task when either flag is set or MainActivity is not alive, then finishes this activity and
     * resets both flags.
     */
    @SuppressLint("InlinedApi")
    private void gotoMain() {
        if(isShowWarnDeleteView){
            if(adapterAlarm!=null){
                adapterAlarm.selectAll(false);
            }
            showWarningMessages();
        }else{
            if (Constant.isFlagL || Constant.isFlagM || !AppGlobals.isMainActivityAlive) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            getActivity().finish();

            Constant.isFlagL = false;
            Constant.isFlagM = false;
        }

        which = WHICH_CLICK_DEVICE;
    }

    /**
     * Queues setSelection(0) on the list's message queue instead of calling it immediately.
     */
    private void scrollListViewToTop() {
        lv_alarm.post(new Runnable() {
            @Override
            public void run() {
                lv_alarm.setSelection(0);
            }
        });

    }

    /**
     * ButterKnife sends clicks from every view listed here to onClick, and each id must also have
     * a case in the switch to do anything. The raw numbers are matched as plain ints, just like
     * the R constants next to them.
     */
    @OnClick({
            R.id.img_cancel,
            R.id.calendar_today,
            2131362137,
            R.id.img_alerts_ai_search,
            R.id.img_alerts_setting,
            R.id.img_banner_close,
            2131362965,
            R.id.img_navigate_right_select,
            R.id.img_navigate_rightfilter,
            R.id.img_select,
            R.id.img_smart_review,
            R.id.iv_NextMonthRich, R.id.iv_PreMonthRich,
            2131363101,
            R.id.iv_notice_tip_close,
            R.id.ly_listview,
            R.id.ll_upgrade_your_device,
            R.id.ll_message_upgrade_service_tip,
            R.id.rl_upgrade_your_device,
            R.id.tv_go_open_notice,
            R.id.tv_message_time_filter,//时间过滤
            2131365518,
            2131365746
    })

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                AnalyticsTracker.getInstance().logCameraEvent("Alarm_clear",null,null);
                // falls through: 2131362965 is img_cancel's number in the first commit's R
            case 2131362965:
                // Leaves delete mode through delete_select_hide, closes both calendar panes and
                // shows the list area; this case does not reload the list.
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                delete_select_hide();
                ly_view_havemessage.setVisibility(View.VISIBLE);
                ly_view_no_message.setVisibility(View.GONE);
                break;
            // Closes the calendar panes and opens the device and alarm-type dialog; a selection
            // there rebuilds the chips and reloads.
            case R.id.img_navigate_rightfilter:
                ly_calendar_view_richmedia.setVisibility(View.GONE);

                ly_listview.setVisibility(View.GONE);
                shwoFilterPopupWin();

                break;
            // Delete mode opens only when the adapter exists and holds at least one group.
            case R.id.img_navigate_right_select:
                if (adapterAlarm != null) {
                    if (!adapterAlarm.getAlarmGroups().isEmpty()) {
                        delete_select_show();
                    }
                }

                break;
            // Toggles select-all based on the icon's current selected state; the adapter's
            // selection changes are then reflected back through delete_change.
            case R.id.img_select:
                if (!img_select.isSelected()) {//未选中
                    if (adapterAlarm != null) {
                        adapterAlarm.selectAll(true);
                    }
                    AnalyticsTracker.getInstance().logCameraEvent("Alarm_AllAlarms",null,null);
                } else {
                    if (adapterAlarm != null) {
                        adapterAlarm.selectAll(false);
                    }
                }
                break;
            case R.id.img_alerts_setting:
                ActivityUtils.startActivity(getActivity(), MessagePushSettingsActivity.class, false);
                break;
            case R.id.tv_go_open_notice:
                CommonUtils.openNotificationSettings(ZendevoApplication.getInstance());
                break;
            case 2131365746:
                ActivityUtils.startActivity(getActivity(), GeneralActivity.class, false);
                getActivity().overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
                break;
            case 2131365518:
                CommonUtils.showMessageViewHelp(getActivity());
                break;
            // The chosen range is stored in Time_filter_Hour and the list reloads from the top.
            // getMessageUpdateView applies the range, and the chip in the pinned header can clear
            // it.
            case R.id.tv_message_time_filter: {
                AnalyticsTracker.getInstance().logCameraEvent("message_time",null,null);
                TimeRangePopup timeRangePopup=new TimeRangePopup(getActivity());
                timeRangePopup.showAtLocation(ly_navigate_bar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                timeRangePopup.setBackgroundAlpha(getActivity(),0.5f);
                timeRangePopup.setOnTimeSelectedListener(new TimeRangePopup.TimeRangeListener() {
                    @Override
                    public void onTimeSelected(String timeRange) {
                        AnalyticsTracker.getInstance().logCameraEvent("message_time_set",null,null);
                        Time_filter_Hour = timeRange;
                        tv_message_time_filter.setText(timeRange);
                        ly_calendar_view_richmedia.setVisibility(View.GONE);
                        ly_listview.setVisibility(View.GONE);
                        showWarningMessages();
                        scrollListViewToTop();
                    }
                });
                break;
            }
            // Looks for any camera whose active grant lists a rich-media service with a permission
            // code containing LLM. If one is found, AI search opens; otherwise a purchase web page
            // opens. The hasLlm check at the top of the outer loop stops the scan after the first
            // match.
            case R.id.img_alerts_ai_search: {
                boolean hasLlm = false;
                for (Camera camera : AppGlobals.cameras) {
                    ActiveGrant grant = camera.getActiveGrant();
                    if (hasLlm) {
                        break;
                    }

                    if (grant == null || grant.getRichMediaServiceList() == null) {
                        continue;
                    }

                    for (CloudRecordService service : grant.getRichMediaServiceList()) {
                        if (!TextUtils.isEmpty(service.get_permissionCode()) && service.get_permissionCode().contains("LLM")) {
                            hasLlm = true;
                            break;
                        }
                    }
                }

                if (hasLlm) {
                    ActivityUtils.startActivity(getActivity(), SearchAiMessagesActivity.class, false);
                } else {
                    Intent intent = new Intent();
                    String targetUrl = CommonUtils.buildGenerativeAiUrlFromSource("PlanPage_PV_19");
                    intent.putExtra("extar_third_web_tittle", getString(R.string.BuyNow));
                    intent.setClass(getContext(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", targetUrl);
                    getContext().startActivity(intent);
                }

                AnalyticsTracker.getInstance().logCameraEvent("message_ai", null, null);
                break;
            }
            // Opens smart review when the app-wide smart-service flag is set, and its introduction
            // page otherwise.
            case R.id.img_smart_review:
                AnalyticsTracker.getInstance().logCameraEvent("inteview",null,null);
                if (ZendevoApplication.isHasSmartService) {
                    ActivityUtils.startActivity(getActivity(), SmartReviewActivity.class, false);
                } else {
                    ActivityUtils.startActivity(getActivity(), SmartReviewIntroduceActivity.class, false);
                }
                break;
            // Clears both the day filter and the hour filter. setCalendarRichViewByDate first
            // moves the calendar to today and sets CHOSE_DAY, and CHOSE_DAY is then nulled, so the
            // calendar still highlights today while the list shows all days. The hour filter is
            // disabled and the week strip loses its selection.
            case R.id.calendar_today:
                CustomDateCalendar d = new CustomDateCalendar();
                setCalendarRichViewByDate(d);
                CHOSE_DAY = null;
                Time_filter_Hour = "";
                tv_message_time_filter.setEnabled(false);
                ly_calendar_view_richmedia.setVisibility(View.GONE);

                ly_listview.setVisibility(View.GONE);

                showWarningMessages();
                scrollListViewToTop();
                weekCalendar.resetSelection();
                break;
            // Sets today as the day filter, keeps the hour filter enabled and selects today in the
            // week strip. Unlike the week-strip listener, this case does not check currentDateList
            // first.
            case 2131362137: {
                CustomDateCalendar today = new CustomDateCalendar();
                setCalendarRichViewByDate(today);
                tv_message_time_filter.setEnabled(true);
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                if (weekCalendar != null) {
                    weekCalendar.selectDate(today.getTime());
                }
                showWarningMessages();
                scrollListViewToTop();
                break;
            }
            // Paging back always re-enables the forward arrow, since the month reached is earlier
            // than some later month.
            case R.id.iv_PreMonthRich:
                iv_NextMonthRich.setEnabled(true);
                iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_arrow_next : R.drawable.icon_arrow_next_dark));
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);

                break;
            // After paging forward, the arrow is greyed and disabled once the month header reads
            // the current month; the header text is what changeDate writes.
            case R.id.iv_NextMonthRich:
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonthRich))) {
                    iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_arrow_next_gray : R.drawable.icon_arrow_next_gray_dark));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            // Toggles the month calendar and always hides the list overlay; opening goes through
            // showCalendar, which also refreshes its state.
            case 2131363101:
                ly_listview.setVisibility(View.GONE);
                if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                    showCalendar();
                } else {
                    ly_calendar_view_richmedia.setVisibility(View.GONE);
                }
                break;
            case R.id.ly_listview:
                ly_listview.setVisibility(View.GONE);

                ly_calendar_view_richmedia.setVisibility(View.GONE);
                break;
            // Both upgrade links open the purchase web page, each with its own source code passed
            // to CommonUtils.
            case R.id.rl_upgrade_your_device: {
                Intent intent = new Intent();
                intent.putExtra("extar_third_web_tittle", getString(R.string.BuyNow));
                intent.setClass(getContext(), ThirdWebActivity.class);
                String targetUrl = CommonUtils.getSmartRecognitionUrlFrom("PlanPage_PV_18");
                intent.putExtra("redirectUrl", targetUrl);
                getContext().startActivity(intent);
                break;
            }
            case R.id.ll_message_upgrade_service_tip: {
                Intent intent2 = new Intent();
                intent2.putExtra("extar_third_web_tittle", getString(R.string.BuyNow));
                intent2.setClass(getContext(), ThirdWebActivity.class);
                String targetUrl2 = CommonUtils.getSmartRecognitionUrlFrom("PlanPage_PV_22");
                intent2.putExtra("redirectUrl", targetUrl2);
                getContext().startActivity(intent2);
                break;
            }
            // Dismissing the service tip stores today under the key that
            // upgrade_your_device_tip_15 reads, which hides the tip for the next 15 days.
            case R.id.ll_upgrade_your_device: {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String todayDate2 = sdf2.format(new Date());
                // 存储当前日期为上次显示日期
                new AppPrefs(getContext()).putStringForKey("upgrade_your_device_tip_15", todayDate2);
                ll_message_upgrade_service_tip.setVisibility(View.GONE);
                break;
            }
            // Closing the banner stores today under the key queryUserUsingService reads, which
            // hides the banner for the next 7 days.
            case R.id.img_banner_close: {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String todayDate = sdf.format(new Date());
                // 存储当前日期为上次显示日期
                new AppPrefs(getContext()).putStringForKey("upgrade_your_device_tip", todayDate);
                rl_upgrade_your_device.setVisibility(View.GONE);
                break;
            }
            // The tip hides until showAppNoticeOpenTip finds notifications enabled and resets
            // is_click_close_notice.
            case R.id.iv_notice_tip_close:
                ll_notice_tip.setVisibility(View.GONE);
                is_click_close_notice = true;
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes both filter lists, then opens SelectListDialog with the fragment's own listAlert
     * and listDevice objects.
     */
    private void shwoFilterPopupWin() {
        getAlertList();
        getDeviceList();
        //弹出脚 设置被选中的项
        SelectListDialog dialog = new SelectListDialog(getActivity(),
                listAlert, listDevice, R.style.common_customTheme);
        dialog.show();
        // On a selection, the chip list is rebuilt from scratch as copies without check marks: up
        // to six checked types, or the first six when none is checked. Any chip filter is
        // therefore dropped, and the list reloads from the top.
        dialog.setOnSelectListener(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelected(int index) {

                SecondaryScreeningListAlert.clear();

                //最多显示6条，多了不显示
                fillTmplist(listAlert, SecondaryScreeningListAlert,SECONDARYSCREENINGCOUNT);

                //如果都没有选中
                if(SecondaryScreeningListAlert.isEmpty()){
                    for (CommenEntry data : listAlert) {
                        CommenEntry tempData = new CommenEntry();
                        tempData.setData(data.getData());
                        SecondaryScreeningListAlert.add(tempData);
                        if (SecondaryScreeningListAlert.size() == SECONDARYSCREENINGCOUNT)
                            break;
                    }
                }
                showWarningMessages();
                 scrollListViewToTop();
            }
        });
    }

    /**
     * Sets both CHOSE_DAY and CALENDAR_DAY to date and moves the month pager to date's month. The
     * step count comes from the month shown in tvCurrentMonthRich. Example: showing month 11 of
     * one year and jumping to month 2 of the next gives 12 + (2 - 11) = 3 items forward. SCROLL_TO
     * tells slideMessageItems this move is a jump. If date is in the current month, the forward
     * arrow is disabled.
     */
    public void setCalendarRichViewByDate(CustomDateCalendar date) {

        // 获取目标日期的月份和年份差异
        CHOSE_DAY = date;
        CALENDAR_DAY = date;
        CustomDateCalendar currentDate = CommonUtils.parseCalendarDate(tvCurrentMonthRich);

        // 计算差异：目标月份和年份与当前月份年份的差异
        int monthDiff = (date.year - currentDate.year) * 12 + (date.month - currentDate.month);

        // 设置滚动到选中日期所在月份
        mDirection = CalendarUtils.SildeDirection.SCROLL_TO;

        // mShowViews is filled lazily here and in showCalendar, both times from the adapter's
        // items.
        if (mShowViews == null) {
            mShowViews = (CalendarCardView[]) adapterCalendar.getAllItems();
        }

        // 更新所有显示的日历视图
        for (CalendarCardView view : mShowViews) {
            view.setCurrentShowDate(CALENDAR_DAY);
        }

        // 设置当前月份显示
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthYear(date));

        // 跳转到目标月份
        vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + monthDiff);

        // 如果跳转到的日期是当前月份，禁用下一月按钮
        if (DateUtilCalendar.isCurrentMonth(date)) {
            iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_arrow_next_gray : R.drawable.icon_arrow_next_gray_dark));
            iv_NextMonthRich.setEnabled(false);
        }

        vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);

    }

    /**
     * Runs setMessageRead off the main thread. On the main thread it then leaves delete mode and
     * reloads. The fragment is held through a WeakReference so that a pending task does not keep
     * it in memory.
     */
    static class MarkReadMessageTask extends AsyncTask {

        private WeakReference fragmentRef;

        MarkReadMessageTask(AlarmMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return ((AlarmMessageFragment) fragmentRef.get()).setMessageRead();
        }

        @Override
        protected void onPostExecute(Object objects) {
            super.onPostExecute(objects);
            ((AlarmMessageFragment) fragmentRef.get()).delete_select_hide();
            ((AlarmMessageFragment) fragmentRef.get()).showWarningMessages();
        }
    }


    /**
     * Runs deleteAlarmPic off the main thread. Then, on the main thread, in this order: leave
     * delete mode, refresh the empty state and notifications through performDelete, and reload.
     */
    static class DeleteAlarmPicTask extends AsyncTask {

        private WeakReference fragmentRef;

        DeleteAlarmPicTask(AlarmMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return ((AlarmMessageFragment) fragmentRef.get()).deleteAlarmPic();
        }

        @Override
        protected void onPostExecute(Object objects) {
            super.onPostExecute(objects);
            ((AlarmMessageFragment) fragmentRef.get()).delete_select_hide();
            ((AlarmMessageFragment) fragmentRef.get()).performDelete();
            ((AlarmMessageFragment) fragmentRef.get()).showWarningMessages();
        }
    }

    /**
     * Called from MarkReadMessageTask on a background thread. It calls the adapter's
     * deleteCheckedOnServer and returns warnMsgs as the task result.
     */
    public ArrayList<MessageAlarms> setMessageRead() {
        if (adapterAlarm != null) {
            adapterAlarm.deleteCheckedOnServer();
        }
        return warnMsgs;
    }

    /**
     * Enters delete mode. MainActivity shows its delete bar, the flag stops reloads, and the title
     * row, navigation bar, chips and week strip hide. The select bar starts at Select all with its
     * icon unchecked, and the adapter redraws its rows.
     */
    private void delete_select_show() {
        mainActivity.showDeleteMessageViwe();
        isShowWarnDeleteView = true;
        AnalyticsTracker.getInstance().logCameraEvent("Alarm_EDIT",null,null);
        ll_titleanddown.setVisibility(View.GONE);
        //刷新数据、刷新序号
        adapterAlarm.notifyDataSetChanged();
        ly_navigate_message_bar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ll_week_calendar.setVisibility(View.GONE);
        rl_select.setVisibility(View.VISIBLE);
        tv_select_title.setText(getResources().getString(R.string.Select_all));
        img_select.setSelected(false);
    }

    /**
     * Leaves delete mode. Every check is cleared, the hidden bars come back and the notification
     * tip is re-evaluated; the list itself is not reloaded here.
     */
    private void delete_select_hide() {
        mainActivity.hideDeleteMessageViwe();
        if(adapterAlarm!=null){
            adapterAlarm.selectAll(false);
        }
        isShowWarnDeleteView = false;
        ll_titleanddown.setVisibility(View.VISIBLE);
        ly_navigate_message_bar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        ll_week_calendar.setVisibility(View.VISIBLE);
        rl_select.setVisibility(View.GONE);
        showAppNoticeOpenTip();
    }

    /**
     * Opens the month calendar. It fires the service query that drives the upgrade banner, and
     * enables Today only when today has alarms. When no hour filter is set, the filter label shows
     * the full-day range. CALENDAR_DAY is set to CHOSE_DAY so the highlight matches the list
     * filter. The cards reload 100 ms later, after the pane is made visible.
     */
    private void showCalendar() {
        queryUserUsingService();
        CustomDateCalendar today = new CustomDateCalendar();
        String month = CalendarUtils.padTwoDigits(today.month);
        String day = CalendarUtils.padTwoDigits(today.day);
        if(currentDateList !=null && currentDateList.contains(today.year + month + day)){
            calendar_today.setEnabled(true);
        }else{
            calendar_today.setEnabled(false);
        }

        if (TextUtils.isEmpty(Time_filter_Hour)) {
            tv_message_time_filter.setText("00:00-24:00");
        }
        CALENDAR_DAY = CHOSE_DAY;
        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);

        ly_listview.setVisibility(View.VISIBLE);
        // 延迟更新日历数据
        ly_calendar_view_richmedia.postDelayed(() -> {
            if (mShowViews == null) {
                mShowViews = (CalendarCardView[]) adapterCalendar.getAllItems();
            }
            // 更新所有日历视图的数据
            for (int i = 0; i < 3; i++) {
                if (mShowViews[i] != null) {
                    mShowViews[i].reload();
                }
            }
        }, 100);

        // The forward arrow is enabled only when the header shows a month other than the current
        // one.
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonthRich))) {
            iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_arrow_next_gray : R.drawable.icon_arrow_next_gray_dark));
            iv_NextMonthRich.setEnabled(false);
        } else {
            iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_arrow_next : R.drawable.icon_arrow_next_dark));
            iv_NextMonthRich.setEnabled(true);
        }
    }

    /**
     * The pager starts at item 498. Each page selection is passed to slideMessageItems together
     * with the direction last stored in mDirection.
     */
    private void setViewPager() {
        vp_calendarRich.setAdapter(adapterCalendar);
        vp_calendarRich.setCurrentItem(498);
        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CalendarUtils.slideMessageItems(position, mShowViews, mDirection, adapterCalendar);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Cards ask this for the day to highlight. It can return null before any day is chosen, or
     * after showCalendar copies a null CHOSE_DAY.
     */
    @Override
    public CustomDateCalendar getChoaseDay() {
        return CALENDAR_DAY;
    }

    /**
     * Writes the month header, which setCalendarRichViewByDate and the arrow handlers later read
     * back to work out the current month.
     */
    @Override
    public void changeDate(CustomDateCalendar date) {
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthYear(date));
    }

    /**
     * Acts only on days with stored alarms. A monthOffset of -1 or 1 first pages to the previous or next
     * month. The list filter changes only for days not after today.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        String month = CalendarUtils.padTwoDigits(date.month);
        String day = CalendarUtils.padTwoDigits(date.day);
        if ((currentDateList != null && currentDateList.contains(date.year + month + day)) ){
            CALENDAR_DAY = date;
            if (monthOffset == -1) {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
            } else if (monthOffset == 1) {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
            }
            // A day after today only moves the highlight through CALENDAR_DAY. A day up to today
            // also becomes CHOSE_DAY, closes the calendar, selects the day in the week strip and
            // reloads from the top.
            if (CalendarUtils.isNotAfterToday(date)) {
                CHOSE_DAY = date;
                tv_message_time_filter.setEnabled(true);
                mDirection = CalendarUtils.SildeDirection.NO_SILDE;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);

                if(weekCalendar != null){
                    weekCalendar.selectDate(date.getTime());
                }


                showWarningMessages();
                scrollListViewToTop();
            }
        }

    }

    /**
     * Registers for the app's warning-message broadcast on every onResume, reusing the receiver
     * object if one exists. A failure here is only logged.
     */
    private void registerPushMsgReceiver() {
        try {
            if (msgReceiver == null) {
                msgReceiver = new WarningMessageReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zendevo.zendevo.action_warning_msg_received");
            // From TIRAMISU on, registerReceiver takes an export flag, and here it is
            // RECEIVER_EXPORTED; older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(msgReceiver, intentFilter);
            }
        } catch (Exception e) {
            LogUtil.logError("", "注册接受消息的广播异常");
        }
    }

    @Override
    public void pinnedHeaderClick(int groupPosition) {
    }

    /**
     * When used as the group click listener, returning true consumes group clicks, so a tap does
     * not collapse a group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }


    /**
     * Expands every group the adapter holds. adapterAlarm must already exist, which holds on both
     * call paths.
     */
    private void expandAllGroup() {
        //展开所有的group
        for (int i = 0; i < adapterAlarm.getAlarmGroups().size(); i++) {
            if (lv_alarm != null) {
                lv_alarm.expandGroup(i);
            }
        }
    }
    /**
     * Runs after a delete and gives warnMsgs back to the adapter. When nothing is left, it shows
     * the empty view, hides the push tip, leaves delete mode and asks for the push subscription
     * status again.
     */
    public void performDelete() {
        if (adapterAlarm != null) {
            if (warnMsgs != null) {

                Constant.isAutoLoginEnabled = true;
                adapterAlarm.setAlarmGroups(warnMsgs);
                ly_view_havemessage.setVisibility(View.VISIBLE);

                if (warnMsgs.size() == 0) {
                    VolleyUtil.getInstance().cancelByTag(GetPushSubscribeStatusTag);
                    ly_view_havemessage.setVisibility(View.GONE);
                    ly_view_no_message.setVisibility(View.VISIBLE);
                    pushTipGone();
                    isShowWarnDeleteView = false;
                    PushSubscribeStatusRequest request2 = new PushSubscribeStatusRequest();
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request2).build(), GetPushSubscribeStatusTag);
                }

                // Both the notification manager and the last push device must exist. Notifications
                // are cleared when that device is among the checked devices, or when no device is
                // checked.
                if (CommonUtils.notificationManager != null && AppGlobals.pushDevice != null) {
                    boolean isCheck = false;
                    for (int i = 0; i < listDevice.size(); i++) {
                        CommenEntry data = listDevice.get(i);
                        if (data.isCheck()) {
                            if (((Device) data.getData()).getMacAddr().equals(AppGlobals.pushDevice.getMacAddr())) {
                                CommonUtils.notificationManager.cancelAll();
                            }
                            isCheck = true;
                        }
                    }

                    if (!isCheck) {
                        CommonUtils.notificationManager.cancelAll();
                    }
                }
            }
        }
    }

    /**
     * Both entry points need the adapter. Marking read starts its task at once, while deleting
     * asks for confirmation first.
     */
    public void MarkReadMessage() {
        if (adapterAlarm != null) {
            setMessageReadAsync();
        }
    }


    public void deleteMessage() {
        if (adapterAlarm != null) {
            showDeleteDialog();
        }
    }

    public void deleteItemAsync() {
        new DeleteAlarmPicTask(this).execute();
    }

    public void setMessageReadAsync() {
        new MarkReadMessageTask(this).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onPermissionsResult(requestCode, permissions, grantResults, getActivity());
    }


    /**
     * Confirms the delete. Yes dismisses the dialog and starts DeleteAlarmPicTask only while the
     * adapter exists, and No just dismisses.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.common_customTheme);
        dialog.setContentView(R.layout.dialog_two_btn_tips);
        dialog.show();
        final TextView btnDelete = dialog.findViewById(R.id.btn_sure);
        final TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView tvTitle = dialog.findViewById(R.id.dialog_title);

        btnDelete.setText(R.string.yes);
        btnCancel.setText(R.string.no);
        tvTitle.setText(R.string.message_all_del_content);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterAlarm != null) {
                    dialog.dismiss();
                    deleteItemAsync();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Work done while the alert tab is visible. It keeps the screen on, requests cloud server info
     * or a sign when the account lacks them, starts the offline sync, and refreshes push status
     * when the push-off link is showing. It also asks for the rich-media server using the first
     * device's MAC when none is known, then updates the notification tip. Requests built with
     * callback continue in its switch on the tag.
     */
    public void doResume() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕不黑屏
        // The server info request goes out when either the account URL or the store URL is empty.
        if (TextUtils.isEmpty(Account.getInstance().getUrl()) || TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
        }

        if (TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            CloudServerSignRequest request1 = new CloudServerSignRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request1).build());
        }
        getOfflineMessageAll();
        LogUtil.logDebug(TAG, "onResumeShouldUpdate-->" + onResumeShouldUpdate);

        // tv_switch is visible only after pushTipVisible, so push status is re-queried only while
        // the tip is showing; any earlier request with the same tag is cancelled first.
        if (tv_switch != null && tv_switch.getVisibility() == View.VISIBLE) {
            VolleyUtil.getInstance().cancelByTag(GetPushSubscribeStatusTag);
            PushSubscribeStatusRequest request2 = new PushSubscribeStatusRequest();
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request2).build(), GetPushSubscribeStatusTag);
        }

        // Without any device MAC, no rich-media request is sent.
        if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
            String mac = CommonUtils.getFirstDeviceMacAddr();
            if (!TextUtils.isEmpty(mac)) {
                RichMediaServerRequest request3 = new RichMediaServerRequest(mac);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request3).build());
            }
        }
        showAppNoticeOpenTip();
    }

    /**
     * 显示开启消息推送 提示
     */
    private void showAppNoticeOpenTip() {
        if (ll_notice_tip != null) {
            if (CommonUtils.isNotificationEnabled()) {
                ll_notice_tip.setVisibility(View.GONE);
                is_click_close_notice = false;//推送开启后，再次关闭后，可以继续显示消息推送
            } else {
                String closeTipTime = new AppPrefs(ZendevoApplication.getInstance()).getNoticeTipCloseTime();
                String currentDate = TimeUtils.getCurrentDate();
                LogUtil.logDebug(TAG, "ll_notice_tip closeTipTime=" + closeTipTime + " currentDate=" + currentDate);
                // The tip stays hidden on the day its close time was stored, matched by string
                // against TimeUtils.getCurrentDate. It also stays hidden after a close tap, until
                // notifications are enabled.
                if (currentDate.equals(closeTipTime)) {
                    ll_notice_tip.setVisibility(View.GONE);
                } else {
                    if (!is_click_close_notice)
                        ll_notice_tip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Once the service query succeeds, decides two tips from the global camera list. The banner
     * needs just one camera without cloud service, while the 15-day tip needs every camera to lack
     * it. For example, with one camera lacking service and one having it, the banner can show but
     * the tip cannot. A failed query changes nothing.
     */
    private void queryUserUsingService() {
        QueryUserUsingServiceRequest request2 = new QueryUserUsingServiceRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 entity, Object data) {
                // The banner shows when isTurnOff holds and either no date is stored or more than
                // 7 days have passed since the stored date.
                boolean isTurnOff = false;
                for (Camera camera : AppGlobals.cameras) {

                    if (camera.getUsingCloudService() == null) {
                        isTurnOff = true;
                        break;
                    }
                }

                // 获取当前日期
                Date today = new Date();

                // 读取 SharedPreferences 中存储的上次显示日期
                String lastShowDate = new AppPrefs(getContext()).getNamedString("upgrade_your_device_tip");
                boolean shouldShowTip = true; // 默认显示提示
                if (!TextUtils.isEmpty(lastShowDate)) {
                    // 解析上次显示的日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date lastShowDay;
                    try {
                        lastShowDay = sdf.parse(lastShowDate);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    // 计算上次显示日期与今天的日期差距
                    Calendar calendarLastShow = Calendar.getInstance();
                    calendarLastShow.setTime(lastShowDay);
                    calendarLastShow.add(Calendar.DAY_OF_YEAR, 7); // 存储上次显示的日期加 7 天
                    Date sevenDaysLater = calendarLastShow.getTime();

                    // 当前日期超过了上次显示日期的 7 天才显示提示
                    shouldShowTip = today.after(sevenDaysLater);
                }

                // 设置提示是否可见
                if (rl_upgrade_your_device != null) {
                    // 存在未开启的报警录像设备 && 需要显示提示
                    if (isTurnOff && shouldShowTip) {

                        rl_upgrade_your_device.setVisibility(View.VISIBLE);

                    } else {

                        rl_upgrade_your_device.setVisibility(View.GONE);
                    }
                }


                // The 15-day tip is handled only when the cloud-service flag in AppGlobals is set,
                // and it follows the same rules as upgrade_your_device_tip_15 with one difference
                // described below.
                if (AppGlobals.hasHuntvisionCloudService) {
                    boolean isTurnOff2 = false;
                    for (Camera camera : AppGlobals.cameras) {

                        if (camera.getUsingCloudService() != null) {
                            new AppPrefs(getContext()).putStringForKey("upgrade_your_device_tip_15", "");
                            isTurnOff2 = false;
                            break;
                        } else {
                            isTurnOff2 = true;
                        }
                    }

                    // 读取 SharedPreferences 中存储的上次显示日期
                    String lastShowDate2 = new AppPrefs(getContext()).getNamedString("upgrade_your_device_tip_15");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    boolean shouldShowTip2;
                    // If no date is stored, today is stored (only when isTurnOff2 holds) and the
                    // tip stays hidden, so it first appears more than 15 days later.
                    if (!TextUtils.isEmpty(lastShowDate2)) {
                        // 解析上次显示的日期
                        Date lastShowDay2;
                        try {
                            lastShowDay2 = sdf.parse(lastShowDate2);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        // 计算上次显示日期与今天的日期差距
                        Calendar calendarLastShow = Calendar.getInstance();
                        calendarLastShow.setTime(lastShowDay2);
                        calendarLastShow.add(Calendar.DAY_OF_YEAR, 15); // 存储上次显示的日期加 15 天
                        Date fifteenDaysLater = calendarLastShow.getTime();
                        shouldShowTip2 = new Date().after(fifteenDaysLater);
                    } else {
                        // 没有任何记录时先记下当前日期，本次不显示提示
                        if (TextUtils.isEmpty(lastShowDate2)) {
                            if (isTurnOff2) {
                                // 获取当前日期并存储
                                String todayDate = sdf.format(new Date());
                                new AppPrefs(getContext()).putStringForKey("upgrade_your_device_tip_15", todayDate);
                            }
                        }
                        shouldShowTip2 = false;
                    }

                    // 设置提示是否可见
                    if (ll_message_upgrade_service_tip != null) {
                        // 存在未开启的云存服务，并且需要开启
                        if (isTurnOff2 && shouldShowTip2) {
                            ll_message_upgrade_service_tip.setVisibility(View.VISIBLE);
                        } else {
                            ll_message_upgrade_service_tip.setVisibility(View.GONE);
                        }
                    }

                }


            }

            @Override
            public void onResponseFailed(Response2 entity, int errCode, String errString) {

            }
        }, request2).build());
    }

    /**
     * Shared handler for every request built with it, dispatched on entity.getTag(). Tags not
     * listed in the switch are ignored.
     */
    RequestCallback callback = new RequestCallback() {

        @Override
        public void onResponseSucceed(Response2 entity, Object data) {
            switch (entity.getTag()) {
                case "GetRichMediaServerEntity":
                    int errorCode = (int) data;
                    // An error code of 40199 or 40198 from the rich-media lookup triggers a new
                    // cloud sign request.
                    if (errorCode == 40199 || errorCode == 40198) {
                        CloudServerSignRequest request1 = new CloudServerSignRequest();
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request1).build());
                    }
                    break;
                // After a token response, a missing server URL makes it request server info and
                // stop there. With a sign present but no rich-media URL, that URL is requested.
                case "GetCloudServerToken":
                    if (TextUtils.isEmpty(Account.getInstance().getUrl())) {
                        GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                        break;
                    }
                    if (!TextUtils.isEmpty(Account.getInstance().getSubsign()) && TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
                        String mac = CommonUtils.getFirstDeviceMacAddr();
                        RichMediaServerRequest request = new RichMediaServerRequest(mac);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                    }

                    break;
                // Walks listDevice in order. At the first camera without a received subscribe
                // status, the push tip is shown if the empty view is visible, and the walk stops.
                // Each device before that camera hides the tip, and an empty device list changes
                // nothing.
                case "GetPushSubscribeStatusEntity":

                    //有一个需要推送就要显示，否则不显示
                    for (int i = 0; i < listDevice.size(); i++) {
                        CommenEntry data1 = listDevice.get(i);
                        Device device = (Device) data1.getData();
                        if (device != null && EDeviceType.CAMERA == device.getType()
                                && !((Camera) device).getHasGetPushScribeStatus()) {
                            if (ly_view_no_message.getVisibility() == View.VISIBLE)
                                pushTipVisible();
                            break;
                        }
                        pushTipGone();
                    }
                    break;
                // Processes every message on the executor from the array's last entry to its
                // first, then reloads on the main thread. A JSON error stops the walk, but the
                // reload still happens.
                case "get_offline_message_all":
                    if(isShowWarnDeleteView)return;
                    JSONArray msgList = (JSONArray) data;
                    if (msgList != null && msgList.length() > 0) {
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = msgList.length() - 1; i >= 0; i--) {
                                        Object message = msgList.get(i);
                                        CommonUtils.processPushMessage(message.toString(),false,false,null);
                                    }
                                } catch (JSONException e) {
                                    LogUtil.logError(TAG, e.getMessage());
                                }
                                mainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWarningMessages();
                                    }
                                });
                            }
                        });
                    }
                    break;

                // Same flow as the previous case, except that it also marks the offline sync as
                // done, and an empty result marks it done at once.
                case "GetMsgIdOfflineMessageEntity":
                    if(isShowWarnDeleteView)return;
                    JSONArray msgList2 = (JSONArray) data;
                    if (msgList2 != null && msgList2.length() > 0) {
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            private void showWarnings() {
                                showWarningMessages();
                            }

                            @Override
                            public void run() {

                                try {
                                    for (int i = msgList2.length() - 1; i >= 0; i--) {
                                        Object message = msgList2.get(i);
                                        CommonUtils.processPushMessage(message.toString(),false,false,null);
                                    }
                                } catch (JSONException e) {
                                    LogUtil.logError(TAG, e.getMessage());
                                }
                                AppGlobals.isOfflineSyncDone = true;
                                mainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWarnings();
                                    }
                                });
                            }
                        });
                    }else {
                        AppGlobals.isOfflineSyncDone = true;
                    }
                    break;
                default:
                    break;
            }
        }

        // A failed status query hides the push tip, and a failed GetMsgId query still ends the
        // sync.
        @Override
        public void onResponseFailed(Response2 entity, int errCode, String errString) {
            switch (entity.getTag()) {
                case "GetPushSubscribeStatusEntity":
                    pushTipGone();
                    break;
                case "GetMsgIdOfflineMessageEntity":
                    AppGlobals.isOfflineSyncDone = true;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Central reload entry. It queues getAllAlarmMsg on the executor and returns at once; the view
     * update comes later through mainThread.
     */
    public void showWarningMessages() {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                getAllAlarmMsg();
            }
        });
    }

    /**
     * Redraws on the main thread after a load and returns early when the views are unbound. It
     * marks the filter icon when any device or type is checked, applies the hour filter and
     * rebuilds the chips. It then creates the adapter on the first non-empty result, or otherwise
     * filters again through SecondaryScreeningChoose. An empty result shows the empty view and
     * asks for the push subscription status again.
     */
    private void getMessageUpdateView() {
        if (lv_alarm == null) {
            return;
        }
        if (ly_view_havemessage == null) {
            return;
        }
        long start=System.currentTimeMillis();
        //刷新日历数据
        weekCalendar.setRecordDays(currentDateList);
        img_navigate_rightfilter.setSelected(false);
        boolean isCheck = false;

        for (int i = 0; i < listDevice.size(); i++) {
            CommenEntry data = listDevice.get(i);
            if (data != null) {
                if (data.isCheck()) {
                    isCheck = true;
                }
            }
        }

        for (int i = 0; i < listAlert.size(); i++) {
            CommenEntry data = listAlert.get(i);
            if (data.isCheck()) {
                isCheck = true;
            }
        }

        if (isCheck) {
            img_navigate_rightfilter.setSelected(true);
        } else {
            img_navigate_rightfilter.setSelected(false);
        }
        // Keeps messages whose hour h satisfies start <= h < end and removes the others from
        // warnMsgs itself. For example, "08:00-12:00" keeps 08:15 and 11:59 but drops 12:00, while
        // "00:00-24:00" keeps every hour. A message with an empty cloudDate is kept.
        if (!TextUtils.isEmpty(Time_filter_Hour)) {
            if (warnMsgs != null) {
                if (warnMsgs.size() > 0) {
                    String startTime = Time_filter_Hour.split("-")[0];
                    String endTime = Time_filter_Hour.split("-")[1];
                    int starttime = Integer.parseInt(startTime.split(":")[0]);
                    int endtime = Integer.parseInt(endTime.split(":")[0]);
                    List<MessageAlarm> msgList = warnMsgs.get(0).getMessageAlarms();

                    Iterator<MessageAlarm> iterator = msgList.iterator();
                    while (iterator.hasNext()) {
                        MessageAlarm data = iterator.next();
                        String cloudDate = data.getCloudDate();
                        if (!TextUtils.isEmpty(cloudDate)) {   // 末尾8位为 HH:mm:ss，取出小时
                            int hour = Integer.parseInt(cloudDate.substring(cloudDate.length() - 8).split(":")[0]);
                            if (hour < starttime || hour >= endtime) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
        SecondaryScreeningUI();
        if (warnMsgs != null && warnMsgs.size() > 0) {
            LogUtil.logInfo(TAG, "showWarningMessages  ~~~~~~~~~~ 查询 出 warnMsgs.length = " + warnMsgs.size());
            Constant.isAutoLoginEnabled = true;
            ly_view_havemessage.setVisibility(View.VISIBLE);

            ly_view_no_message.setVisibility(View.GONE);

            // The adapter is built once around the warnMsgs reference. Every later load goes
            // through SecondaryScreeningChoose, which sets the adapter's groups itself.
            if (adapterAlarm == null) {
                adapterAlarm = new AlarmMessageAdapter(this, warnMsgs, lv_alarm);
                lv_alarm.setAdapter(adapterAlarm);

            } else {
                SecondaryScreeningChoose();
            }
            // When AlarmMsgId is set, the list jumps to that message before its next draw. index
            // counts messages across groups starting at 1, and that count is used as the list
            // position. The pre-draw listener removes itself after one use. AlarmMsgId is not
            // cleared here.
            if (!TextUtils.isEmpty(AlarmMsgId)) {
                int index = 0;

                for (MessageAlarms data : (ArrayList<MessageAlarms>) adapterAlarm.getAlarmGroups()) {
                    List<MessageAlarm> alarms = data.getMessageAlarms();
                    for (MessageAlarm messageAlarm : alarms) {
                        index++;
                        if (messageAlarm.getMsgId().equals(AlarmMsgId)) {
                            int finalIndex = index;
                            lv_alarm.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    Log.e("sadsadad", "" + finalIndex);
                                    lv_alarm.getViewTreeObserver().removeOnPreDrawListener(this);
                                    //如果想滚动到指定 item 让它置顶，使用setSelectionFromTop(index,0); 但是如果这条数据处于列表底部，并不能让 item 置顶，因为 ListView 列表已经到底了，置顶的话上边就会有空隙。此时可以使用setSelection(index)滚动到指定 item。
                                    lv_alarm.setSelection(finalIndex);
                                    return true;
                                }
                            });
                            break;
                        }
                    }

                }
            }
            expandAllGroup();
            // In delete mode these bars stay hidden; outside it they are shown again after each
            // load.
            if (!isShowWarnDeleteView) {
                ly_navigate_message_bar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                ll_week_calendar.setVisibility(View.VISIBLE);
            }

        } else {
            ly_view_havemessage.setVisibility(View.GONE);
            ly_view_no_message.setVisibility(View.VISIBLE);
            VolleyUtil.getInstance().cancelByTag(GetPushSubscribeStatusTag);
            PushSubscribeStatusRequest request2 = new PushSubscribeStatusRequest();
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request2).build(), GetPushSubscribeStatusTag);
        }

        LogUtil.logError("","showWarningMessagestime 5555  "+(System.currentTimeMillis() - start));


    }

    /**
     * Inflates a full-width group_item view as the pinned header, which updatePinnedHeader later
     * fills for the first visible group.
     */
    @Override
    public View getPinnedHeader() {
        //listview 头view
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.group_item, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * Fills the pinned header for the first visible group. Delete mode indents the title by 50 dp
     * and normal mode by 15 dp. Position -1 hides the header and refreshes the adapter once when
     * the position changed. Any other position shows that group's formatted day and its message
     * count. When an hour filter is set, it also shows a clear chip, and its delete icon empties
     * Time_filter_Hour and reloads from the top.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        LogUtil.logDebug(TAG,"updatePinnedHeader");
        TextView firstVisibleGroup = (TextView) headerView.findViewById(R.id.firstVisibleGroup);
        String oldText = firstVisibleGroup.getText().toString();
        // Skips all work when the same group is still first and the header already has text. A
        // position of -1 never skips here.
        if (firstVisibleGroupPos != -1 && firstVisibleGroupPos == this.firstVisibleGroupPos && !TextUtils.isEmpty(oldText)) {
            return;
        }
        LogUtil.logDebug(TAG,"updatePinnedHeader firstVisibleGroupPos="+firstVisibleGroupPos+"  this.firstVisibleGroupPos="+this.firstVisibleGroupPos);
        TextView clear_filter_tip_count = (TextView) headerView.findViewById(R.id.clear_filter_tip_count);
        LinearLayout clear_filter_tip = (LinearLayout) headerView.findViewById(R.id.clear_filter_tip);
        TextView clear_filter_tip_time = (TextView) headerView.findViewById(R.id.tv_message_time_filter);
        View img_delete = (ImageView) headerView.findViewById(R.id.img_delete);
        View firstVisibleGroupRoot = (LinearLayout) headerView.findViewById(R.id.ll_title);

        if(isShowWarnDeleteView){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstVisibleGroupRoot.getLayoutParams();
            layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 50.0F),CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15.0F),0,10);
            firstVisibleGroupRoot.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstVisibleGroupRoot.getLayoutParams();
            layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15.0F),CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15.0F),0,10);
            firstVisibleGroupRoot.setLayoutParams(layoutParams);
        }


        // "-1" is written as the header text so the view is not left empty; the header and its
        // spacer are then hidden.
        if (-1 == firstVisibleGroupPos) {
            firstVisibleGroup.setText("-1");
            headerView.setVisibility(View.GONE);
            firstVisibleGroupRoot.setVisibility(View.GONE);

            headerView.findViewById(R.id.v_space).setVisibility(View.GONE);
            if (firstVisibleGroupPos != this.firstVisibleGroupPos && adapterAlarm != null)
            {
                LogUtil.logDebug(TAG,"updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos="+firstVisibleGroupPos+"  this.firstVisibleGroupPos="+this.firstVisibleGroupPos);
                adapterAlarm.notifyDataSetChanged();
            }
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            return;
        }
         // A redraw happens when the group changed or the header text is empty, for example on the
         // first call.
         if(firstVisibleGroupPos != this.firstVisibleGroupPos || TextUtils.isEmpty(oldText)){
             LogUtil.logDebug(TAG,"updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos="+firstVisibleGroupPos+"  this.firstVisibleGroupPos="+this.firstVisibleGroupPos);
             headerView.setVisibility(View.VISIBLE);
             firstVisibleGroupRoot.setVisibility(View.VISIBLE);
             headerView.findViewById(R.id.v_space).setVisibility(View.VISIBLE);

             if (!TextUtils.isEmpty(Time_filter_Hour)) {
                 clear_filter_tip.setVisibility(View.VISIBLE);
                 clear_filter_tip_time.setText(Time_filter_Hour);

                 img_delete.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Time_filter_Hour = "";
                         clear_filter_tip.setVisibility(View.GONE);
                         showWarningMessages();//加载数据
                         scrollListViewToTop();
                     }
                 });

             } else {
                 clear_filter_tip.setVisibility(View.GONE);
             }

             // The group's title is reformatted for display, and the count shown is the size of
             // that group's message list.
             MessageAlarms firstVisibleMsg = (MessageAlarms) adapterAlarm.getGroup(firstVisibleGroupPos);
             String formatDate = CalendarUtils.formatDateString(firstVisibleMsg.getTitle());

             firstVisibleGroup.setText(TimeUtils.formatDisplayDate(formatDate));
             clear_filter_tip_count.setText(" " + firstVisibleMsg.getMessageAlarms().size() + " ");
             this.firstVisibleGroupPos = firstVisibleGroupPos;

         }


    }

    /**
     * Both methods show or hide the push-off text and its switch link together; doResume uses the
     * link's visibility to decide whether to re-query the status.
     */
    private void pushTipGone() {
        if (tv_pushclose == null) return;
        tv_pushclose.setVisibility(View.GONE);
        tv_switch.setVisibility(View.GONE);
    }

    private void pushTipVisible() {
        if (tv_pushclose == null) return;
        tv_pushclose.setVisibility(View.VISIBLE);
        tv_switch.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the list when the app's warning broadcast arrives, except in delete mode. Nothing
     * reloads unless a push device is known.
     */
    private class WarningMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent || !intent.getAction().equals("com.zendevo.zendevo.action_warning_msg_received") || isShowWarnDeleteView) {
                return;
            }

            // Reloads when the push device is among the checked devices or no device is checked,
            // so a push from a device outside an active device filter leaves the list as it is.
            if (AppGlobals.pushDevice != null) {
                boolean isCheck = false;
                for (int i = 0; i < listDevice.size(); i++) {
                    CommenEntry data = listDevice.get(i);
                    if (data != null) {

                        if (data.isCheck()) {
                            if (((Device) data.getData()).getMacAddr().equals(AppGlobals.pushDevice.getMacAddr())) {
                                AlarmMessageFragment.this.showWarningMessages();
                                isCheck = true;
                                break;
                            }
                            isCheck = true;
                        }
                    }
                }

                if (!isCheck) {
                    AlarmMessageFragment.this.showWarningMessages();
                }

            }

            Log.e("onResumeShouldUpdate", onResumeShouldUpdate + "PushMsgReceiver");
        }
    }

}
