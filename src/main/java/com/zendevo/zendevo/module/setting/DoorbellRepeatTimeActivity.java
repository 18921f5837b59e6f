/*
 * Lets the user pick a 7-day or 30-day interval for the camera's timed reboot from a two-row list
 * and sends the choice to the device through EllaRaMethodImpl. create reads the current camera
 * from the application cache, inflates and binds the layout, then fills the list and pre-checks
 * the row matching the intent's intervalDay. A row click shows progress and calls setTimingReboot.
 * Only onResult closes the screen; onComplete and onProgress both route to set_fail.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;

import adapter.CheckableCommentAdapter;

public class DoorbellRepeatTimeActivity extends BaseActivity {
    private Camera camera;
    @BindView
    TextView navigateTitle;
    @BindView
    ListView listview;
    private ArrayList<CommentInfo> list = new ArrayList<>();
    CheckableCommentAdapter adapter;
    /**
     * Both start at -1 and are replaced in initControl by the intent extras, which default to 0
     * when absent.
     */
    int intervalDay = -1;
    int isEnable = -1;
    private EllaRaMethodImpl _ellaRaMethod;

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        this.camera = (Camera) ZendevoApplication.getInstance()
                .getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.acitivity_doorbell_repeat_time);
        // Binding must follow setContentView and precede initControl, which uses navigateTitle and
        // listview.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {

        intervalDay = getIntent().getIntExtra("intervalDay", 0);
        isEnable = getIntent().getIntExtra("isEnable", 0);
        navigateTitle.setText(R.string.rp_title);
        CommentInfo item1 = new CommentInfo();
        item1.setName(getString(R.string.rp_week));
        list.add(item1);
        CommentInfo item = new CommentInfo();
        item.setName(getString(R.string.rp_month));
        list.add(item);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Row 0 is the week item and row 1 the month item, matching the order in which
                // they were added above.
                if (arg2 == 0) {
                    setTimingReboot(7);
                } else {
                    setTimingReboot(30);
                }
            }
        });
        adapter = new CheckableCommentAdapter(this, list);
        listview.setAdapter(adapter);
        // Only 7 and 30 map to a row; any other value, such as the default 0, leaves no row
        // checked.
        if (intervalDay == 7) {
            adapter.setCheckedPosition(0);
        } else if (intervalDay == 30) {
            adapter.setCheckedPosition(1);
        }
    }

    private void setTimingReboot(int interval) {
        showProgress();
        // isEnable is passed unchanged from the intent, so only the interval is changed by this
        // screen.
        _ellaRaMethod.setTimingReboot(camera, interval, isEnable, new CommandCallback() {

            @Override
            public void onResult(Object o) {
                hideProgress("");
                finish();
            }

            @Override
            public void onComplete() {
                set_fail();
            }

            @Override
            public void onProgress(Object o, int i) {
                set_fail();
            }

        });
    }

    @OnClick
    public void onViewClicked() {
        finish();
    }

    /**
     * With no popwindow, the only visible effect of a failure is that progress is hidden.
     */
    public void set_fail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.PN_ERROR_FAIL);
        }
    }

}
