/*
 * Lets the user pick one of three arming modes for a gateway and hands the choice back to the
 * caller. create sets the layout, and initControl then binds the views, preselects a row from the
 * "extra_arming_mode" extra and registers the row click listener. A row click shows the check icon
 * on that row alone. Leaving through the back button or the back key reads which row is checked
 * and returns that row with result code 1002.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.zendevo.zendevo.entity.Gateway;

import java.util.ArrayList;

import adapter.CheckableStringAdapter;

public class GatewayDefenseModeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView
    ListView lv_armimg_mode;
    @BindView
    TextView mNavigateTitle;
    public static final int RESULT_CODE = 1002;
    private Gateway mGateway;

    // The index of the row whose check icon is shown is the selected mode.
    private int getMode() {
        // Only child views attached to the list are scanned, so child index i equals the adapter
        // position only while the first row is at the top. Returns -1 when no check icon is
        // visible.
        for (int i = 0; i < this.lv_armimg_mode.getChildCount(); i++) {
            if (((CheckableStringAdapter.CheckableStringHolder) this.lv_armimg_mode.getChildAt(i).getTag()).checkIcon.getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    private void initControl() {
        ButterKnife.bind(this);
        this.mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        this.mNavigateTitle.setText(2131953047);
        String[] stringArray = new String[]{this.getString(2131953044), this.getString(2131953042), this.getString(2131953046)};
        // If the caller sends no mode, row 1 starts checked. The value is wrapped in a one-element
        // list for the adapter, so only one index is handed over as the starting selection.
        int intExtra = this.getIntent().getIntExtra("extra_arming_mode", 1);
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(intExtra));

        CheckableStringAdapter mAdapter = new CheckableStringAdapter(this, stringArray, arrayList);
        this.lv_armimg_mode.setAdapter(mAdapter);
        this.lv_armimg_mode.setOnItemClickListener(this);
    }

    @Override
    public void create() {
        // The layout must be set before initControl, because ButterKnife.bind looks up the fields'
        // views in it.
        this.setContentView(2131558520);
        this.initControl();
    }

    @Override
    public void destroy() {
    }

    public void doback() {
        Intent intent = new Intent();
        intent.putExtra("extra_arming_mode", GatewayDefenseModeActivity.this.getMode());
        // 1002 equals RESULT_CODE. The caller gets -1 under "extra_arming_mode" if no row was
        // checked.
        GatewayDefenseModeActivity.this.setResult(1002, intent);
        GatewayDefenseModeActivity.this.finish();
        GatewayDefenseModeActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.nr_back_ly) {
            this.doback();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This is a single choice: the tapped row turns VISIBLE and every other attached row turns
        // GONE, so getMode finds at most one match.
        for (int i = 0; i < this.lv_armimg_mode.getChildCount(); ++i) {
            CheckableStringAdapter.CheckableStringHolder checkableStringHolder = (CheckableStringAdapter.CheckableStringHolder) this.lv_armimg_mode.getChildAt(i)
                .getTag();
            if (i == position) {
                checkableStringHolder.checkIcon.setVisibility(View.VISIBLE);
                continue;
            }
            checkableStringHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is consumed so the result is set before the screen finishes. Other keys get
        // the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.doback();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
