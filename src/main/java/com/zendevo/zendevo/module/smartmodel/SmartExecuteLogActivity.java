/*
 * Shows the smart-mode execution history grouped by day in a pinned-header expandable list. Each
 * resume queries the log. A failed or empty result shows the no-log message instead of the list.
 * The first non-empty result creates the adapter and expands every group; later results replace
 * the adapter's data. As the list's header listener, the activity supplies the header view and
 * redraws its day text only when the first visible group index changes. That index is cached in
 * firstVisibleGroupPos, which is reset whenever the data is replaced.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.SmartExecuteDayLogs;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.Date;

import app.adapter.SmartLogAdapter;
import app.request.SmartExecuteLogRequest;
import app.util.TimeUtils;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class SmartExecuteLogActivity extends BaseActivity implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    PinnedHeaderExpandableListView listview;
    @BindView(R.id.ll_no_log_message)
    View ll_no_log_message;
    SmartLogAdapter adapter;

    @Override
    public void create() {
        setContentView(R.layout.activity_smart_execute_log);
        ButterKnife.bind(this);

        initControl();
    }

    /**
     * Runs on every resume; a failure hides the list regardless of what was shown before.
     */
    private void SmartExecuteLogQuery() {
        showProgress();
        SmartExecuteLogRequest request = new SmartExecuteLogRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int responseStatus, String methodExecuteMessage) {
                hideProgress("");
                ll_no_log_message.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                hideProgress("");

                // The callback data is treated as an ArrayList of SmartExecuteDayLogs, so any
                // other type throws ClassCastException here.
                ArrayList<SmartExecuteDayLogs> logs = (ArrayList<SmartExecuteDayLogs>) data;
                showUi(logs);
            }
        }, request).build());
    }



    @Override
    public void destroy() {


    }

    private void initControl() {
        navigateTitle.setText(R.string.smart_model_execute_log);


    }

    /**
     * size 0 takes the same path as a failed query. Otherwise the list becomes visible and is
     * filled.
     */
    private void showUi(ArrayList<SmartExecuteDayLogs> logs) {
        int size = logs.size();
        if (size == 0) {
            ll_no_log_message.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            ll_no_log_message.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new SmartLogAdapter(this, logs);
                listview.setAdapter(adapter);
                listview.setOnHeaderUpdateListener(this);
                // Groups are expanded only when the adapter is first created; the setLogs branch
                // leaves the expansion state alone.
                for (int i = 0; i < logs.size(); i++) {
                    if (listview != null) {
                        listview.expandGroup(i);
                    }
                }

            } else {
                // Clears the cache so the next updatePinnedHeader call redraws even when the index
                // is unchanged, because the group at that index may now be a different day.
                firstVisibleGroupPos = -1;
                adapter.setLogs(logs);
            }
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartExecuteLogQuery();
    }

    /**
     * Index of the group whose day the pinned header currently shows; -1 means nothing has been
     * drawn since the last reset.
     */
    private int firstVisibleGroupPos = -1;

    /**
     * Inflates a fresh day_item header with full width and content height; updatePinnedHeader
     * fills in its text.
     */
    @Override
    public View getPinnedHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.day_item, null);
        headerView.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * The parameter shadows the field, and this.firstVisibleGroupPos is the cache. The method
     * skips -1 and the already-drawn index. Otherwise it parses the group's day string with
     * pattern yyyyMMdd, formats it back with the same pattern, and passes it through
     * CalendarUtils.formatDateString and TimeUtils.formatDayText for display.
     */
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        Log.e("updatePinnedHeader", "" + firstVisibleGroupPos);
        if(firstVisibleGroupPos != -1 && firstVisibleGroupPos != this.firstVisibleGroupPos){
            SmartExecuteDayLogs firstVisibleGroup = (SmartExecuteDayLogs) adapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView.findViewById(R.id.group_text);
            Date date2 = TimeUtils.parseDateWithPattern("yyyyMMdd", firstVisibleGroup.getDay());
            textView.setText(TimeUtils.formatDayText(CalendarUtils.formatDateString(TimeUtils.formatDate(date2, "yyyyMMdd"))));
            this.firstVisibleGroupPos = firstVisibleGroupPos;
        }
    }

    @Override
    public void pinnedHeaderClick(int i) {

    }
}
