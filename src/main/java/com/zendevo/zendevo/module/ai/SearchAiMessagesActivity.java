/*
 * Searches alarm messages by keyword through a server request and shows the matching messages from
 * the local alarm database, grouped by day under a pinned header. GetAiSearch collects the media
 * ids that the server returns into mMediaIdlist. getAllAlarmMsg then queries stored type-60 alarms
 * for all cameras on a background executor and, back on the main thread, keeps only the messages
 * whose media id was returned. The days in an unfiltered result feed the calendar pager, and
 * picking a day sets CHOSE_DAY and reruns the query for that date with the same ids. Whenever the
 * search field gains focus, the saved keyword history replaces the results, and tapping a history
 * entry reruns that search.
 */
package com.zendevo.zendevo.module.ai;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.CalendarCardView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.alarm.ui.AlarmMessageAdapter;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.request.GetAiSearchEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the calendar cards' date listener and as the result list's pinned-header listener, so
 * both call back into this activity.
 */
public class SearchAiMessagesActivity extends BaseActivity implements CalendarCardView.DateSelectListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @BindView
    EditText nav_etsearch;
    @BindView
    TextView tv_no_search_tip;
    @BindView
    ImageView iv_no_search;
    @BindView
    View ly_view_havemessage;
    @BindView
    PinnedHeaderExpandableListView lv_alarm;
    @BindView
    TextView tv_total;
    @BindView
    View ll_no_search;
    @BindView
    TextView tvCurrentMonthRich;
    @BindView
    ImageView iv_NextMonthRich;
    @BindView
    ImageView iv_PreMonthRich;
    @BindView
    ViewPager vp_calendarRich;
    @BindView
    View ly_calendar_view_richmedia; //日历
    @BindView
    View ly_listview;
    @BindView
    TextView calendar_today;
    @BindView
    AIFlowLayout fl_history;
    @BindView
    View ly_ai_search;
    @BindView
    View ly_delete;
    @BindView
    View ly_search_history;

    /**
     * Dispatches the toolbar, search and calendar controls. Each calendar choice hides the
     * calendar overlay before reloading, so the list is in view when the query returns.
     */
    @OnClick({2131362069, 2131364181, 2131362137, R.id.calendar_title, 2131364179, 2131363928, 2131363078, 2131363076, R.id.ly_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case 2131364181:
                // An empty keyword is ignored. Otherwise the keyword is saved to the history
                // before the request, so it is listed the next time the field gains focus.
                String strSearch = nav_etsearch.getText().toString();
                if (TextUtils.isEmpty(strSearch)) {
                    return;
                }
                account.AddSearchHistoryList(strSearch);
                GetAiSearch(strSearch);
                break;
            case R.id.calendar_title: //全部
                // A null CHOSE_DAY means no date filter: getAllAlarmMsg sends an empty date string
                // and rebuilds currentDateList from the results.
                CHOSE_DAY = null;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
                break;
            case R.id.calendar_today: //今天
                // showCalendar also treats a default-constructed calendar as today, so this limits
                // the results to the current day.
                CHOSE_DAY = new CustomDateCalendar();
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
                break;
            case R.id.iv_pre_month_rich: //上一个月
                // CALENDAR_DAY is what getChoaseDay reports to the cards. It is reset to the
                // filtered day before paging, so paging starts from the day the list is filtered
                // on.
                CALENDAR_DAY = CHOSE_DAY;
                // Going back always leaves a later month to return to, so the next button is
                // re-enabled with its active image.
                iv_NextMonthRich.setEnabled(true);
                iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
                // The page listener passes this direction to slideMessageItems when the pager
                // settles on the new item.
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
                break;
            case R.id.iv_next_month_rich: //下一个月
                CALENDAR_DAY = CHOSE_DAY;
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                // After moving forward, if the month label now shows the current month, the next
                // button is disabled, so paging stops at the current month.
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonthRich))) {
                    iv_NextMonthRich.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131233345 : 2131231947));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            case R.id.btn_date: //显示隐藏日期
                // With no results there are no dates to pick, so the calendar does not open.
                if (warnMsgs.size() == 0) {
                    return;
                } else {
                    ly_listview.setVisibility(View.GONE);
                }

                if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                    showCalendar();
                } else {
                    // Closing the calendar logs an analytics event. Opening it goes through
                    // showCalendar, which refreshes the cards' dates.
                    AnalyticsTracker.getInstance().logCameraEvent("Alarm_Date", null, null);
                    ly_calendar_view_richmedia.setVisibility(View.GONE);
                }
                break;
            case R.id.ly_listview: //隐藏日期，和listview
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                break;
            case R.id.ly_delete: // 删除历史记录
                showdeleteDialog();
                break;
            default:
                break;
        }
    }

    static final String TAG = "SearchAiMessagesActivity";

    /**
     * Holds the day keys of the full result set and is rebuilt only on unfiltered loads. Being
     * static, it is shared by every instance and outlives the activity, and GetAiSearch clears it
     * for each new search.
     */
    public static List<String> currentDateList = new ArrayList<>(); //当前所有日期，日历控件会显示或者隐藏
    private CalendarViewAdapter adapterCalendar;
    private Account account = Account.getInstance();
    /**
     * Media ids returned by the last search. If this list is empty, every load ends in the empty
     * state.
     */
    private List<String> mMediaIdlist = new ArrayList<>();
    /**
     * The day the query is filtered on; null means all days.
     */
    public CustomDateCalendar CHOSE_DAY;
    /**
     * The day the calendar cards read through getChoaseDay. It can differ from CHOSE_DAY after a
     * tap that is ignored or that does not pass isNotAfterToday.
     */
    public CustomDateCalendar CALENDAR_DAY;
    /**
     * The slide direction handed to slideMessageItems on the next page change.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private AlarmMessageAdapter adapter;
    private ArrayList<MessageAlarms> warnMsgs = new ArrayList<>();
    /**
     * The group last shown in the pinned header, or -1 when none. updatePinnedHeader compares
     * against it to skip repeated work.
     */
    private int firstVisibleGroupPos;
    private CalendarCardView[] views;

    /**
     * Created with the activity on the main thread, so Runnables posted from the query executor
     * run there.
     */
    private Handler mainThread = new Handler();

    /**
     * Resets all per-search state before the request, so results of an earlier search cannot mix
     * into this one. It also clears the date filter, so the first load covers every day.
     */
    private void GetAiSearch(String keyword) {
        mMediaIdlist.clear();
        currentDateList.clear();
        warnMsgs.clear();
        CHOSE_DAY = null; //默认是全部
        SearchLoading();
        GetAiSearchEntity entity = new GetAiSearchEntity(keyword);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int got, String err) {
                hideProgress("");
                SearchFail(); //搜索出错
            }

            @Override
            public void onResponseSucceed(Response2 response, Object resultObj) {
                try {
                    // A missing or null "data" field, or any exception while reading it (such as a
                    // non-string entry), falls through to SearchEmpty. An empty array still
                    // reaches getAllAlarmMsg, which ends in the empty state because mMediaIdlist
                    // stays empty.
                    JSONObject jsonObject = (JSONObject) resultObj;
                    if (!jsonObject.isNull("data")) {
                        JSONArray jCameraSnapList = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jCameraSnapList.length(); i++) {
                            String mediaId = (String) jCameraSnapList.opt(i);
                            mMediaIdlist.add(mediaId);
                        }
                        // Returning here skips SearchEmpty. The progress indicator stays up until
                        // the main-thread callback in getAllAlarmMsg hides it.
                        getAllAlarmMsg(); //有数据
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SearchEmpty(); //无数据
            }
        }, entity).setRetryPolicy(60000, 0).build());
        // The event is logged once per request sent, before any response arrives.
        AnalyticsTracker.getInstance().logCameraEvent("ai_search", null, null);
    }

    /**
     * Each of these view-state methods sets the results, no-result and history panes. SearchData
     * shows the results; SearchEmpty and SearchFail show the no-result pane with their own text
     * and image; SearchLoading hides all three.
     */
    private void SearchData() {
        hideProgress("");
        ly_view_havemessage.setVisibility(View.VISIBLE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.GONE);
    }

    private void SearchEmpty() {
        hideProgress("");
        tv_no_search_tip.setText(2131954276);
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.VISIBLE);
        ly_search_history.setVisibility(View.GONE);
        iv_no_search.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233749 : 2131232355);
    }

    private void SearchFail() {
        hideProgress("");
        tv_no_search_tip.setText(2131951815);
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.VISIBLE);
        ly_search_history.setVisibility(View.GONE);
        iv_no_search.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233894 : 2131232493);
    }

    private void SearchLoading() {
        // Clearing focus lets a later tap on the field gain focus again, and that focus change is
        // what calls deleteUIShow to bring the history back.
        showEnbleProgress(2131954385);
        nav_etsearch.clearFocus();
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.GONE);
    }

    //历史记录列表
    private void deleteUIShow() {
        // Shows the history pane in place of the results. With no saved history, the delete
        // control and the history chips are hidden as well.
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.VISIBLE);
        if (account.getSearchHistoryList() == null || account.getSearchHistoryList().size() == 0) {
            ly_delete.setVisibility(View.GONE);
            fl_history.setVisibility(View.GONE);

        } else {
            // The history is copied so chip positions map to the list as it was when the chips
            // were built, even after a tapped keyword is saved to the history again.
            final List<String> listdata = new ArrayList<>();
            listdata.addAll(account.getSearchHistoryList());

            fl_history.setOnCheckChangeListener(new AIFlowLayout.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(View pv, int position) {
                    String stext = listdata.get(position);
                    if (!TextUtils.isEmpty(stext)) {
                        nav_etsearch.setText(stext);
                        // A tapped chip acts like a typed search: its text is put in the field,
                        // saved again and searched.
                        account.AddSearchHistoryList(stext);
                        GetAiSearch(stext);
                    }
                }
            });

            fl_history.addItems(listdata);
            ly_delete.setVisibility(View.VISIBLE);
            fl_history.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void destroy() {

    }


    /**
     * Expands each group so every matching message is visible without tapping group headers.
     */
    private void expandAllGroup() {
        for (int groupPostion = 0; groupPostion < warnMsgs.size(); groupPostion++) {
            if (lv_alarm != null) {
                lv_alarm.expandGroup(groupPostion);
            }
        }
    }

    /**
     * Must run after ButterKnife binding, because it uses the bound views straight away.
     */
    private void initControl() {

        ly_ai_search.setVisibility(View.VISIBLE);

        // Each time the field gains focus, the history pane replaces whatever result is showing.
        nav_etsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    deleteUIShow();
                }
            }
        });

        deleteUIShow();

        // Three card views back the pager adapter. showCalendar later reads the same views back
        // through getAllItems.
        views = new CalendarCardView[3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new CalendarCardView(this, this);
        }
        adapterCalendar = new CalendarViewAdapter(views);
        setViewPager();
    }

    // 设置ViewPager
    private void setViewPager() {
        vp_calendarRich.setAdapter(adapterCalendar);
        // The pager starts at item 498, and the month buttons and clickDate move from there one
        // item at a time.
        vp_calendarRich.setCurrentItem(498);

        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int pos) {
                // Uses the direction set by the button or tap that caused this page change.
                CalendarUtils.slideMessageItems(pos, mShowViews, mDirection, adapterCalendar);
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The card views held by the adapter, fetched on the first showCalendar call.
     */
    private CalendarCardView[] mShowViews;

    private void showCalendar() {
        CustomDateCalendar newDateCalendar = new CustomDateCalendar();
        String moth = CalendarUtils.padTwoDigits(newDateCalendar.month);
        String day = CalendarUtils.padTwoDigits(newDateCalendar.day);
        // The today button is enabled only when today has results. Today's key is built as the
        // year followed by the padded month and day strings and looked up in currentDateList.
        if (currentDateList != null && currentDateList.contains(newDateCalendar.year + moth + day)) {
            calendar_today.setEnabled(true);
        } else {
            calendar_today.setEnabled(false);
        }
        //当前显示的日期
        CALENDAR_DAY = CHOSE_DAY;
        //显示日历
        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);
        ly_listview.setVisibility(View.VISIBLE);

        //刷新当前显示的数据
        if (mShowViews == null) {
            // Fetched once and reused each time the calendar reopens.
            mShowViews = (CalendarCardView[]) adapterCalendar.getAllItems();
        }

        // Hands the current result dates to each card so all three work from the same set. Card
        // slots that are null are skipped.
        for (int i = 0; i < 3; i++) {
            CalendarCardView curView = mShowViews[i];
            if (curView == null) {
                continue;
            }
            curView.setVideoDates(currentDateList);
        }
    }


    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The right one clears the
     * saved history and redraws the now empty history pane; the left one only dismisses.
     */
    private void showdeleteDialog() {
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        dialog.setCancelable(false);
        final TextView left = (TextView) dialog.findViewById(2131362297);
        final TextView right = (TextView) dialog.findViewById(2131362299);
        final TextView txt = (TextView) dialog.findViewById(2131365284);
        right.setText(2131954061);
        left.setText(2131954039);
        txt.setText(2131952445);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                account.deleteSearchHistoryList();
                deleteUIShow();
                dialog.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The layout and view binding must come before initControl, which reads the bound views.
     */
    @Override
    public void create() {
        setContentView(2131558602);
        ButterKnife.bind(this);
        initControl();

    }


    // 监听滑动时间
    @Override
    public void changeDate(CustomDateCalendar mCalendar) {
        // Keeps the month label in step with the calendar. The next-month check in onClick reads
        // this label.
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthYear(mCalendar));
    }

    //点击事件
    @Override
    public void clickDate(CustomDateCalendar dateCalendar, int monthOffset) {
        // CALENDAR_DAY follows every tap, even taps ignored below, so getChoaseDay reports the
        // tapped day.
        CALENDAR_DAY = dateCalendar;
        String moth = CalendarUtils.padTwoDigits(dateCalendar.month);
        String day = CalendarUtils.padTwoDigits(dateCalendar.day);
        // Taps on days with no search results are ignored. A monthOffset of -1 or 1 marks a day from
        // the previous or next month, so the pager moves to that month first.
        if (currentDateList != null && currentDateList.contains(dateCalendar.year + moth + day)) {
            //上个月
            if (monthOffset == -1) {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
            } else if (monthOffset == 1) {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                //下个月
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
            }
            // Only days passing isNotAfterToday reload the list. Such a day becomes the filter,
            // and because CHOSE_DAY is then non-null, the reload leaves currentDateList holding
            // every result day.
            if (CalendarUtils.isNotAfterToday(dateCalendar)) {
                CHOSE_DAY = dateCalendar;
                mDirection = CalendarUtils.SildeDirection.NO_SILDE;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
            }
        }
    }

    @Override
    public CustomDateCalendar getChoaseDay() {
        // Lets the cards read CALENDAR_DAY, the day being browsed, rather than the filter day.
        return CALENDAR_DAY;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView that the click is handled, so tapping a group
        // does not change whether it is expanded.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflating with a null parent drops the root's layout params, so they are set explicitly
        // before the header is returned.
        View headerView = LayoutInflater.from(this).inflate(2131558691, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Repeated calls for the group already shown return at once. A position of -1 always
        // passes, so the header stays hidden.
        if (firstVisibleGroupPos != -1 && firstVisibleGroupPos == this.firstVisibleGroupPos) {
            return;
        }
        TextView textView = headerView.findViewById(2131365121);
        TextView tv_total = headerView.findViewById(2131365776);
        LinearLayout layout_total = headerView.findViewById(2131362534);
        LinearLayout layout_alarm = headerView.findViewById(2131363406);
        layout_alarm.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15),
                CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 0);
        textView.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutTotal = (LinearLayout.LayoutParams) layout_total.getLayoutParams();
        layoutTotal.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 0, CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10));
        layout_total.setLayoutParams(layoutTotal);
        LogUtil.logDebug(TAG, "updatePinnedHeader" + " firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
        // -1 means no group sits under the header: everything is hidden, and the adapter is
        // refreshed only on the change into -1.
        if (-1 == firstVisibleGroupPos) {
            textView.setText("-1");
            headerView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            layout_total.setVisibility(View.GONE);
            headerView.findViewById(2131363510).setVisibility(View.GONE);
            if (firstVisibleGroupPos != this.firstVisibleGroupPos && adapter != null) {
                LogUtil.logDebug(TAG, "updatePinnedHeader" + " notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
                adapter.notifyDataSetChanged();
            }
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            return;

        }

        if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
            LogUtil.logDebug(TAG, "updatePinnedHeader" + " notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
            headerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            layout_total.setVisibility(View.VISIBLE);
            headerView.findViewById(2131363510).setVisibility(View.VISIBLE);
            // Example: scrolling from group 1 to group 2 sets group 2's title as the date text and
            // its child count as the total, refreshes the adapter and stores 2, so the next call
            // with 2 returns early.
            MessageAlarms ma = (MessageAlarms) adapter.getGroup(firstVisibleGroupPos);
            String sTiime = TimeUtils.formatDate(CalendarUtils.formatDateString(ma.getTitle()));
            Log.e("updatePinnedHeader", sTiime + "    " + textView.getWidth());
            textView.setText(sTiime);
            tv_total.setText(" " + ma.getMessageAlarms().size() + " ");
        } else {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.firstVisibleGroupPos = firstVisibleGroupPos;
    }

    @Override
    public void pinnedHeaderClick(int groupPosition) {
    }

    /**
     * Queries type-60 alarms for every camera in AppGlobals.cameras on AppGlobals.cachedExecutor,
     * filtered by CHOSE_DAY when it is set, and applies the result on the main thread through
     * mainThread.
     */
    private void getAllAlarmMsg() {
        List<Integer> alarmTypes = new ArrayList<>();
        alarmTypes.add(60);

        List<CommenEntry> alarmCams = new ArrayList<>();
        for (Camera camera : AppGlobals.cameras) {
            CommenEntry ce = new CommenEntry();
            ce.setData(camera);
            alarmCams.add(ce);
        }

        // The date string follows the locale: year-month-day for a Chinese locale, month-day-year
        // otherwise, using padTwoDigits for month and day. It stays empty when no day is chosen.
        String date = "";
        if (CHOSE_DAY != null) {
            String strMonth = CalendarUtils.padTwoDigits(CHOSE_DAY.month);
            String strDay = CalendarUtils.padTwoDigits(CHOSE_DAY.day);
            if (CommonUtils.isChineseLocale()) {
                date = CHOSE_DAY.year + "-" + strMonth + "-" + strDay;
            } else {
                date = strMonth + "-" + strDay + "-" + CHOSE_DAY.year;
            }
        }
        final String strDate = date;
        final List<Integer> types = alarmTypes;
        final List<CommenEntry> cams = alarmCams;
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MessageAlarms> list = DatabaseQueries.queryAllAlarms(types, cams, strDate); //得到全部数据

                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress("");
                        // warnMsgs is rebuilt here on the main thread, where the adapter and the
                        // list read it.
                        warnMsgs.clear();
                        warnMsgs.addAll(list);
                        // Filtering runs only when there are both search ids and query rows; if
                        // either is empty, the load ends in the empty state.
                        if (mMediaIdlist.size() != 0 && warnMsgs.size() > 0) {
                            //过滤匹配的消息
                            int datasize = 0;
                            // Drops each message whose media id was not returned, then each day
                            // group left empty, counting kept messages in datasize. Example:
                            // groups with ids {m1, m2} and {m3}, against returned ids {m1}, leave
                            // one group holding m1, and datasize is 1.
                            Iterator<MessageAlarms> groupIter = warnMsgs.iterator();
                            while (groupIter.hasNext()) {
                                MessageAlarms group = groupIter.next();
                                //过滤
                                ArrayList<MessageAlarm> children = group.getMessageAlarms();
                                Iterator<MessageAlarm> iter = children.iterator();
                                while (iter.hasNext()) {
                                    MessageAlarm child = iter.next();
                                    if (!mMediaIdlist.contains(child.getMediaId())) {
                                        iter.remove();
                                    } else {
                                        datasize++;
                                    }
                                }
                                if (children.size() == 0) {
                                    groupIter.remove();
                                }
                            }

                            //检查所有的日期
                            if (warnMsgs.size() > 0) {
                                //所有日期
                                if (CHOSE_DAY == null) {
                                    // Rebuilt only on unfiltered loads, so after a day is picked
                                    // the calendar still offers every day of the search.
                                    currentDateList.clear();
                                    for (MessageAlarms group : warnMsgs) {
                                        currentDateList.add(group.getTitle());
                                    }
                                }
                            } else {
                                SearchEmpty();
                                return;
                            }

                            SearchData();

                            Constant.isAutoLoginEnabled = true;
                            // The adapter is created once and then given new data, so later loads
                            // reuse the same list binding.
                            if (adapter == null) {
                                adapter = new AlarmMessageAdapter(SearchAiMessagesActivity.this, warnMsgs, lv_alarm);
                                lv_alarm.setAdapter(adapter);
                            } else {
                                adapter.setAlarms(warnMsgs);
                                lv_alarm.refresh();
                            }
                            // Reset to -1 so the next updatePinnedHeader call does not match the
                            // cached group and redraws the header for the new data.
                            firstVisibleGroupPos = -1;
                            lv_alarm.attachPinnedHeader(SearchAiMessagesActivity.this, false);
                            lv_alarm.setOnHeaderUpdateListener(SearchAiMessagesActivity.this);
                            expandAllGroup();
                            // Shows the number of matching messages across all groups, not the
                            // number of days.
                            tv_total.setText(" " + datasize  + " ");

                        } else {
                            SearchEmpty();
                        }
                    }
                });
            }
        });
    }

}
