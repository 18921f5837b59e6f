/*
 * Asks which of two states the camera being added is in, and uses the answer to choose the next
 * step's credentials. Two entries are listed with the first checked by default, and a tap records
 * its position and moves the check mark. Next copies the launching intent and opens
 * NVRAddDeviceModifyNameActivity. For the first entry it adds usr "admin" and a pwd, which
 * IvyCryptoJni derives from the uid when the uid fits one of two patterns. The second entry adds
 * neither, so the next screen sends the user on to credential entry.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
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
import com.ixtevex.crypto.IvyCryptoJni;

import java.util.ArrayList;

import adapter.CommentSelectAdapter;
import app.log.LogUtil;

public class NVRAddDeviceResetStateActivity extends BaseActivity {


    @BindView
    ListView listview;
    @BindView
    TextView navigateTitle;
    @BindView
    View ly_help;

    /**
     * Index of the chosen entry. It is 0 by default, matching the entry checked in initControl.
     */
    private int mPosition;
    private CommentSelectAdapter adapter;
    private ArrayList<CommentInfo> list = new ArrayList<>();

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_add_device_reset_state);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    private void initControl() {
        CommentInfo info;

        info = new CommentInfo();
        info.setName(getString(R.string.add_device_state_active));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.add_device_state_nonactive));
        list.add(info);

        adapter = new CommentSelectAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPosition = position;
                String name = list.get(position).getName();
                // Checks by name, so the two entries need distinct names.
                adapter.checkByName(name);
            }
        });
        listview.setAdapter(adapter);

        adapter.checkByName(getString(R.string.add_device_state_active));
        navigateTitle.setText(R.string.add_device);

        // 显示帮助按钮
        ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.next_step:
                // A copy, so extras added here do not change this activity's own intent.
                Intent intent = new Intent(getIntent());
                if (mPosition == 0) {
                    String uid = intent.getStringExtra("uid");

                    String pwd = "";
                    // Both patterns need at least 24 alphanumerics, with the 23rd taken from a
                    // listed set. For example, 22 characters, then 'A', then more characters
                    // passes the first pattern. Any other uid, or none, gets no generated
                    // password.
                    if (!TextUtils.isEmpty(uid)
                            && (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$") || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))) {
                        pwd = IvyCryptoJni.generatePassword(uid);
                        LogUtil.logDebug("", "有感无感设备");
                    }

                    intent.putExtra("usr", "admin");
                    intent.putExtra("pwd", pwd);
                }
                intent.setClass(NVRAddDeviceResetStateActivity.this, NVRAddDeviceModifyNameActivity.class);
                startActivity(intent);
                break;
        }
    }
}
