/*
 * Shows smart-review events from the last thirty days for cameras that have an
 * intelligent-recognition service, grouped into dated sections in a pinned-header expandable list,
 * with a paging calendar for jumping to a day. create binds the views, builds the list chrome and
 * calendar pager, and then requests the reviews. The success callback sorts the reviews, hands
 * them to the adapter, expands every group and rebuilds currentDateList, the year+month+day keys
 * of days that have reviews. Calendar pages read those keys to mark days. clickDate and the today
 * button set CHOSE_DAY, which scrollListViewToPositionByDate turns into a flat list position.
 * CHOSE_DAY, CALENDAR_DAY and currentDateList are static, so they outlive any one instance.
 */
package com.zendevo.zendevo.module.review;

import app.util.CommonUtils;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.SmartReviews;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.CalendarCardView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.review.SmartReviewAdapter;

import app.request.GetSmartReviewListEntity;

import api.ApiCallSpec;
import api.ApiCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * Answers its own calendar, group-click and pinned-header callbacks, so every listener interface
 * here is implemented by the activity itself.
 */
public class SmartReviewActivity extends BaseActivity implements View.OnClickListener, CalendarCardView.DateSelectListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.img_navigate_rightcalendar)
    ImageView img_navigate_rightcalendar;

    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    @BindView(R.id.ly_calendar_view_richmedia)
    View ly_calendar_view_richmedia;

    @BindView(R.id.vp_calendarRich)
    ViewPager vp_calendarRich;

    @BindView(R.id.tvCurrentMonthRich)
    TextView tvCurrentMonthRich;

    @BindView(R.id.iv_PreMonthRich)
    ImageView iv_PreMonthRich;

    @BindView(R.id.iv_NextMonthRich)
    ImageView iv_NextMonthRich;

    @BindView(R.id.calendar_today)
    TextView calendar_today;

    @BindView(R.id.lv_smart_review)
    PinnedHeaderExpandableListView lv_smart_review;

    private static final String TAG = "SmartReviewActivity";
    /**
     * The three calendar page views that the pager adapter cycles through.
     */
    private CalendarCardView[] views;

    /**
     * A null value means no day is selected; initControl and the close case in onClick reset it to
     * null.
     */
    public static CustomDateCalendar CHOSE_DAY;// 日历单击事件时保存当前单击的日期：包括年，月，日
    public static CustomDateCalendar CALENDAR_DAY;// 日历翻页时保存当前页的日期：包括年，月，日
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private CalendarViewAdapter adapterCalendar;
    /**
     * Keys are year + two-digit month + two-digit day, the same format that showCalendar and
     * clickDate build when they call contains().
     */
    public static List<String> currentDateList = new ArrayList<>();
    /**
     * Stays null until showCalendar first fetches the pages from adapterCalendar, and is then
     * passed to slideMessageItems on every page change.
     */
    private CalendarCardView[] mShowViews;
    SmartReviewAdapter mSmartReviewAdapter;

    /**
     * The success callback replaces this reference with the response list instead of filling it in
     * place.
     */
    private ArrayList<SmartReviews> mSmartReviews = new ArrayList<>();

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind and the bind must come before
        // initControl, because initControl uses the bound fields.
        setContentView(R.layout.activity_smart_review);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * The group count comes from mSmartReviews, which matches the adapter because
     * showSmartReviewListView passes it that same list; positions in
     * scrollListViewToPositionByDate assume every group is expanded.
     */
    private void expandAllGroup() {
        int groupCount = mSmartReviews.size();
        for (int i = 0; i < groupCount; i++) {
            if (lv_smart_review != null) {
                lv_smart_review.expandGroup(i);
            }
        }
    }


    private void initControl() {
        navigate_title.setText(R.string.smart_reviews);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // Reads the calendar icon from the current theme's navi_right_calendar attribute; the
        // TypedArray is recycled once the drawable has been taken.
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.navi_right_calendar});
        Drawable day = typedArray.getDrawable(0);
        typedArray.recycle();
        img_navigate_rightcalendar.setImageDrawable(day);
        findViewById(2131363806).setVisibility(View.GONE);
        // smart review 底部添加 footer view
        View view = getLayoutInflater().inflate(R.layout.bottom_add_view, null);
        lv_smart_review.addFooterView(view);

        // 设置空白
        View empty = getLayoutInflater().inflate(R.layout.item_empty, null);
        // setEmptyView only toggles the empty view's visibility, so the view is also added to the
        // list's parent to be part of the layout.
        lv_smart_review.setEmptyView(empty);
        ViewGroup parent = (ViewGroup) lv_smart_review.getParent();
        parent.addView(empty);

        // The selection is static, so a value from an earlier instance is dropped before the
        // calendar is built.
        CHOSE_DAY = null;
        initCalender();
        initSmartReview();
    }

    /**
     * Splits each group title on "-" as month-day-year and stores it as year+month+day. A title
     * with fewer than two dashes throws inside the try, which logs the error and stops adding the
     * titles that remain.
     */
    private void initCalendarCurrentDate() {
        try {
            if (mSmartReviews != null) {
                for (int i = 0; i < mSmartReviews.size(); i++) {
                    String title = mSmartReviews.get(i).getTitle();
                    String month = title.split("-")[0];// 取出当前列表所对应的日期
                    String day = title.split("-")[1];
                    String year = title.split("-")[2];

                    // Titles are not checked for duplicates; a repeat only adds an extra entry,
                    // and contains() gives the same answer.
                    currentDateList.add(year + month + day);// 将有日历图标的日期保存起来

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(TAG, "初始化日历数据 initCalendarCurrentDate 异常");
        }

    }

    // 初始化日历
    private void initCalender() {
        // Exactly three page views are created and recycled; showCalendar's loop over indices 0 to
        // 2 depends on this count.
        views = new CalendarCardView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCardView(this, this);
        }
        // 初始化事件
        adapterCalendar = new CalendarViewAdapter(views);
        // 设置当前页
        vp_calendarRich.setAdapter(adapterCalendar);
        // 比较大的数目来实现向左循环
        vp_calendarRich.setCurrentItem(498);

        // The direction is read at selection time, so every caller sets mDirection before it calls
        // setCurrentItem.
        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Passes the direction of the latest move to slideMessageItems along with the
                // visible page index.
                CalendarUtils.slideMessageItems(arg0, mShowViews, mDirection, adapterCalendar);
            }
        });
    }

    /**
     * Collects the MAC of each camera whose active grant has an intelligent-recognition service;
     * break adds a camera once even if several of its services qualify.
     */
    private void initSmartReview() {
        ArrayList<String> devMacs = new ArrayList<>();
        for (Camera item : AppGlobals.cameras) {
            for (CloudRecordService service : item.getActiveGrant().getRichMediaServiceList()) {
                if (service.isIntelligentRecognition()) {
                    devMacs.add(item.getMacAddr());
                    break;
                }
            }
        }
        Gson gson = new Gson();
        // The JSON is used only in the debug log below; the request takes the list itself.
        String json = gson.toJson(devMacs);

        Date today;

        // 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, which leaves local
            // midnight today.
            today = sdf.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            today = null;
        }
        // Converted to seconds. The start is 86,400 × 30 = 2,592,000 seconds earlier, so the
        // window runs from midnight thirty days ago to today's midnight.
        long todayTime = (today.getTime() / 1000);
        long beforTime30Day = todayTime - (60 * 60 * 24) * 30;
        long startTutk = beforTime30Day; // 从最近一个月开始算起
        long endTutk = todayTime; // 当前时间

        LogUtil.logDebug(TAG, "SmartReview startTime="+ startTutk + " endTime="+ endTutk + " devmac=" + json);

        // 获取 smartevent
        showProgress();

        // Both lists are cleared before the request goes out, so initCalendarCurrentDate rebuilds
        // the date keys from the new response alone.
        if (mSmartReviews.size() > 0) {
            mSmartReviews.clear();
        }
        if (currentDateList.size() > 0) {
            currentDateList.clear();
        }

        GetSmartReviewListEntity entity = new GetSmartReviewListEntity(devMacs, startTutk, endTutk);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createCallbackRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiCallSpec call, Object obj) {
                LogUtil.logDebug(TAG, "onResponseSucceed  obj=" + obj);
                // The response object is cast unchecked to the review list, and Collections.sort
                // then uses the natural ordering of SmartReviews.
                mSmartReviews = (ArrayList<SmartReviews>)obj;
                // 根据日期排序
                Collections.sort(mSmartReviews);
                LogUtil.logDebug(TAG, "mSmartReviews=" + new Gson().toJson(mSmartReviews));
                // The list is filled and the date keys rebuilt before the progress indicator is
                // hidden.
                showSmartReviewListView();
                hideProgress(0);
            }

            @Override
            public void onError(ApiCallSpec call, int errorCode, String errorMessage) {
                LogUtil.logDebug(TAG, "errorCode="+errorCode + " error="+errorMessage);
                // On error the lists stay as cleared above, so the list's empty view shows.
                hideProgress(0);
            }
        }, entity).getRequest());
    }

    @Override
    public void destroy() {

    }

    /**
     * Needs CHOSE_DAY to be non-null. It builds a zero-padded month-day-year title (month 3, day 7
     * becomes "03-07-" + year) and finds groups whose titles contain it. The flat position adds
     * the child counts of the earlier groups to the group index: with groups of 2 and 3 children,
     * group 2 sits at 2 + 5 = 7. Each match posts its own scroll, so the last match wins, and if
     * nothing matches nothing scrolls.
     */
    private void scrollListViewToPositionByDate() {

        // 月份日期
        String day = CHOSE_DAY.getDay() < 10 ? "0" + CHOSE_DAY.getDay() : String.valueOf(CHOSE_DAY.getDay());
        String month = CHOSE_DAY.getMonth() < 10 ? "0" + CHOSE_DAY.getMonth() : String.valueOf(CHOSE_DAY.getMonth());


        String targetTitle = month + "-" + day + "-" + CHOSE_DAY.getYear();
        if (mSmartReviewAdapter != null) {
            ArrayList<SmartReviews> reviews = mSmartReviewAdapter.getReviews();
            int count = 0;
            for (int i = 0; i < reviews.size(); i++) {
                String title = reviews.get(i).getTitle();
                int subcount = reviews.get(i).getSmartReview().size();
                if (title.contains(targetTitle)) {
                    //所点击视频对应的位置；注:通过日历点击时，i为所点击的视频片段对应的位置信息，但视频列表是多层的，因此要加上之前的子项位置信息
                    final int position = count + i;
                    // The scroll is posted to the main handler, so it runs after the current click
                    // handling, including hiding the calendar.
                    AppGlobals.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_smart_review.smoothScrollToPositionFromTop(position, 0, 400);
                        }
                    });
                }
                count += subcount;
            }
        }
    }

    /**
     * These are the same ids that the view binding wires to onClick.
     */
    @OnClick({
            R.id.navigate_title,
            R.id.img_navigate_rightcalendar,
            R.id.iv_navigate_left,
            R.id.iv_PreMonthRich,
            R.id.iv_NextMonthRich,
            R.id.calendar_today,
            2131362136
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362136:
                // 关闭日历并取消选中的日期
                CHOSE_DAY = null;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                img_navigate_rightcalendar.setSelected(false);
                break;
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.img_navigate_rightcalendar:
                // 只有在有视频的情况下才显示日历
                if (currentDateList != null && currentDateList.size() > 0) {
                    // The calendar icon toggles the panel, and it does nothing while no day has
                    // reviews.
                    if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                        // 下移
                        showCalendar();
                    } else {
                        ly_calendar_view_richmedia.setVisibility(View.GONE);//上移
                    }
                }
                break;
            case R.id.calendar_today:
                // 只要点击了返回今日 默认是选中今天
                CustomDateCalendar calendar = new CustomDateCalendar();// 获取当前年月对象
                LogUtil.logDebug(TAG, "calendar_today=" + calendar.toString());
                CHOSE_DAY = calendar;// 记录当前所选中的日期
                ly_calendar_view_richmedia.setVisibility(View.GONE);//隐藏日历布局
                img_navigate_rightcalendar.setSelected(true); // 选中
                // 滚动到对应的位置
                scrollListViewToPositionByDate();
                break;
            case R.id.iv_PreMonthRich:
                if (CHOSE_DAY != null) {
                    LogUtil.logDebug(TAG, "iv_PreMonthRich CHOSE_DAY=" + CHOSE_DAY.toString());
                    LogUtil.logDebug(TAG, "iv_PreMonthRich CALENDAR_DAY=" + CALENDAR_DAY.toString());
                }

                // Moving back a month always leaves the current month, so the next arrow is
                // re-enabled; the theme setting picks which of two drawables it shows.
                iv_NextMonthRich.setEnabled(true);
                iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
                // The direction must be set before setCurrentItem, because the page-change
                // listener reads it when the new page is selected.
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonthRich:
                if (CHOSE_DAY != null) {
                    LogUtil.logDebug(TAG, "iv_NextMonthRich CHOSE_DAY=" + CHOSE_DAY.toString());
                    LogUtil.logDebug(TAG, "iv_NextMonthRich CALENDAR_DAY=" + CALENDAR_DAY.toString());
                }
                // 不允许点击下个月部分
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                // Reads the month label after moving; when it shows the current month, the next
                // arrow is disabled so later months cannot be paged to.
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonthRich))) {
                    iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131233345 : 2131231947));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            default:
                // do nothing
                break;
        }
    }


    /**
     * Enables the today button only when today's key is in currentDateList, then shows the panel
     * and pushes the review dates to each page.
     */
    private void showCalendar() {
        CustomDateCalendar calendar = new CustomDateCalendar();// 获取当前年月对象
        // 如果有数据则可以点击为正常颜色 否则为灰色
        String month = CalendarUtils.padTwoDigits(calendar.month);
        String day = CalendarUtils.padTwoDigits(calendar.day);
        if (currentDateList != null && currentDateList.contains(calendar.year + month + day)) {
            calendar_today.setEnabled(true);
        } else {
            calendar_today.setEnabled(false);
        }
        // CALENDAR_DAY is what getChoaseDay hands to the calendar pages; it becomes null when no
        // day is selected.
        CALENDAR_DAY = CHOSE_DAY;// 点击就把选择的日期保存为全部日期

        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);//下移
        if (mShowViews == null) {
            mShowViews = (CalendarCardView[]) adapterCalendar.getAllItems();
        }
        if (CHOSE_DAY != null) {
            LogUtil.logDebug(TAG, "showCalendar CHOSE_DAY=" + CHOSE_DAY.toString());
        }
        // 将有视频的日期传给每一页日历
        for (int i = 0; i < 3; i++) {
            CalendarCardView showView = mShowViews[i];
            if (showView != null) {
                showView.setVideoDates(currentDateList);
            }
        }
        // 判断当前是不是在本月 本月不允许在点击向下箭头
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonthRich))) {
            iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131233345 : 2131231947));
            iv_NextMonthRich.setEnabled(false);
        } else {
            iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
            iv_NextMonthRich.setEnabled(true);
        }
    }


    /**
     * Ignores days without reviews. A monthOffset of -1 turns back a page, 1 turns forward, and any
     * other value keeps the page. A day not after today then becomes the selection, and the list
     * scrolls to it.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        // 后期判断是否有当前日期的视频 没有就不点击
        CustomDateCalendar dailyCalendar = date;//获取实体数据
        // 月份日期
        String month = CalendarUtils.padTwoDigits(dailyCalendar.month);
        String day = CalendarUtils.padTwoDigits(dailyCalendar.day);
        // The key uses the same year+month+day format as currentDateList, so a day without reviews
        // does nothing.
        if (currentDateList != null && currentDateList.contains(dailyCalendar.year + month + day)) {//获取当前月对应的天数视频
            // An offset of ±1 moves the pager one page before the selection is checked, with the
            // direction set first as in the arrow handlers.
            if (monthOffset == -1) {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
            } else if (monthOffset == 1) {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
            }
            if (CalendarUtils.isNotAfterToday(dailyCalendar)) {// 判断所选则的日期是否在此之后
                CALENDAR_DAY = dailyCalendar;
                CHOSE_DAY = dailyCalendar;
                img_navigate_rightcalendar.setSelected(true);
                // After a selection the direction goes back to NO_SILDE, so later page changes are
                // not treated as arrow slides.
                mDirection = CalendarUtils.SildeDirection.NO_SILDE;

                ly_calendar_view_richmedia.setVisibility(View.GONE);//上移


                // 滚动到对应的位置
                scrollListViewToPositionByDate();
            }
        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        // The label set here is what the arrow logic later parses with parseCalendarDate to test
        // for the current month.
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthYear(date));
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click to the list's default group handling.
        return false;
    }

    /**
     * The first response creates the adapter and later responses swap in the new list, and all
     * groups are expanded in both cases.
     */
    private void showSmartReviewListView() {
        if (mSmartReviewAdapter == null) {
            mSmartReviewAdapter = new SmartReviewAdapter(this, mSmartReviews, lv_smart_review);
            lv_smart_review.setAdapter(mSmartReviewAdapter);
        } else {
            mSmartReviewAdapter.setReviews(mSmartReviews);
        }
        expandAllGroup();
        lv_smart_review.setOnHeaderUpdateListener(this);
        // The date keys are rebuilt only after the list is shown, and currentDateList was cleared
        // before the request.
        initCalendarCurrentDate(); // 初始化日历上有视频图标的日期
    }

    @Override
    public CustomDateCalendar getChoaseDay() {
        // Returns CALENDAR_DAY rather than CHOSE_DAY; showCalendar copies one into the other each
        // time the panel opens.
        return CALENDAR_DAY;
    }

    @Override
    public View getPinnedHeader() {
        //使用自己custom_header_review.xml布局实现 RelativeLayout
        View headerView = LayoutInflater.from(this).inflate(R.layout.custom_header_review, null);
        // The header spans the full width and wraps its height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView time = headerView.findViewById(2131365121);

        // 没有可见分组时清空悬停标题
        if (-1 == firstVisibleGroupPos) {
            time.setText("");
            return;
        }
        // With no reviews the header text is blank; otherwise the first visible group's title is
        // reformatted with the "MM-DD-YYYY" pattern.
        if (mSmartReviews.size() == 0) {
            time.setText("");
        } else {
            if (mSmartReviewAdapter != null) {
                SmartReviews smartReviews = (SmartReviews) mSmartReviewAdapter.getGroup(firstVisibleGroupPos);
                String oriTitle = smartReviews.getTitle();
                String title = CommonUtils.formatDate(oriTitle, "MM-DD-YYYY");
                Log.e("updatePinnedHeader",title + "    " +time.getWidth());
                time.setText(title);
            }
        }

    }
    /**
     * Clicks on the pinned header are ignored.
     */
    @Override
    public void pinnedHeaderClick(int position) {

    }
}
