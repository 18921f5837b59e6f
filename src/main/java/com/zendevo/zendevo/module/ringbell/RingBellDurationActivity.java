/*
 * Lets the user pick a ring duration for the cached ring bell from a fixed list of second values
 * and sends the choice to the server. create reads the Ringbell from the application cache, then
 * inflates and binds the layout. initControl fills the list, marks the current duration and wires
 * item clicks to setAlarmTime. setAlarmTime wraps the new time together with the bell's current
 * volume in a ring_setting object and posts it. Only on success does it copy the time into the
 * local Ringbell and close the screen.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Ringbell;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.StringListAdapter;

import app.request.SetRingBellPropertiesRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class RingBellDurationActivity extends BaseActivity {
    @BindView
    ListView listview;
    @BindView
    TextView navigateTitle;
    /**
     * Labels shown in the list, where each list position maps straight to the label that was
     * clicked.
     */
    private ArrayList<String> list = new ArrayList<>();
    StringListAdapter adapter;
    private Ringbell ringbell;

    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity",
                false);
        setContentView(R.layout.cate_group_edit_layout);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    public void destroy() {

    }

    private void initControl() {

        // Fills 15 labels from "3s" to "17s": i = 1 gives 3 and i = 15 gives 17.
        for (int i = 1; i <= 15; i++) {
            list.add((i + 2) + "s");
        }
        adapter = new StringListAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Strips the unit and parses the rest, so "5s" becomes 5; this depends on every
                // label being digits followed by a single "s".
                String time = list.get(position).replace("s", "");
                setAlarmTime(Integer.parseInt(time));
            }
        });
        listview.setAdapter(adapter);
        // The current time is marked by its label, such as "5s". It is applied only when a ringbell
        // is cached.
        if (ringbell != null)
            adapter.setSelectedText(ringbell.getRing_setting_time() + "s");
        navigateTitle.setText(R.string.ring_duration);
    }

    /**
     * @param time 响铃时长，单位秒
     */
    private void setAlarmTime(int time) {
        // Without a cached bell there is no ivid or volume to send, so the pick is ignored.
        if (ringbell == null) return;
        this.showProgress();
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        try {
            // The current volume is sent again along with the new time, so a bell at volume 60
            // given 5 seconds sends ring_setting with volume 60 and time 5.
            json.put("volume", ringbell.getRing_setting_volume());
            json.put("time", time);
            json1.put("ring_setting", json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.failure_for_setting);
            }
            return;
        }
        SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(ringbell.getIvid(), json1.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 volleyRequest, Object result) {
                // The local copy changes only after the server accepts the setting, so a failed
                // request leaves the old time in place.
                ringbell.setRing_setting_time(time);
                hideProgress("");
                finish();
            }

            @Override
            public void onResponseFailed(Response2 volleyRequest, int code, String errorMsg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failure_for_setting);
                }
            }
        }, request).build());

    }


    @OnClick
    public void onViewClicked() {
        finish();
    }
}
