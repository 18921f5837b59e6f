/*
 * Lets the user tick any number of repeat options for a gateway's arming schedule and returns them
 * to the caller. The option texts come from a string array resource, and the starting ticks come
 * from the "extra_arming_repeat" list extra. Each row tap toggles that row's check icon. Leaving
 * through the back button or the back key collects the indexes of all ticked rows and returns them
 * under the same extra name with result code 1001.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class GatewayDefenseRepeatActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView
    ListView lv_armimg_repeat;
    @BindView
    TextView mNavigateTitle;
    public static final int RESULT_CODE = 1001;
    private Gateway mGateway;

    private void doback() {
        Intent intent = new Intent();
        // ArrayList is Serializable, so this picks the Serializable overload of putExtra. An empty
        // list means nothing was ticked.
        intent.putExtra("extra_arming_repeat", GatewayDefenseRepeatActivity.this.getRepeatData());
        GatewayDefenseRepeatActivity.this.setResult(RESULT_CODE, intent);
        GatewayDefenseRepeatActivity.this.finish();
        GatewayDefenseRepeatActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    // Collects the indexes of all rows whose check icon is shown.
    private ArrayList getRepeatData() {
        ArrayList<Integer> arrayList;
        arrayList = new ArrayList<Integer>();
        // Only attached children are walked, so the returned indexes equal adapter positions only
        // while the first row is at the top.
        for (int i = 0; i < this.lv_armimg_repeat.getChildCount(); i++) {
            if (((CheckableStringAdapter.CheckableStringHolder) this.lv_armimg_repeat.getChildAt(i).getTag()).checkIcon
                    .getVisibility() == View.VISIBLE) {
                arrayList.add(Integer.valueOf(i));
            }
        }
        return arrayList;
    }

    private void initControl() {
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(2131954346);
        String[] strArray = getResources().getStringArray(2130903044);
        // This is an unchecked cast. The extra must be an ArrayList of Integer row indexes, the
        // same form that doback sends back.
        ArrayList<Integer> mArmingRepeatData = (ArrayList<Integer>) GatewayDefenseRepeatActivity.this.getIntent().getSerializableExtra("extra_arming_repeat");
        CheckableStringAdapter adapter = new CheckableStringAdapter(this, strArray, mArmingRepeatData);
        lv_armimg_repeat.setAdapter(adapter);
        lv_armimg_repeat.setOnItemClickListener(this);
    }

    @Override
    public void create() {
        setContentView(2131558521);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.nr_back_ly) {
            doback();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This toggles rather than selects exclusively, so other rows keep their state.
        // getChildAt(position) uses the adapter position as a child index.
        ImageView checkIcon = ((CheckableStringAdapter.CheckableStringHolder) lv_armimg_repeat.getChildAt(position).getTag()).checkIcon;
        checkIcon.setVisibility(checkIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is consumed so the result is set before the screen finishes.
            doback();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
