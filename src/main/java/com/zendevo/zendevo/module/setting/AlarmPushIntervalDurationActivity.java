/*
 * Lets the user pick the alarm push interval for the camera held in the application cache,
 * choosing from five fixed values: 1, 3, 5, 10 and 30. create loads the camera, inflates and binds
 * the layout, and builds the list. Each onResume reads the current interval and checks the
 * matching row by its label; tapping a row writes the chosen value and closes the screen on
 * success. CommonUtils.isAlarmPushIntervalEnabled picks the channel for both reading and writing.
 * One channel is a device command through EllaRaMethodImpl, keyed by the camera's handler number.
 * The other is a message-filter HTTP request keyed by MAC address, which works in seconds and is
 * mirrored into the camera object and local database.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.MessageFilter;

import java.util.ArrayList;

import org.json.JSONObject;

import app.request.PutMessageFilterRequest;
import app.request.GetMessageFilterEntity;

import api.ApiCallSpec;
import api.ApiCallback;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.database.DatabaseQueries;

import adapter.CommentAdapter;

public class AlarmPushIntervalDurationActivity extends BaseActivity {
    @BindView
    ListView listview;
    /**
     * Camera being configured; when it is null, both getPushInterval and setPushInterval return at
     * once without showing progress.
     */
    private Camera currCam;
    /**
     * Rows in display order; each label is parsed back into a number on tap and rebuilt to find
     * the checked row, so label format, click parsing and checkByName lookups must agree.
     */
    private ArrayList<CommentInfo> list = new ArrayList<>();
    CommentAdapter adapter;
    @BindView
    TextView navigateTitle;
    private EllaRaMethodImpl _ellaRaMethod;

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication
                .getInstance().getCache("global_current_camera",
                        false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(2131558706);
        // Binding must follow setContentView, since views are found in the inflated layout, and
        // precede initControl, which uses listview and navigateTitle.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // Only the first row uses the one string resource; the other four share a second one, and
        // both the parsing below and the label rebuilding in getPushInterval depend on that split.
        CommentInfo item4 = new CommentInfo();
        item4.setName("1 "+getString(2131951761));
        list.add(item4);
        CommentInfo item1 = new CommentInfo();
        item1.setName("3 " + getString(2131954252));
        list.add(item1);
        CommentInfo item2 = new CommentInfo();
        item2.setName("5 " + getString(2131954252));
        list.add(item2);
        CommentInfo item3 = new CommentInfo();
        item3.setName("10 " + getString(2131954252));
        list.add(item3);
        CommentInfo item5 = new CommentInfo();
        item5.setName("30 " + getString(2131954252));
        list.add(item5);
        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // For example, position 2 has label "5 " plus the second string; stripping the
                // space and that string leaves "5", so 5 is sent. If a label's suffix does not
                // match, parseInt throws.
                String text = list.get(position).getName();
                // The first entry uses the singular unit label
                int value = position == 0 ?
                        Integer.parseInt(text.replace(" "+getString(2131951761),""))
                        :Integer.parseInt(text.replace(" "+getString(2131954252),""));
                setPushInterval(currCam,value);
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(2131952074);
    }

    /**
     * Reads the stored interval and marks its row; onResume calls it, so the mark is refreshed
     * each time the screen returns to the foreground.
     */
    public void getPushInterval(Camera currCam) {
        if (currCam == null) return;
        // Progress is shown before either channel starts, and each callback hides it again.
        showProgress();
        if (CommonUtils.isAlarmPushIntervalEnabled(currCam)) {
            _ellaRaMethod.getAlarmPushInterval(currCam.getHandlerNO(),
                    new CommandCallback() {
                        @Override
                        public void onResult(Object result) {
                            hideProgress("");
                            JSONObject response = (JSONObject) result;
                            try {
                                if (!response.isNull("interval")) {
                                    int interval = response.getInt("interval");
                                    if (adapter != null) {
                                        // Rebuilds the label with the same singular/plural split
                                        // as initControl; interval 3 gives "3 " plus the second
                                        // string. A value outside the five choices matches no row.
                                        String text = interval == 1 ?
                                                interval + " " + getString(2131951761) :
                                                interval + " " + getString(2131954252);
                                        adapter.checkByName(text);
                                    }
                                }
                            } catch (Exception e) {
                                // A malformed response is only logged; progress has already been
                                // hidden.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onProgress(Object msg, int progress) {
                            hideProgress("");
                        }

                        @Override
                        public void onComplete() {
                            hideProgress("");
                        }
                    });
        }else{
            GetMessageFilterEntity getEntity = new GetMessageFilterEntity(currCam.getMacAddr());
            VolleyUtil.getInstance().addRequest(VolleyUtil.buildRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errcode, String errmsg) {
                    hideProgress("");
                }

                @Override
                public void onResponseSucceed(Response2 response, Object extra) {
                    hideProgress("");
                    if(extra != null){
                        // The server reports the interval in seconds
                        int time = (int) extra;
                        if(time != 0){
                            if (adapter != null) {
                                // Integer division: 600 seconds gives 10 and the label "10 " plus
                                // the second string, while 90 seconds gives 1 and takes the
                                // singular label. A time of 0 leaves the list, the camera and the
                                // database untouched.
                                String text = (time/60) == 1 ?
                                        (time/60) + " " + getString(2131951761) :
                                        (time/60) + " " + getString(2131954252);
                                adapter.checkByName(text);
                            }
                            // Caches the server value on the camera object and in the local
                            // database.
                            currCam.setInterval(time);
                            DatabaseQueries.updateCameraInterval(currCam);
                        }
                    }
                }
            }, getEntity).getRequest());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPushInterval(currCam);
    }

    /**
     * Closes the screen without sending anything.
     */
    @OnClick
    public void onViewClicked() {
        finish();
    }

    /**
     * Writes value through the same channel getPushInterval reads from, and finishes only on
     * success, so after an error the user stays on the list and can retry.
     */
    public void setPushInterval(final Camera currCam,int value) {
        if (currCam == null) return;
        showProgress();
        if (CommonUtils.isAlarmPushIntervalEnabled(currCam)) {
            _ellaRaMethod.setAlarmPushInterval(currCam.getHandlerNO(), value,
                    new CommandCallback() {

                        @Override
                        public void onResult(Object result) {
                            hideProgress("");
                            // Only a result closes the screen; onProgress and onComplete just hide
                            // the progress.
                            finish();
                        }

                        @Override
                        public void onProgress(Object msg, int progress) {
                            hideProgress("");
                        }

                        @Override
                        public void onComplete() {
                            hideProgress("");
                        }
                    });
        }else{
            ArrayList<MessageFilter> addItems = new ArrayList<>();
            // Converts to seconds: value 5 is sent as 300, which getPushInterval divides back by
            // 60.
            addItems.add(new MessageFilter(currCam.getMacAddr(), 60 * value, currCam.getOemCode()));
            PutMessageFilterRequest req = new PutMessageFilterRequest(addItems);
            VolleyUtil.getInstance().addRequest(VolleyUtil.buildApiRequest(new ApiCallback() {
                @Override
                public void onSuccess(ApiCallSpec request, Object data) {
                    hideProgress("");
                    // The local copy changes only after the server accepts, keeping camera and
                    // database in step with it.
                    currCam.setInterval(60 * value);
                    DatabaseQueries.updateCameraInterval(currCam);
                    finish();
                }

                @Override
                public void onError(ApiCallSpec request, int errcode, String errmsg) {
                    // On error nothing is stored and the screen stays open.
                    hideProgress("");
                }
            }, req).getRequest());
        }

    }
}
