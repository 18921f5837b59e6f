/*
 * Asks whether the camera has been reset and sends the user to the matching next screen.
 * initResetOptions fills a two-row list, preselects the first row and records taps in
 * selectedPosition, which onViewClicked reads when next is tapped. The first row sets user admin
 * and a password, then opens NVRAddDeviceModifyNameActivity. The password is derived from the uid
 * extra for some UID shapes and is otherwise empty. The second row opens NVRAddDeviceActivity to
 * ask for credentials. Both routes reuse this screen's Intent, so earlier extras go along.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ixtevex.crypto.IvyCryptoJni;

import java.util.ArrayList;

public class NVRAddDeviceResetStateActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Row 0 is the already-reset option and row 1 the not-reset one; onViewClicked relies on this
     * order.
     */
    private ArrayList<CommentInfo> options;
    private CommentAdapter adapter;
    /**
     * Defaults to 0, which agrees with the row preselected in initResetOptions. Tapping next
     * without choosing a row therefore takes the reset path.
     */
    private int selectedPosition;

    public NVRAddDeviceResetStateActivity() {
        options = new ArrayList<>();
    }

    private void initResetOptions() {
        CommentInfo resetedItem = new CommentInfo();
        resetedItem.setName(getString(R.string.s_have_been_reset));
        options.add(resetedItem);
        CommentInfo notResetItem = new CommentInfo();
        notResetItem.setName(getString(R.string.s_not_reset));
        options.add(notResetItem);
        adapter = new CommentAdapter(this, options);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                String name = options.get(position).getName();
                // The adapter is told the selection by its name text, while selectedPosition keeps
                // the index that onViewClicked uses.
                adapter.setSelected(name);
            }
        });
        listview.setAdapter(adapter);
        adapter.setSelected(getString(R.string.s_have_been_reset));
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    public void initContent() {
        setContentView(R.layout.activity_nvradd_device_reset_state);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initResetOptions();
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
                if (selectedPosition == 0) {
                    String uid = intent.getStringExtra("uid");
                    String pwd = "";
                    // For these UID patterns the default password is derived from the UID
                    if (!TextUtils.isEmpty(uid) &&
                        (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                         || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")))
                    {
                        // generatePassword turns the uid into the password. For example, a uid of
                        // 22 letters or digits, then 'A', then one or more further letters or
                        // digits, matches the first pattern. A uid of only 23 characters matches
                        // neither pattern, because at least one character must follow the marker.
                        pwd = IvyCryptoJni.generatePassword(uid);
                        Logger.debug("", "有感无感设备");
                    }
                    // The user name is fixed to admin on this path. pwd stays empty when the uid
                    // is missing or fits neither pattern.
                    intent.putExtra("usr", "admin");
                    intent.putExtra("pwd", pwd);
                    intent.setClass(this, NVRAddDeviceModifyNameActivity.class);
                } else {
                    // The not-reset path adds no credentials here; NVRAddDeviceActivity collects
                    // them.
                    intent.setClass(this, NVRAddDeviceActivity.class);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
