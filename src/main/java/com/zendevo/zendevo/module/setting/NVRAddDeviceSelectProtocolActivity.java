/*
 * Lets the user choose between two protocol options and passes the chosen number on as
 * productType. Each list row carries an Integer in its object slot: 1 for the first row and 8 for
 * the second. Taps store the row index in selectedPosition. next reads the Integer at that index,
 * adds it to this screen's Intent and opens NVRAddDeviceResetStateActivity.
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.core.adapter.CommentAdapter;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;

public class NVRAddDeviceSelectProtocolActivity extends BaseActivity  {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * List order fixes the index mapping: row 0 gives 1 and row 1 gives 8.
     */
    private ArrayList<CommentInfo> protocolOptions;

    private CommentAdapter adapter;

    /**
     * Starts at 0 to match the row preselected in initProtocolOptions.
     */
    private int selectedPosition = 0;

    public NVRAddDeviceSelectProtocolActivity() {
        protocolOptions = new ArrayList<>();
    }

    private void initProtocolOptions() {
        CommentInfo zendevoItem = new CommentInfo();
        zendevoItem.setName(getString(R.string.activity_nvradd_device_select_protocol_zendevo));
        // This number reaches the add request as protocol. The modify-name screen falls back to 1
        // when the extra is missing.
        zendevoItem.setObject(1);
        protocolOptions.add(zendevoItem);
        CommentInfo onvifItem = new CommentInfo();
        onvifItem.setName(getString(R.string.activity_nvradd_device_select_protocol_onvif));
        onvifItem.setObject(8);
        protocolOptions.add(onvifItem);
        adapter = new CommentAdapter(this, protocolOptions);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                String name = protocolOptions.get(position).getName();
                adapter.setSelected(name);
            }
        });
        listview.setAdapter(adapter);
        adapter.setSelected(getString(R.string.activity_nvradd_device_select_protocol_zendevo));
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    public void initContent() {
        setContentView(R.layout.activity_nvradd_device_select_protocol);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initProtocolOptions();
    }

    @Override
    protected void removeFromActivityStack() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = this.getIntent();
                // The cast works because both rows were given int values, which are autoboxed to
                // Integer. For example, after tapping the second row this yields 8.
                Integer productType = (Integer) protocolOptions.get(selectedPosition).getObject();
                intent.putExtra("productType", productType);
                intent.setClass(this, NVRAddDeviceResetStateActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
