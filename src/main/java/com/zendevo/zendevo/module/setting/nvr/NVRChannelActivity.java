/*
 * Lists every channel of the NVR cached under global_current_nvr and returns the tapped one-based
 * channel number to the caller as a result. create reads the NVR from the application cache before
 * binding, and initControl dereferences it, so the cache entry must be set. The list is built in
 * two passes: first a placeholder per channel, then a replacement entry that adds the attached
 * camera's name.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;

import app.log.LogUtil;
import adapter.CommentValueAdapter;

public class NVRChannelActivity extends BaseActivity {
    CommentValueAdapter adapter;
    @BindView
    ListView listview;
    private NVR mNVR;

    @BindView
    TextView navigateTitle;
    private ArrayList<CommentInfo> list = new ArrayList<>();

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        this.list.clear();
        int channelCount = this.mNVR.getChannelCount();
        // Channels are numbered from 1, both for display and as the stored value, so channel i
        // sits at list index i - 1. The %02d format pads single digits, giving 01 to 09.
        for (int i = 1; i <= channelCount; i++) {
            CommentInfo info = new CommentInfo();

            info.setName(getString(R.string.common_channel) + " " + String.format("%02d", i));
            info.setObject(i);
            list.add(info);
        }
        // Channels that have a camera attached show its name; the list position is the zero-based channel
        for (int index = 0; index < this.mNVR.getNvripcInfos().size(); index++) {
            NVRIPCInfo info1 = mNVR.getNvripcInfos().get(index);
            CommentInfo commentInfo1 = new CommentInfo();
            LogUtil.logDebug("", "NVRChannelActivity initControl nvripcInfo.channel:" + info1.channel + "1");
            commentInfo1.setName(getString(R.string.common_channel) + " " + String.format("%02d", info1.channel + 1) + "(" + info1.getDeviceName() + ")");
            commentInfo1.setObject(info1.channel + 1);
            // Replacing by index keeps the list order, and info1.channel must be below
            // channelCount or remove throws IndexOutOfBoundsException. With four channels and a
            // camera named Door on channel 2, index 2 becomes the channel label plus 03(Door),
            // with value 3.
            this.list.remove(info1.channel);
            this.list.add(info1.channel, commentInfo1);
        }
        // The caller passes the current channel in the same one-based form as the stored values;
        // if the extra is missing, channel 1 is checked.
        int intExtra = getIntent().getIntExtra("channel", 1);
        adapter = new CommentValueAdapter(this, this.list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("channel", (int) NVRChannelActivity.this.list.get(position).getObject());
                // The result carries the tapped entry's one-based value under channel, and the
                // transition is set after finish so the exit animation applies to this screen.
                NVRChannelActivity.this.setResult(NVRMotionDetectionSetingActivity.RESULT_OK, intent);
                NVRChannelActivity.this.finish();
                NVRChannelActivity.this.overridePendingTransition(R.anim.push_right_out, R.anim.push_left_in);
            }
        });
        listview.setAdapter(adapter);
        adapter.checkByValue(intExtra);
        navigateTitle.setText(R.string.common_channel);
    }

    @Override
    public void create() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }
}
