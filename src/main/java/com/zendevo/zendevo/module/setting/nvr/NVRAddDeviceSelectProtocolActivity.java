/*
 * Shows a two-entry choice, camera or NVR, as a single-select list and, on next step, forwards the
 * pick to NVRAddDeviceResetStateActivity. create binds the views before initControl, which writes
 * to the bound list, title and help view. The selected index lives in mPosition: item clicks
 * update it, and next step reads it. The activity is in AppGlobals.flowActivities between create
 * and destroy.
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
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;

import adapter.CommentSelectAdapter;

public class NVRAddDeviceSelectProtocolActivity extends BaseActivity {
    private CommentSelectAdapter adapter;
    @BindView
    ListView listview;
    /**
     * Index into list of the chosen entry; it starts at 0, which matches the camera entry that
     * initControl checks by default.
     */
    private int mPosition = 0;

    @BindView
    TextView navigateTitle;

    private ArrayList<CommentInfo> list = new ArrayList<>();
    @BindView
    View ly_help;

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.next_step) {
            // Reusing the incoming intent carries any extras from earlier steps forward, with
            // productType added: picking NVR puts 8 and picking camera puts 1.
            Intent intent = getIntent();
            intent.putExtra("productType", (Integer) list.get(mPosition).getObject());
            intent.setClass(this, NVRAddDeviceResetStateActivity.class);
            startActivity(intent);
        }
    }

    private void initControl() {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setName(getString(R.string.common_camera));
        // The Object slot holds an Integer, which onViewClicked casts back when it passes
        // productType.
        commentInfo.setObject(1);
        this.list.add(commentInfo);
        CommentInfo commentInfo2 = new CommentInfo();
        commentInfo2.setName(getString(R.string.common_nvr));
        commentInfo2.setObject(8);
        this.list.add(commentInfo2);
        this.adapter = new CommentSelectAdapter(this, this.list);
        this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position and the checked row are updated together, so the highlighted row
                // and the value sent on next step stay in step; checkByName matches by the
                // displayed name.
                NVRAddDeviceSelectProtocolActivity.this.mPosition = position;
                String str = NVRAddDeviceSelectProtocolActivity.this.list.get(position).getName();
                NVRAddDeviceSelectProtocolActivity.this.adapter.checkByName(str);
            }
        });
        this.listview.setAdapter(this.adapter);
        this.adapter.checkByName(getString(R.string.common_camera));
        this.navigateTitle.setText(R.string.common_select_type);
        this.ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_comment_select);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
}
