/*
 * Shows the activity-center list fetched from the server, with an empty-state view when the list
 * has no rows. initControl queues one JSON request through VolleyUtil. On success the returned
 * list replaces activityContents and is passed to ActivityContent.compareToLocalData, and every
 * stored entry is marked read on AppGlobals.cachedExecutor. The adapter is then built back on the
 * UI thread. Tapping a row opens ThirdWebActivity with a redirect URL built from that row's url,
 * and destroy clears the adapter's image cache.
 */
package com.zendevo.zendevo.module.about;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.module.about.adapter.ActivityContentAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.GetActivityCenterMsgEntity;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.database.ActivityCenterQueries;
import app.database.DbHelper;

public class ActivityCenterActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_activity_center)
    ListView lv_activity_center;
    @BindView(R.id.ll_no_contact)
    View ll_no_contact;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;

    /**
     * Holds the server list once the request succeeds; the adapter and the row click handler both
     * index into this same list object, so a ListView position maps directly to an entry here.
     */
    private List<ActivityContent> activityContents = new ArrayList<>();

    /**
     * Null until the first successful response builds it, which is why destroy checks it.
     */
    private ActivityContentAdapter centerAdapter;


    @Override
    public void create() {
        setContentView(R.layout.act_activity_center);
        // Binding has to follow setContentView and come before initControl, which uses every bound
        // view.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // themeStyle 0 selects the gray empty-state image; any other value selects the standard
        // one.
        iv_no_contacter.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.no_activity_gray : R.drawable.no_activity);
        navigate_title.setText(R.string.activity_center);
        // Both callbacks hide the spinner, on success and on failure alike.
        showProgress();
        GetActivityCenterMsgEntity getActivityCenterMsgEntity = new GetActivityCenterMsgEntity();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                // The result is cast unchecked; a null result stops here with the spinner hidden
                // and no adapter or empty view set.
                ActivityCenterActivity.this.activityContents = (List<ActivityContent>) result;

                if (activityContents == null) {
                    return;
                }
                // Database work runs off the UI thread; saveActivityContents then returns to the
                // UI thread through runOnUiThread for the view updates.
                AppGlobals.cachedExecutor.submit(this::saveActivityContents);
            }

            private void saveActivityContents() {
                ActivityContent.compareToLocalData(activityContents);
                // Every stored entry is marked read, matching the in-memory read flags that
                // refreshAdapter sets.
                String sql = ActivityCenterQueries.markAllRead();
                DbHelper.getInstance().execSqlSafely(sql);
                runOnUiThread(this::refreshAdapter);
            }

            private void refreshAdapter() {
                // The fetched entries are appended to the global list, and every entry in it, old
                // or new, then gets its read flag set.
                AppGlobals.activityContents.addAll(activityContents);
                for (ActivityContent activityContent : AppGlobals.activityContents) {
                    activityContent.setRead(true);
                }
                // The adapter wraps the same list the click handler reads, so rows and taps stay
                // aligned.
                centerAdapter = new ActivityContentAdapter(ActivityCenterActivity.this, activityContents, lv_activity_center);
                lv_activity_center.setAdapter(centerAdapter);
                // ll_no_contact is shown in place of the list when the adapter has no rows.
                lv_activity_center.setEmptyView(ll_no_contact);
            }

            @Override
            public void onResponseFailed(Response2 response, int errId, String error) {
                hideProgress("");
            }
        };
        // The request is queued before the click listener is set; rows exist only after
        // refreshAdapter runs, so no tap can arrive before the list is filled.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, getActivityCenterMsgEntity).build());
        lv_activity_center.setOnItemClickListener((parent, view, position, id) -> {
            if (activityContents != null) {
                ActivityContent item = activityContents.get(position);
                if (item != null) {
                    // The item's url goes through ApiUrls.getDirectActivityCenterUrl and reaches
                    // ThirdWebActivity under the extra key redirectUrl.
                    String directActivityCenterUrl = ApiUrls.getDirectActivityCenterUrl(item.getUrl());
                    Map<String, String> map = new HashMap<>();
                    map.put("redirectUrl", directActivityCenterUrl);
                    ActivityUtils.startActivityWithExtras(ActivityCenterActivity.this, ThirdWebActivity.class, false, map);
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (centerAdapter != null) {
            // This runs only if a successful response created the adapter.
            centerAdapter.clearImageCache();
        }
    }

    @OnClick({R.id.imgbtn_back})
    public void onClick(View view) {
        if (view.getId() == R.id.imgbtn_back) {
            finish();
        }
    }

}
