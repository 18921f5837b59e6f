/*
 * Shows the details of the station cached under "global_current_station" and lets the user rename
 * it. create sets the layout, binds the views and fills them from that station, and remembers the
 * starting name in oldName. A save click checks the edited name and sends an
 * UpdateStationNameRequest only when the name differs from oldName. On success the station object
 * takes the new name and the screen closes; on failure the screen stays open and popwindow shows a
 * message. An unchanged name, or a click on id 2131362069, just closes the screen with the back
 * transition.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import app.request.UpdateStationNameRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class BaseStationInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the application cache in initControl; when it is null the views stay empty and a
     * save click returns without doing anything.
     */
    private BaseStation currStation;
    @BindView
    EditText mEtStationName;
    @BindView
    TextView mFirmware;
    @BindView
    TextView mModelName;
    @BindView
    TextView mNavigateTitle;
    @BindView
    TextView mTvStationMacid;
    @BindView
    TextView mTvStationUid;
    private final String TAG = BaseStationInfoActivity.class.getSimpleName();
    /**
     * Starts as an empty string and takes the station's device name in initControl;
     * updateStationName compares the edited name against it to skip a request when nothing
     * changed.
     */
    private String oldName = "";

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void create() {
        // The layout must be set before ButterKnife.bind so the views exist, and initControl runs
        // after bind because it writes to the bound fields.
        setContentView(2131558628);
        ButterKnife.bind(this);
        initControl();
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void destroy() {
    }

    private void initControl() {
        this.mNavigateTitle.setText(getResources().getString(2131954653));
        this.currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        BaseStation currentStation = this.currStation;
        if (currentStation != null) {
            this.oldName = currentStation.getDeviceName();
            this.mEtStationName.setText(this.currStation.getDeviceName());
            this.mTvStationUid.setText(this.currStation.getUid());
            this.mTvStationMacid.setText(this.currStation.getMacAddr());
            // Firmware text joins the system version and the app version with an underscore, e.g.
            // "1.2" and "3.4" give "1.2_3.4".
            this.mFirmware.setText(this.currStation.getSysVersion() + "_" + this.currStation.getAppVersion());
            this.mModelName.setText(this.currStation.getProductName());
        }
    }

    @Override // android.view.View.OnClickListener
    @OnClick
    public void onClick(View view) {
        // 2131362069 closes the screen, 2131362119 saves the name, and any other id is ignored.
        int id = view.getId();
        if (id != 2131362069) {
            if (id == 2131362119) {
                if (this.currStation == null) {
                    return;
                }
                String name = this.mEtStationName.getText().toString();
                if (validName(name)) {
                    updateStationName(name);
                } else {
                    // An invalid name only shows a long toast; the screen stays open so the user
                    // can edit the name.
                    ToastHelper.showLongToast(2131952117);
                }
            }
        } else {
            finish();
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }
    }

    private boolean validName(String name) {
        // Rejects null and whitespace-only names. The name must then fully match 1 to 20
        // characters drawn from spaces, digits, ASCII letters, '+', '_', '-', whitespace, or the
        // CJK range written in the pattern. For example "Garage 2" passes, "Garage#2" fails on
        // '#', and any 21-character name fails.
        return name != null && !TextUtils.isEmpty(name.trim()) && name.matches("[ 0-9a-zA-Z+_\\-\\s一-龥]{1,20}");
    }

    private void updateStationName(final String name) {
        // An unchanged name skips the network call and closes the screen directly.
        if (!this.oldName.equals(name)) {
            // Progress is shown before the request is queued, and both callbacks hide it.
            showProgress();
            UpdateStationNameRequest request = new UpdateStationNameRequest(this.currStation, name);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override // api.RequestCallback
                public void onResponseSucceed(Response2 response2, Object data) {
                    if (BaseStationInfoActivity.this.currStation != null) {
                        BaseStationInfoActivity.this.currStation.setDeviceName(name);
                    }
                    BaseStationInfoActivity.this.hideProgress();
                    // The screen closes only after a success, so a failed rename leaves the user
                    // on this screen to try again.
                    BaseStationInfoActivity.this.finish();
                    BaseStationInfoActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                }

                @Override // api.RequestCallback
                public void onResponseFailed(Response2 response2, int errcode, String msg) {
                    BaseStationInfoActivity.this.hideProgress();
                    // Error code 20216 gets its own message and every other code gets a general
                    // one; neither is shown when popwindow is null.
                    if (errcode == 20216) {
                        if (BaseStationInfoActivity.this.popwindow != null) {
                            BaseStationInfoActivity.this.popwindow.showMessage(BaseStationInfoActivity.this.ly_include, 2131952205);
                        }
                    } else if (BaseStationInfoActivity.this.popwindow != null) {
                        BaseStationInfoActivity.this.popwindow.showMessage(BaseStationInfoActivity.this.ly_include, 2131952220);
                    }
                }
            }, request).build());
            return;
        }
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    private void hideProgress() {
        // Delegates to the inherited hideProgress(String) with an empty string.
        hideProgress("");
    }
}
