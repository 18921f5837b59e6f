/*
 * Shows one row per channel of the current NVR, marks the channel passed in, and returns the
 * tapped channel to the caller. initContent loads the NVR before binding, because initChannelList
 * needs its channel count to build the rows. A tap puts the 1-based channel number in the result
 * Intent, finishes, and plays a left-to-right slide. Back just finishes, with no result set here.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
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
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.adapter.ChannelAdapter;

import java.util.ArrayList;

public class NVRChannelActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    ChannelAdapter adapter;
    private ArrayList<CommentInfo> channelItems;

    private NVR nvr;

    public NVRChannelActivity() {
        channelItems = new ArrayList<>();
    }

    private void initChannelList() {
        // Rows cover channels 1 through getChannelCount, so a count of 0 gives an empty list.
        for (int i = 1; i <= nvr.getChannelCount(); i++) {
            CommentInfo item = new CommentInfo();
            // The label is the channel string followed by a number padded to two digits. For
            // example, channel 3 gives that string plus 03, and channel 100 prints as 100.
            item.setName(getString(R.string.s_channel) + String.format("%02d", i));
            channelItems.add(item);
        }

        // A missing extra defaults to channel 1, the first row.
        int currentChannel = this.getIntent().getIntExtra("channel", 1);

        adapter = new ChannelAdapter(this, channelItems);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Items are channels 1..n in list order
                intent.putExtra("channel", position + 1);
                // The result code is NVRMotionDetectionSetingActivity.REQUEST_CHANNEL, so the
                // caller checks for that value.
                setResult(NVRMotionDetectionSetingActivity.REQUEST_CHANNEL, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        listview.setAdapter(adapter);
        // The selected label is built with the same format as the row labels, so the two compare
        // equal for a channel in the list.
        adapter.setSelected(getString(R.string.s_channel) + String.format("%02d", currentChannel));
        navigateTitle.setText(R.string.s_channel);
    }


    @Override
    public void initContent() {
        // Loaded before initChannelList, which reads the channel count.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        setContentView(R.layout.activity_nvrchannel);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initChannelList();
    }

    @Override
    protected void removeFromActivityStack() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;

        }
    }
}
