/*
 * Shows the arming time schedules stored for one gateway and lets the user add, edit or switch
 * them. The gateway is read from the shared application cache. onResume reloads the list from the
 * server each time the screen comes to the front. A reply with rows fills the list through
 * showSettingList. An empty reply, a parse error or a failed request shows the empty layout
 * instead. performEdit and performUpdate are public entry points that open the add screen for one
 * entry or send a new flag for it. destroy cancels every tag the screen's requests use.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.UpdateDefenseFlagRequest;
import app.request.DefenseSettingEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.GatewayArmingAdapter;

public class GatewayDefenseSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    LinearLayout ll_arming_time_empty;
    @BindView
    LinearLayout ll_arming_time_list;
    @BindView
    ListView lv_gw_arming_time;
    @BindView
    RelativeLayout ly_comment_right;
    @BindView
    TextView mNavigateTitle;
    public static final String DELETE_DEFENSE_SETTING = "DeleteDefenseSetting";
    public static final String UPDATE_DEFENSE_FLAG = "UpdateDefenseFlag";
    /**
     * Created on the first non-empty result and reused after that.
     */
    private GatewayArmingAdapter mArmingTimeAdapter;
    private Gateway mGateway;
    /**
     * Tag of the list query. querySettings adds the request under this value and destroy cancels
     * by it, so both must use the same string.
     */
    private String QUERY_GW_DEFENSE_SETTING = "queryGwDefenseSetting";


    private void initControl() {
        ButterKnife.bind(this);
        this.mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        this.mNavigateTitle.setText(2131953052);
        this.ly_comment_right.setVisibility(View.VISIBLE);
        // The right button's first child gets one of two backgrounds: the first when themeStyle is
        // 0 and the second for any other style.
        this.ly_comment_right.getChildAt(0)
            .setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131231059 : 2131231058);
    }

    private void querySettings() {
        this.showProgress();
        // The query is keyed by the gateway's ivid, so a gateway must be in the cache under
        // "extra_gateway_entity" by the time this runs.
        DefenseSettingEntity settingEntity = new DefenseSettingEntity(this.mGateway.getIvid());
        VolleyUtil.getInstance()
            .addRequestWithTag(VolleyUtil
                .createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String message) {
                        // A failed request shows the same empty layout as a reply with no
                        // schedules.
                        GatewayDefenseSettingActivity.this.hideProgress("");
                        GatewayDefenseSettingActivity.this.showEmptyUI();
                    }

                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        GatewayDefenseSettingActivity.this.hideProgress("");
                        JSONArray jsonArray = (JSONArray) result;
                        if (jsonArray.length() > 0) {
                            try {
                                ArrayList<GwArmingTimeInfo> infoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    String dupTime = null;
                                    // isNull is true both for a missing key and for a JSON null,
                                    // so absent text fields become null and absent numbers become
                                    // 0. For example, {"id":7,"flag":null} gives id 7, flag 0,
                                    // gwModel 0, and null for dupTime and runTime.
                                    if (!item.isNull("dupTime")) {
                                        dupTime = item.getString("dupTime");
                                    }

                                    String runTime = null;
                                    if (!item.isNull("runTime")) {
                                        runTime = item.getString("runTime");
                                    }

                                    int flag;
                                    if (item.isNull("flag")) {
                                        flag = 0;
                                    } else {
                                        flag = item.getInt("flag");
                                    }

                                    int gwModel;
                                    if (item.isNull("gwModel")) {
                                        gwModel = 0;
                                    } else {
                                        gwModel = item.getInt("gwModel");
                                    }

                                    int id;
                                    if (item.isNull("id")) {
                                        id = 0;
                                    } else {
                                        id = item.getInt("id");
                                    }

                                    infoList.add(new GwArmingTimeInfo(dupTime, runTime, flag, gwModel, id));
                                }

                                GatewayDefenseSettingActivity.this.showSettingList(infoList);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                GatewayDefenseSettingActivity.this.showEmptyUI();
                                return;
                            }
                        } else {
                            GatewayDefenseSettingActivity.this.showEmptyUI();
                        }
                    }
                }, settingEntity)
                .build(), this.QUERY_GW_DEFENSE_SETTING);
    }

    private void showSettingList(ArrayList<GwArmingTimeInfo> arrayList) {
        this.ll_arming_time_empty.setVisibility(View.GONE);
        this.ll_arming_time_list.setVisibility(View.VISIBLE);
        // The adapter is set on the ListView only once. Later results replace its items through
        // setItems.
        if (this.mArmingTimeAdapter == null) {
            this.mArmingTimeAdapter = new GatewayArmingAdapter(this, arrayList);
            this.lv_gw_arming_time.setAdapter(this.mArmingTimeAdapter);
            return;
        }
        this.mArmingTimeAdapter.setItems(arrayList);
    }

    @Override
    public void create() {
        this.setContentView(2131558522);
        this.initControl();
    }

    @Override
    public void destroy() {
        // Cancels pending requests under all three tags this screen uses. The two literals equal
        // UPDATE_DEFENSE_FLAG and DELETE_DEFENSE_SETTING.
        VolleyUtil.getInstance()
            .cancelByTag(this.QUERY_GW_DEFENSE_SETTING);
        VolleyUtil.getInstance()
            .cancelByTag("UpdateDefenseFlag");
        VolleyUtil.getInstance()
            .cancelByTag("DeleteDefenseSetting");
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both the add button and the title bar's right button open the add screen.
            case 2131361967:
            case 2131363838: {
                Intent intent = new Intent(this, GatewayDefenseAddActivity.class);
                // The add screen gets the gateway through the shared cache, under the same key
                // this screen read it from, not through the intent.
                ZendevoApplication.getInstance()
                    .putCache("extra_gateway_entity", this.mGateway);
                this.startActivity(intent);
                return;
            }
            // The back view finishes the screen with no result and plays the back animation.
            case 2131362069: {
                this.finish();
                this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in create refreshes the list after the add or edit screen
        // closes.
        this.querySettings();
    }

    public void performEdit(GwArmingTimeInfo armingTimeInfo) {
        Intent intent = new Intent(this, GatewayDefenseAddActivity.class);
        // Editing differs from adding only by this extra, which carries the entry to edit.
        intent.putExtra("extra_arming_time_info", armingTimeInfo);
        ZendevoApplication.getInstance()
            .putCache("extra_gateway_entity", this.mGateway);
        this.startActivity(intent);
    }

    public void performUpdate(final GwArmingTimeInfo armingTimeInfo, int flag) {
        this.showProgress();
        // Only the entry's id and the new flag are sent. Both outcomes just hide the progress: the
        // list and the entry are not reloaded or changed here.
        UpdateDefenseFlagRequest request = new UpdateDefenseFlagRequest(armingTimeInfo.getId(), flag);
        VolleyUtil.getInstance()
            .addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String message) {
                    GatewayDefenseSettingActivity.this.hideProgress("");
                }

                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    GatewayDefenseSettingActivity.this.hideProgress("");
                }
            }, request)
                .build(), "UpdateDefenseFlag");
    }

    public void showEmptyUI() {
        this.ll_arming_time_empty.setVisibility(View.VISIBLE);
        this.ll_arming_time_list.setVisibility(View.GONE);
    }
}
