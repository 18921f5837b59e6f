/*
 * Fourth wizard screen, reached only when step 3's server check returned a Serialinfo offer. It
 * shows the offer's description, channel count, capacity and duration, with the value part of each
 * line in bold. Confirming starts a chain of three asynchronous steps: grant the free service,
 * query the station's valid grant, then activate cloud recording. Any failure along the way also
 * ends on the live video screen, as does the skip button.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.R;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;

import app.request.IpcValidGrantRequest;
import app.request.GrantBpiFreeRequest;

import api.CloudRecordActivator;
import api.ResultCallback;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class SettingWizardStep4Activity extends BaseActivity implements View.OnClickListener {
    private BaseStation mBaseStation;

    @BindView(2131364186)
    TextView mNavigateTitle;

    /**
     * Comes from the "serialinfo" intent extra; when it is absent the detail texts are left as the
     * layout defines them.
     */
    private Serialinfo mSerialinfo;

    @BindView(2131365356)
    TextView mTvFreeServiceDetail1;

    @BindView(2131365357)
    TextView mTvFreeServiceDetail2;

    @BindView(2131365358)
    TextView mTvFreeServiceDetail3;

    @BindView(2131365359)
    TextView mTvFreeServiceTittle;

    /**
     * Last step of the activation chain; it hides progress only on failure. Either result opens
     * the live video screen.
     */
    private void activateGrant(BaseStation baseStation) {
        CloudRecordActivator cloudRecordActivator = new CloudRecordActivator();
        cloudRecordActivator.activateCloudRecord(baseStation, new ResultCallback() {

            @Override
            public void onFailure() {
                SettingWizardStep4Activity.this.hideProgress(0);
                ActivityUtils.startActivity(SettingWizardStep4Activity.this, BpiLiveVideoActivity.class, true);
            }

            @Override
            public void onSuccess() {
                ActivityUtils.startActivity(SettingWizardStep4Activity.this, BpiLiveVideoActivity.class, true);
            }
        });
        // Sent with a null callback, so its result has no effect on navigation.
        cloudRecordActivator.activateRichMedia(baseStation, false, null);
    }

    /**
     * Step one of the chain. Without a base station it returns at once and no request is made.
     */
    private void performActive() {
        if (this.mBaseStation == null)
            return;
        GrantBpiFreeRequest grantBpiFreeRequest = new GrantBpiFreeRequest(this.mBaseStation.getMacAddr());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
                SettingWizardStep4Activity.this.hideProgress(0);
                ActivityUtils.startActivity(SettingWizardStep4Activity.this, BpiLiveVideoActivity.class, true);
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // A successful grant moves on to the validity query.
                if (SettingWizardStep4Activity.this.mBaseStation != null)
                    SettingWizardStep4Activity.this.queryStationValidGrant(SettingWizardStep4Activity.this.mBaseStation);
            }
        },grantBpiFreeRequest).getRequest(), "grant_bpi_free");
    }

    /**
     * Each line is a label string followed by a value, and the span marks the value part, from the
     * label's length to the end.
     */
    private void refreshUI() {
        this.mTvFreeServiceTittle.setText(this.mSerialinfo.getSerialDesc());
        String ipcSpaceString = getResources().getString(2131954808);
        SpannableString spannableString1 = new SpannableString(ipcSpaceString + this.mSerialinfo.getChannelCount());
        // StyleSpan(1) is Typeface.BOLD and flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
        spannableString1.setSpan(new StyleSpan(1), ipcSpaceString.length(), spannableString1.length(), 18);
        this.mTvFreeServiceDetail1.setText((CharSequence)spannableString1);
        String str = getResources().getString(2131954819);
        // Capacity is divided by 1024 in integer arithmetic before "GB" is appended, for example
        // 2048 gives "2GB" and 1500 gives "1GB".
        SpannableString spannableString2 = new SpannableString(str + (this.mSerialinfo.getCapacity() / 1024) + "GB");
        spannableString2.setSpan(new StyleSpan(1), str.length(), spannableString2.length(), 18);
        this.mTvFreeServiceDetail2.setText((CharSequence)spannableString2);
        str = getResources().getString(2131954611);
        // Offers that are not marked free show a duration in 30-unit blocks. Example: grant value
        // "90" gives 3, which takes the second (plural) string. "45" gives 1, which takes the
        // first. A grant value that is not numeric throws NumberFormatException.
        if (this.mSerialinfo.getFree() != 1) {
            int i = Integer.parseInt(this.mSerialinfo.getGrantValue());
            spannableString2 = new SpannableString(str + i / 30 + getString((i / 30 < 2) ? 2131953550 : 2131953551));
        } else {
            // A free value of 1 shows a fixed label instead of a computed duration.
            spannableString2 = new SpannableString(str + getResources().getString(2131954801));
        }
        spannableString2.setSpan(new StyleSpan(1), str.length(), spannableString2.length(), 18);
        this.mTvFreeServiceDetail3.setText((CharSequence)spannableString2);
    }

    @Override
    public void create() {
        setContentView(2131558615);
        ButterKnife.bind(this);
        this.mNavigateTitle.setText(getString(2131954665));
        this.mBaseStation = AppGlobals.currentBaseStation;
        // The key must match the one step 3 puts in the extras.
        this.mSerialinfo = (Serialinfo)getIntent().getSerializableExtra("serialinfo");
        if (this.mSerialinfo != null)
            refreshUI();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick({2131362069, 2131365066, 2131362105})
    public void onClick(View view) {
        // The skip view goes straight to live video. The confirm view shows progress before the
        // activation chain runs, and the chain's failure paths hide it again.
        switch (view.getId()) {
            default:
                return;
            case 2131365066:
                ActivityUtils.startActivity(this, BpiLiveVideoActivity.class, true);
                return;
            case 2131362105:
                showProgress();
                performActive();
                return;
            case 2131362069:
                break;
        }
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Step two of the chain; only a successful query goes on to activateGrant.
     */
    public void queryStationValidGrant(final BaseStation baseStation) {
        if (baseStation == null)
            return;
        IpcValidGrantRequest ipcValidGrantRequest = new IpcValidGrantRequest(baseStation);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
                SettingWizardStep4Activity.this.hideProgress(0);
                ActivityUtils.startActivity(SettingWizardStep4Activity.this, BpiLiveVideoActivity.class, true);
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // baseStation is the effectively final parameter captured by this callback, not
                // the field.
                if (baseStation != null)
                    SettingWizardStep4Activity.this.activateGrant(baseStation);
            }
        },ipcValidGrantRequest).getRequest(), "querry_station_grant");
    }
}
