/*
 * Shows one row per NVR channel, filled with the camera bound to that channel or with an empty
 * placeholder, and opens a per-channel detail screen on tap. On create it reads the current NVR
 * from the application cache, builds the rows from the NVR's channel count and its bound-camera
 * list, and attaches an adapter. When the detail screen returns result code 1, the rows are
 * rebuilt from the same cached NVR object.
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import adapter.NvrChannelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道管理(NVR)
 */

public class NVRChannelManagementActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    private NVR mNVR;
    /**
     * Indexed by channel number: after showList, position i holds the entry for channel i, which
     * the click handler relies on when it reads the channel of the tapped row.
     */
    private List<NVRIPCInfo> list = new ArrayList<>();
    NvrChannelListAdapter adapter;

    private void initControl() {
        navigateTitle.setText(R.string.channel_management);
        // showList dereferences mNVR without a check, so the cache must hold an NVR under this key
        // before this screen starts.
        mNVR = (NVR) (ZendevoApplication.getInstance().getCache("global_current_nvr", false));
        showList();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NVRChannelManagementActivity.this, NVRChannelInfoActivity.class);
                intent.putExtra("channel", list.get(position).channel);
                startActivityForResult(intent,1);
            }
        });
    }

    private void showList() {
        list.clear();
        // one placeholder per channel, replaced below by the cameras bound to a channel
        for (int i = 0; i < mNVR.getChannelCount(); i++) {
            NVRIPCInfo nvripcInfo = new NVRIPCInfo();
            nvripcInfo.channel = i;
            list.add(nvripcInfo);
        }
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo ipcInfo= mNVR.getNvripcInfos().get(i);
            int channel = ipcInfo.channel;
            // Replacing at the channel index keeps the list length equal to the channel count. For
            // example, with 4 channels and a camera on channel 2, placeholder 2 is removed and the
            // camera is inserted at index 2, leaving size 4. Each channel must lie in 0 to count-1
            // for the remove to succeed.
            list.remove(channel);
            list.add(channel, ipcInfo);
        }
        adapter = new NvrChannelListAdapter(this, list);
        listview.setAdapter(adapter);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_channel_management);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a rebuild, whatever the request code, and showList then
        // creates a fresh adapter.
        if(resultCode == 1){
            showList();
        }
    }

    @OnClick({R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
}
