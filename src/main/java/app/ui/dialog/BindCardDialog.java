/*
 * Shows a bottom-anchored dialog, 40dp narrower than the screen, that offers a renewal page for a
 * bound card. Both constructors inflate the same layout and size, place and animate the window the
 * same way. Both wire an action button that opens ThirdWebActivity with the info's platform URL,
 * or shows a toast when there is no URL. The shorter constructor shows fixed title and bullet
 * text. The one that also takes a Camera picks its texts from the BindCardInfo state, and its
 * close button can store a per-camera flag before dismissing.
 */
package app.ui.dialog;

import app.prefs.AppPrefs;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;

public class BindCardDialog extends Dialog {
    Camera camera;
    BindCardInfo cardInfo;
    private Button actionButton;
    private ImageView closeButton;
    private TextView line1Text;
    private TextView line2Text;
    private View rootView;
    private TextView titleText;

    /**
     * Shows the generic texts: a title formatted with the argument "20" and two bullet lines. Its
     * close button just dismisses.
     */
    public BindCardDialog(final Activity activity, int i, final BindCardInfo info) {
        super(activity, i);
        cardInfo = info;
        float density = CommonUtils.getScreenDensity(getContext());
        // Taps outside the window do not close it, so the close button is the on-screen way out.
        setCanceledOnTouchOutside(false);
        rootView = View.inflate(getContext(), R.layout.dialog_bindcard, null);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is AppGlobals.screenWidth minus 40dp. For example, 1080 at density 3.0 gives
        // 1080 - 120 = 960px.
        params.width = (int) (((float) AppGlobals.screenWidth) - (40.0f * density));
        actionButton = (Button) rootView.findViewById(R.id.btn_recharge);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null info or an empty platform URL no page opens and a toast appears
                // instead. The return keeps the toast from also showing after a successful launch.
                if (info != null && !TextUtils.isEmpty(info.getPlatformUrl())) {
                    HashMap extras = new HashMap();
                    // The extras carry the page title and the target URL under the same keys that
                    // ExpiredServiceDialog and WebDialog pass to ThirdWebActivity.
                    extras.put("extar_third_web_tittle", ZendevoApplication.getInstance().getString(R.string.support_renew_service_title));
                    extras.put("redirectUrl", info.getPlatformUrl());
                    ActivityUtils.startActivityWithExtras(activity, ThirdWebActivity.class, false, extras);
                    return;
                }
                ToastHelper.showToast(R.string.no_bindcard_information);
            }
        });
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        titleText = (TextView) rootView.findViewById(R.id.txt_recharge_time);
        line1Text = (TextView) rootView.findViewById(R.id.txt_recharge_content1);
        line2Text = (TextView) rootView.findViewById(R.id.txt_recharge_content2);
        // This constructor always shows the second bullet; the other one sets it visible only on
        // the expired-SIM path.
        line2Text.setVisibility(View.VISIBLE);
        titleText.setText(getContext().getResources().getString(2131953921, "20"));
        line1Text.setText("• " + activity.getString(2131953922));
        line2Text.setText("• " + activity.getString(2131953923));
        window.setGravity(Gravity.BOTTOM);
        // The width set on params earlier reaches the window only through this setAttributes call.
        window.setAttributes(params);
        getWindow().setWindowAnimations(R.style.CloseDialog);
    }

    /**
     * Chooses its texts from info; when info is null the layout's own texts stay in place. camera
     * may be null, in which case the close button never writes the preference.
     */
    public BindCardDialog(final Activity activity, int i, final BindCardInfo info, Camera camera2) {
        super(activity, i);
        cardInfo = info;
        camera = camera2;
        float density = CommonUtils.getScreenDensity(getContext());
        setCanceledOnTouchOutside(false);
        rootView = View.inflate(getContext(), R.layout.dialog_bindcard, null);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (((float) AppGlobals.screenWidth) - (40.0f * density));
        actionButton = (Button) rootView.findViewById(R.id.btn_recharge);
        // A final local copy, so that the close listener can capture the camera passed in.
        final Camera camera3 = camera;
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null && !TextUtils.isEmpty(info.getPlatformUrl())) {
                    HashMap extras = new HashMap();
                    extras.put("extar_third_web_tittle", ZendevoApplication.getInstance().getString(R.string.support_renew_service_title));
                    extras.put("redirectUrl", info.getPlatformUrl());
                    ActivityUtils.startActivityWithExtras(activity, ThirdWebActivity.class, false, extras);
                    return;
                }
                ToastHelper.showToast(R.string.no_bindcard_information);
            }
        });
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        // Created once here and reused by the close listener on every tap.
        final AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored under the camera's MAC only for a new SIM card whose
                // experience package state is not 2, which is the same case that shows the expired
                // tips below. State 2 and older cards close without writing it.
                if (info != null && info.isNewSimCard() && info.getExperiencePackageState() != 2 && camera3 != null) {
                    appPrefs.set4gTrafficExperienceClose(camera3.getMacAddr(), true);
                }
                dismiss();
            }
        });
        titleText = (TextView) rootView.findViewById(R.id.txt_recharge_time);
        line1Text = (TextView) rootView.findViewById(R.id.txt_recharge_content1);
        line2Text = (TextView) rootView.findViewById(R.id.txt_recharge_content2);
        // There are four cases. A new SIM with package state 2 gets the no-package title. Any
        // other new-SIM state gets the expired title and two tips. An older card with a positive
        // countdown gets the days left. Anything else gets the no-package title.
        if (info != null) {
            String unit;
            if (info.isNewSimCard()) {
                if (info.getExperiencePackageState() == 2) {
                    titleText.setText(activity.getString(R.string.sim_status_no_package));
                    line1Text.setText(R.string.bind_sim_card_error_2);
                } else {
                    line2Text.setVisibility(View.VISIBLE);
                    titleText.setText(activity.getString(R.string.sim_status_expired));
                    line1Text.setText("• " + activity.getString(R.string.sim_status_expired_tip1));
                    line2Text.setText("• " + activity.getString(R.string.sim_status_expired_tip2));
                }
            } else if (info.getExpirationCountdown() > 0) {
                // The singular unit is used only for exactly one day. expireDays 1 gives
                // R.string.dayu, while 0, 3 or any other value gives R.string.days. The count
                // shown comes from getExpireDays, not from the countdown that chose this branch.
                if (info.getExpireDays() == 1) {
                    unit = ZendevoApplication.getInstance().getString(R.string.dayu);
                } else {
                    unit = ZendevoApplication.getInstance().getString(R.string.days);
                }
                titleText.setText(getContext().getResources().getString(R.string.sim_status_will_expire2, new Object[]{"" + info.getExpireDays(), unit}));
                line1Text.setText(2131954084);
            } else {
                titleText.setText(activity.getString(R.string.sim_status_no_package));
                line1Text.setText("• " + activity.getString(R.string.bind_sim_card_error_2));
            }
        }
        // As in the other constructor, the changed params take effect only when set back on the
        // window.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        getWindow().setWindowAnimations(R.style.CloseDialog);
    }
}
