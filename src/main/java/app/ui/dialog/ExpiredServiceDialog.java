/*
 * Shows a non-cancelable 270dp dialog about a camera's cloud service that is running out or has
 * run out. It picks one of four content blocks from whether the service is AI and from its left
 * days. setupViews reads a per-camera build counter from AppPrefs, fills in the message, action
 * text and icon, wires the three buttons, and stores the counter plus one. Every button records a
 * per-camera closed flag through recordDismissal and then dismisses. The renew button also opens
 * ThirdWebActivity on a plan URL whose source tag depends on whether this is the first build for
 * that camera.
 */
package app.ui.dialog;

import app.prefs.AppPrefs;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

public class ExpiredServiceDialog extends Dialog {
    private View aiExpiredView;
    private View aiRenewView;
    public TextView actionText;
    Camera camera;
    public ImageView closeButton;
    public ImageView iconView;
    public TextView laterText;
    public TextView messageText;
    public Button renewButton;
    private View normalExpiredView;
    private View normalRenewView;
    CloudServiceExpiredInfo expiredInfo;
    boolean isAi;
    private View rootView;

    /**
     * camera and expiredInfo must be non-null and assigned before setupViews runs, because it
     * dereferences both.
     */
    public ExpiredServiceDialog(Context context, int theme, CloudServiceExpiredInfo expiredInfo, Camera camera2) {
        super(context, theme);
        this.expiredInfo = expiredInfo;
        this.camera = camera2;
        this.rootView = View.inflate(getContext(), R.layout.expired_service_dialog, null);
        // setupViews works only on the inflated rootView, so it can run before the view is set as
        // content.
        setupViews();
        // With cancel disabled, neither the back key nor an outside tap closes it, so the user
        // leaves through a button, and each button writes the closed flag.
        setCancelable(false);
        setContentView(this.rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (270.0f * CommonUtils.getScreenDensity(getContext()));
        dialogWindow.setAttributes(lp);
        // Logged on every construction of the dialog.
        AnalyticsTracker.getInstance().logCameraEvent("Live_ExpiredPopup", null, camera2);
    }

    private void setupViews() {
        AppPrefs appPrefs = new AppPrefs(this.getContext());
        String deviceMac = this.camera.getMacAddr();
        // Counts how many times this dialog has been built for the camera's MAC. It is read before
        // the increment at the end of this method, so 0 means the first build.
        int closeCount = appPrefs.getIntValue("close_service_expired_count_" + deviceMac, 0);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.close_button);
        this.renewButton = (Button) this.rootView.findViewById(R.id.btn_renew);
        this.messageText = (TextView) this.rootView.findViewById(R.id.message);
        this.actionText = (TextView) this.rootView.findViewById(R.id.action_text);
        this.laterText = (TextView) this.rootView.findViewById(R.id.txt_later);
        this.normalRenewView = this.rootView.findViewById(R.id.ll_normal_renew_content);
        this.normalExpiredView = this.rootView.findViewById(R.id.ll_normal_expired_content);
        this.aiRenewView = this.rootView.findViewById(R.id.ll_renew_content);
        this.aiExpiredView = this.rootView.findViewById(R.id.ll_expired_content);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.ic_icon);
        this.isAi = this.expiredInfo.isAiService();
        String adString;
        // Unit is chosen from expireDays: 1 gives R.string.dayu, and any other value, including 0,
        // gives R.string.days.
        if (this.expiredInfo.getExpireDays() == 1) {
            adString = ZendevoApplication.getInstance().getString(R.string.dayu);
        } else {
            adString = ZendevoApplication.getInstance().getString(R.string.days);
        }
        // Each path hides both blocks of the other kind and makes one of its own visible. The
        // remaining block of its own kind keeps the layout's visibility.
        if (isAi) {
            normalExpiredView.setVisibility(View.GONE);
            normalRenewView.setVisibility(View.GONE);
            String text;
            // Left days below EExpiredRule.ZERO's value select the warning icon and the expiring
            // message; any other value selects the error icon and the expired message.
            // recordDismissal uses the same test to pick its key.
            if (EExpiredRule.ZERO.value() > this.expiredInfo.getLeftDays()) {
                this.aiExpiredView.setVisibility(View.VISIBLE);
                text = getContext().getResources().getString(R.string.cloud_service_expiring_will_be_downgraded_message, new Object[]{this.camera.getDeviceName(), "" + this.expiredInfo.getExpireDays(), " " + adString});
                this.messageText.setText(text);
                this.actionText.setText(R.string.cloud_service_expiring_keep_ai_features);
                this.iconView.setImageResource(R.drawable.ic_tip_warning);
            } else {
                this.aiRenewView.setVisibility(View.VISIBLE);
                text = getContext().getResources().getString(R.string.cloud_service_expired_will_be_downgraded_message, new Object[]{this.camera.getDeviceName(), "" + this.expiredInfo.getExpireDays(), adString});
                this.messageText.setText(text);
                this.actionText.setText(R.string.cloud_service_expireding_open);
                this.iconView.setImageResource(R.drawable.ic_tip_error);
            }
        } else {
            aiRenewView.setVisibility(View.GONE);
            aiExpiredView.setVisibility(View.GONE);
            // Same left-days test as the AI path. Below the ZERO value the renew block shows with
            // a warning icon; otherwise the expired block shows with an error icon.
            if (EExpiredRule.ZERO.value() > this.expiredInfo.getLeftDays()) {
                this.normalRenewView.setVisibility(View.VISIBLE);
                this.actionText.setText(R.string.renew_now);
                String text = getContext().getResources().getString(R.string.expiring_dialog_msg2, new Object[]{this.camera.getDeviceName(), "" + this.expiredInfo.getExpireDays(), adString});
                this.messageText.setText(text);
                this.iconView.setImageResource(R.drawable.ic_tip_warning);
            } else {
                this.normalExpiredView.setVisibility(View.VISIBLE);
                this.actionText.setText(2131952275);
                String text = getContext().getResources().getString(R.string.expired_dialog_msg2, new Object[]{this.camera.getDeviceName(), "" + this.expiredInfo.getExpireDays(), adString});
                this.messageText.setText(text);
                this.iconView.setImageResource(R.drawable.ic_tip_error);
            }
        }
        // In the CN zone all four blocks are hidden, whatever the branch above chose.
        if (CommonUtils.isCnZone()) {
            normalExpiredView.setVisibility(View.GONE);
            normalRenewView.setVisibility(View.GONE);
            aiRenewView.setVisibility(View.GONE);
            aiExpiredView.setVisibility(View.GONE);
        }
        this.laterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpiredServiceDialog.this.recordDismissal();
                ExpiredServiceDialog.this.dismiss();
            }
        });
        this.renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                AnalyticsTracker.getInstance().logCameraEvent("Live_ExpiredPopup_Renew", null, camera);
                // The flag is written and the dialog dismissed before the page opens.
                ExpiredServiceDialog.this.recordDismissal();
                ExpiredServiceDialog.this.dismiss();
                if (ExpiredServiceDialog.this.isAi) {
                    Intent intent = new Intent();
                    // closeCount was read before this build's increment. The first build for a
                    // camera tags the URL PlanPage_PV_10 and every later one PlanPage_PV_11; e.g.
                    // a stored count of 2 gives PlanPage_PV_11.
                    if (closeCount == 0) {
                        url = CommonUtils.buildGenerativeAiUrlWithSource(ExpiredServiceDialog.this.camera, "PlanPage_PV_10");
                    } else {
                        url = CommonUtils.buildGenerativeAiUrlWithSource(ExpiredServiceDialog.this.camera, "PlanPage_PV_11");
                    }
                    intent.putExtra("extar_third_web_tittle", ExpiredServiceDialog.this.getContext().getString(R.string.upgrade_now));
                    intent.setClass(ExpiredServiceDialog.this.getContext(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    ExpiredServiceDialog.this.getContext().startActivity(intent);
                } else {
                    // Only the non-AI path puts the camera in the application cache under
                    // Constant.paymentCameraKey before the URL is built.
                    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, ExpiredServiceDialog.this.camera);
                    if (closeCount == 0) {
                        url = CommonUtils.getSmartServiceUrlFrom(ExpiredServiceDialog.this.camera, "PlanPage_PV_10");
                    } else {
                        url = CommonUtils.getSmartServiceUrlFrom(ExpiredServiceDialog.this.camera, "PlanPage_PV_11");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", ExpiredServiceDialog.this.getContext().getString(R.string.upgrade_now));
                    intent.setClass(ExpiredServiceDialog.this.getContext(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    ExpiredServiceDialog.this.getContext().startActivity(intent);
                }
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpiredServiceDialog.this.recordDismissal();
                ExpiredServiceDialog.this.dismiss();
            }
        });
        // Written once per build, not per button press. A stored 0 becomes 1 here even if the user
        // never taps anything.
        new AppPrefs(getContext()).putIntByKey("close_service_expired_count_" + deviceMac, closeCount + 1);
    }

    /**
     * Writes true under one of two per-MAC keys: "close_service_expired_" when left days are below
     * EExpiredRule.ZERO's value, and "close_service_expires_" otherwise.
     */
    private void recordDismissal() {
        if (EExpiredRule.ZERO.value() > this.expiredInfo.getLeftDays()) {
            new AppPrefs(getContext()).putBooleanByName("close_service_expired_" + this.camera.getMacAddr(), true);
        } else {
            new AppPrefs(getContext()).putBooleanByName("close_service_expires_" + this.camera.getMacAddr(), true);
        }
    }
}
