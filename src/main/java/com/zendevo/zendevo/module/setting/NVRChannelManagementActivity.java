/*
 * Lists every channel of the current NVR. Each bound camera appears in its own slot, and every
 * other slot gets a placeholder carrying only its channel number. initView reads the NVR from the
 * global store, builds the list through refreshChannels, and opens NVRChannelInfoActivity for a
 * tapped row. When that screen returns result code 1, the list is rebuilt from the NVR loaded in
 * initView.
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
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.adapter.ChannelListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NVRChannelManagementActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    /**
     * A row's index in this list equals its channel number, and the row click relies on that.
     */
    private List<NVRIPCInfo> channels = new ArrayList<>();
    ChannelListAdapter adapter;
    private NVR nvr;

    private void initView() {
        navigateTitle.setText(R.string.s_channel_management);
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        refreshChannels();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NVRChannelManagementActivity.this, NVRChannelInfoActivity.class);
                intent.putExtra("channel",channels.get(position).channel);
                // Request code 1. onActivityResult only checks the result code, not this request
                // code.
                startActivityForResult(intent,1);
            }
        });
    }

    private void refreshChannels() {
        channels.clear();
        for (int i = 0; i < nvr.getChannelCount(); i++) {
            NVRIPCInfo nvripcInfo = new NVRIPCInfo();
            //默认 none 显示no camera
            nvripcInfo.channel = i;
            channels.add(nvripcInfo);

        }

        // replace the placeholder of each occupied channel with its camera
        for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
            NVRIPCInfo nvripcInfo = nvr.getNvripcInfos().get(i);
            int channel = nvripcInfo.channel;
            // Replacing the item at index channel keeps the list length fixed. For example, with 4
            // channels and a camera on channel 2, the placeholder at index 2 is swapped out and
            // indexes 0, 1 and 3 keep their placeholders.
            channels.remove(channel);
            channels.add(channel,nvripcInfo);
        }

        // A new adapter is built on every rebuild rather than notifying the old one of changes.
        adapter = new ChannelListAdapter(this,channels);
        listview.setAdapter(adapter);
    }

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_nvrchannel_management);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initView();
    }

    @Override
    protected void onDestroyView() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick({R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 1:
                refreshChannels();
                break;
        }
    }
}
