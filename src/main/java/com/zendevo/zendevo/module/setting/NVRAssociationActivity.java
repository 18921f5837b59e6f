/*
 * Shows and changes one camera setting through a single toggle, tb_nvr. create loads the current
 * camera from the application cache, binds the views, then calls getStreamFormat to read the
 * setting's state from the camera. A tap on the toggle either turns the setting off at once or, to
 * turn it on, first shows a confirmation dialog whose YES calls setMainStreamFormat(true). Reading
 * and writing both split on CommonUtils.isIpcUidNumeric. Numeric-UID cameras use
 * getNvrAssociation/setNvrAssociation with the handler number. Other cameras get text commands
 * through sendCommand, and a write there chains setMainStreamFormat into setSubStreamFormat. Every
 * callback null-checks tb_nvr before it sets the toggle from the outcome.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONObject;

import app.log.AppLog;

public class NVRAssociationActivity extends BaseActivity {
    /**
     * Command channel for every camera request. It is created in create, so the read and write
     * methods must not run before create.
     */
    private CameraCommands _ellaRaMethod;
    /**
     * Camera read from the cache in create. When it is null, getStreamFormat, setMainStreamFormat
     * and setSubStreamFormat return at once without sending anything.
     */
    private Camera camera;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tb_nvr)
    VariableToggleButton tb_nvr;

    private void initControl() {
        navigateTitle.setText(R.string.signal_configuration);
    }

    /**
     * Confirmation shown before the toggle is turned on. Only the YES button (bt_dialog_confirm)
     * logs "NVR_cont_on" and calls setMainStreamFormat(true). NO only dismisses, so the toggle
     * stays unchecked as onViewClicked left it.
     */
    private void streamSwitchingDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppConfirmDialog);
        dialog.setContentView(R.layout.dialog_prompt_confirmation);
        dialog.show();
        final TextView set1 = dialog.findViewById(R.id.bt_dialog_confirm);
        final TextView set2 = dialog.findViewById(R.id.bt_dialog_cancel);
        final TextView message = dialog.findViewById(R.id.tv_dialog_message);
        set1.setText(R.string.YES);
        // When themeStyle is 0 the YES text uses themeSelectColor; any other themeStyle value uses
        // themeGreen.
        set1.setTextColor(getResources().getColor((AppGlobals.appSetting.themeStyle == 0) ?
                                                      R.color.themeSelectColor : R.color.themeGreen));
        set2.setText(R.string.NO);
        message.setText(getString(R.string.stream_switch_to_sd_tip));
        set2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        set1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("NVR_cont_on", null, camera);
                setMainStreamFormat(true);
            }
        });
    }

    @Override
    public void create() {
        // The camera is read before binding, so it is already set when getStreamFormat runs at the
        // end of create.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        _ellaRaMethod = new EllaRaMethodImpl();

        setContentView(R.layout.activity_nvr_ipc_association);

        // Binding must come before initControl, which writes navigateTitle, and before
        // getStreamFormat, whose callbacks set tb_nvr.
        ButterKnife.bind(this);

        initControl();
        getStreamFormat();
    }

    /**
     * Reads the camera's current state into tb_nvr. When isIpcUidNumeric is true, getNvrAssociation
     * answers with a JSONObject. Otherwise the "cmd=getStreamFormat" request answers with text
     * that holds a <mainFormat> element.
     */
    public void getStreamFormat() {
        if (camera == null)
            return;

        // The progress shown here is hidden by whichever callback fires first.
        showProgress();
        if (CommonUtils.isIpcUidNumeric(camera)) {
            _ellaRaMethod.getNvrAssociation(camera.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {

                    hideProgress("");
                    // Example: {"enable":1} checks the toggle and {"enable":0} unchecks it. A
                    // reply whose "enable" is missing or null leaves the toggle as it is.
                    JSONObject obj = (JSONObject) result;
                    try {
                        if (!obj.isNull("enable")) {
                            int f = obj.getInt("enable");
                            if (tb_nvr != null) {
                                tb_nvr.setChecked(f == 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    // onComplete is handled here as a failure. It hides the progress and shows the
                    // network-failure message, but only while popwindow is non-null.
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.operation_fail_please_check_the_network);
                    }
                }

                @Override
                public void onProgress(Object result, int progress) {
                    // onProgress gets the same failure handling as onComplete.
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.operation_fail_please_check_the_network);
                    }
                }
            });
        } else {
            _ellaRaMethod.sendCommand(camera, "cmd=getStreamFormat", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    String res = result.toString();
                    AppLog.log("", "getStreamFormat" + res);
                    try {
                        // Only the first <mainFormat>...</mainFormat> pair is read. A reply
                        // without both tags leaves the toggle unchanged.
                        if (res.contains("<mainFormat>") && res.contains("</mainFormat>")) {
                            // 12 is the length of "<mainFormat>"
                            String format_string = res.substring(res.indexOf("<mainFormat>") + 12, res.indexOf("</mainFormat>"));

                            // Example: "<mainFormat>0</mainFormat>" yields "0", so the toggle is
                            // checked, while "2" or any other number unchecks it. Text that is not
                            // a plain integer throws NumberFormatException, which is caught below,
                            // and the toggle keeps its state.
                            int format = Integer.parseInt(format_string);

                            if (format == 0) {
                                if (tb_nvr != null) {
                                    tb_nvr.setChecked(true);
                                }
                            } else {
                                if (tb_nvr != null) {
                                    tb_nvr.setChecked(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.operation_fail_please_check_the_network);
                    }
                }

                @Override
                public void onProgress(Object result, int progress) {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.operation_fail_please_check_the_network);
                    }
                }
            });
        }

    }

    @Override
    public void destroy() {
    }

    @Override
    public void onBackPressedCompat() {
        super.onBackPressedCompat();
    }

    /**
     * Both clicks arrive through the debounced listeners that the view binding attaches.
     */
    @OnClick({ R.id.iv_home_page, R.id.tb_nvr })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_home_page:
                onBackPressedCompat();
                break;
            case R.id.tb_nvr:
                // Unchecked at click time means the user turned the setting off. The write goes
                // out at once, and "NVR_cont_off" is logged right after sending, before any reply.
                if (!tb_nvr.isChecked()) {
                    setMainStreamFormat(false);
                    AnalyticsTracker.getInstance().logCameraEvent("NVR_cont_off", null, camera);
                } else {
                    // Checked at click time is undone until the user confirms. Only YES in
                    // streamSwitchingDialog writes true, and the toggle becomes checked only in a
                    // success callback.
                    tb_nvr.setChecked(false);
                    streamSwitchingDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the toggle state to the camera. The numeric-UID path makes one setNvrAssociation call with
     * 1 or 0. The other path sets the main stream first and then the sub stream.
     */
    public void setMainStreamFormat(final boolean enable) {

        if (camera == null)
            return;

        if (CommonUtils.isIpcUidNumeric(camera)) {
            // onResult sets the toggle to enable. onComplete and onProgress both set it back to
            // !enable and report the failure through set_fail.
            _ellaRaMethod.setNvrAssociation(camera.getHandlerNO(), enable ? 1 : 0, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(enable);
                    }
                }

                @Override
                public void onComplete() {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enable);
                    }
                    set_fail();
                }

                @Override
                public void onProgress(Object result, int progress) {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enable);
                    }
                    set_fail();
                }
            });
        } else {
            // This is the same mapping that getStreamFormat reads back: true sends format 0 and
            // false sends format 2. Turning off therefore sends
            // "cmd=setMainStreamFormat&format=2".
            final int format = enable ? 0 : 2;
            showProgress();
            String cmd = "cmd=setMainStreamFormat&format=" + format;
            _ellaRaMethod.sendCommand(camera, cmd, new CommandCallback() {

                @Override
                public void onResult(Object result) {
                    // Progress is hidden here while setSubStreamFormat still has a request to
                    // make. The toggle is not updated until that second reply arrives.
                    hideProgress("");
                    String res = result.toString();
                    AppLog.log("", "setMainStreamFormat" + res);
                    // The sub stream is set only after the main-stream reply arrives, so a
                    // main-stream failure stops the chain before the second command.
                    setSubStreamFormat(enable);
                }

                @Override
                public void onComplete() {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enable);
                    }
                    set_fail();
                }

                @Override
                public void onProgress(Object result, int progress) {
                    // Unlike onComplete, onProgress reports the failure without reverting the
                    // toggle.
                    set_fail();
                }
            });
        }
    }

    /**
     * Second step of the non-numeric write, called from the onResult of setMainStreamFormat with
     * the same enable value and the same 0/2 format mapping. Only its onResult sets the toggle to
     * enable. onComplete reverts the toggle to !enable and reports failure, while onProgress only
     * reports failure.
     */
    public void setSubStreamFormat(final boolean enable) {

        if (camera == null)
            return;
        final int format = enable ? 0 : 2;
        String cmd = "cmd=setSubStreamFormat&format=" + format;
        _ellaRaMethod.sendCommand(camera, cmd, new CommandCallback() {

            @Override
            public void onResult(Object result) {
                hideProgress("");
                String res = result.toString();
                AppLog.log("", "setSubStreamFormat" + res);
                if (tb_nvr != null) {
                    tb_nvr.setChecked(enable);
                }
            }

            @Override
            public void onComplete() {
                if (tb_nvr != null) {
                    tb_nvr.setChecked(!enable);
                }
                set_fail();
            }

            @Override
            public void onProgress(Object result, int progress) {
                set_fail();
            }
        });

    }

    /**
     * Shared failure path for the writes: it hides any progress and shows set_failed when
     * popwindow exists.
     */
    public void set_fail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_failed);
        }
    }
}
