/*
 * Shows the QR invitation made by ShareWithQRCodeActivity and can request a new one. The extras
 * supply the invitation content and expiry, plus the device MAC, permission string and day count
 * needed to repeat the request. generateQRCode turns the content into a URL, encodes it off the UI
 * thread and then shows the image and expiry text on the UI thread. The done button sends the same
 * invitation request again, stores the returned content and expiry over the current values, and
 * regenerates the code.
 */
package com.zendevo.zendevo.module.setting;

import app.ui.dialog.ConfigurableDialog;

import app.util.CommonUtils;
import app.util.TimeUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import com.lanrotro.QrCodeEncoder;

import org.json.JSONObject;

import app.request.InviteGenQrCodeRequest;

import api.ApiUrls;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class ShareWithQRCodeDetailActivity extends BaseActivity {

    @BindView(2131364186)
    TextView navigate_title;
    @BindView(2131364791)
    ImageView iv_scan_generate_qr;
    @BindView(2131365271)
    TextView tv_qr_code_expired;
    @BindView(2131364939)
    TextView tv_share_by_qr_code_tip;

    /**
     * Written by the executor task and read by the UI-thread runnable that it posts.
     */
    private Bitmap bitmap;
    private String qrCodeContent;
    /**
     * Shown only when above zero; the done-button reply can replace it.
     */
    private long expiredTime;
    private int mDeviceType;
    private String ipc_mac;
    private String qr_code_shared_permission;
    /**
     * Kept only to rebuild the invitation request in performShare.
     */
    private int qr_code_shared_days;
    private float mDensity;

    @Override
    public void create() {
        setContentView(2131559298);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        mDensity = getDensity(this);
        navigate_title.setText(2131954716);
        Bundle args = getIntent().getExtras();
        // Without extras, every field keeps its default, and generateQRCode still runs with null
        // content.
        if (args != null) {
            qrCodeContent = args.getString("qr_code_content");
            expiredTime = args.getLong("qr_code_expired_time");
            mDeviceType = args.getInt("device_type");
            ipc_mac = args.getString("qr_code_ipc_mac");
            qr_code_shared_permission = args.getString("qr_code_shared_permission");
            qr_code_shared_days = args.getInt("qr_code_shared_days");
        }
        tv_share_by_qr_code_tip.setText(2131954671);
        generateQRCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_navigate_back, R.id.tv_share_setting_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.tv_share_setting_done:
                performShare();
                break;
        }
    }

    private void performShare() {
        // Does nothing when the MAC or permission string is empty, which includes the empty
        // permission string the first screen sends when it cannot build the JSON.
        if (TextUtils.isEmpty(ipc_mac) || TextUtils.isEmpty(qr_code_shared_permission)) return;
        // Uses the same arguments as ShareWithQRCodeActivity.performShare; the type code is "2"
        // only for an NVR device type.
        InviteGenQrCodeRequest inviteGenQrCodeRequest = new InviteGenQrCodeRequest(ipc_mac, qr_code_shared_permission, qr_code_shared_days, mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                String body = (String) object;
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject jo = new JSONObject(body);
                        // Keys that are missing keep their previous values, and generateQRCode
                        // runs even when parsing fails, so a partial reply redraws with whatever
                        // values are now stored.
                        if (!jo.isNull("msg")) qrCodeContent = jo.getString("msg");
                        if (!jo.isNull("time")) expiredTime = jo.getLong("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logError("", e.getMessage());
                    }
                    generateQRCode();
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                // Handles failure codes exactly as the first screen does: a dialog for the two
                // known codes and a toast of the server message otherwise.
                switch (i) {
                    case 20301:
                        showDialogTip(getString(2131951657));
                        break;
                    case 20311:
                        showDialogTip(getString(2131951656));
                        break;
                    default:
                        ToastHelper.showTextToast(s);
                }
            }
        }, inviteGenQrCodeRequest).build(), "ShareToUserEntity");
    }

    private void generateQRCode() {
        // If the URL comes back empty, nothing is encoded, and the image and expiry text stay as
        // they were.
        String url = ApiUrls.shareInvitationUrl(CommonUtils.isComZone(), qrCodeContent);
        if (!TextUtils.isEmpty(url)) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // The side length in pixels is AppGlobals.screenWidth minus 31 dp. Encoding
                    // runs on the shared executor, and the result is applied on the UI thread.
                    int qr_weight = AppGlobals.screenWidth - CommonUtils.dpToPx(ShareWithQRCodeDetailActivity.this, 31.0F);
                    bitmap = QrCodeEncoder.encode(url, qr_weight, qr_weight);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result from the encoder leaves the previous image in place.
                            if (bitmap != null) iv_scan_generate_qr.setImageBitmap(bitmap);
                            if (expiredTime > 0)
                                tv_qr_code_expired.setText(getString(2131954669, TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", expiredTime)));
                        }
                    });
                }
            });
        }
    }

    /**
     * Same one-button message dialog as in ShareWithQRCodeActivity: 320 dp wide, icon hidden, and
     * dismissed by its button.
     */
    public void showDialogTip(String tip) {
        final ConfigurableDialog confirmdia = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_message, tip).create();
        confirmdia.setViewVisibility(R.id.iv_message, View.GONE);
        confirmdia.setOnClickListener(R.id.confirm_btn, view -> confirmdia.dismiss());
        confirmdia.show();
    }

}
