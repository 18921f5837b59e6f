/*
 * Shows and edits which of three device features are enabled, kept as bits 0, 1 and 2 of one
 * integer status that is read from and written to a camera. setup stores the camera, creates the
 * command sender and fetches the status with cmd=getPirEnableStatus. The value in the reply's
 * status tag is split into stateFlag0, stateFlag1 and stateFlag2, and the images are redrawn. Each
 * button click flips one bit in both status and its flag, then sends cmd=setPirEnableStatus with
 * the whole value. The onComplete and onProgress callbacks report failure and flip the same bit
 * back. updateImages picks the center drawable from the eight flag combinations for the current
 * scale and theme, and lights the bottom image when any flag is set.
 */
package com.zendevo.zendevo.module.setting.view;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;

import app.log.LogUtil;

import app.station.view.DeviceInfoView;

public class MotionZonesFloodlightView extends LinearLayout implements View.OnClickListener {
    View rootView;
    ImageView centerImage;
    ImageView bottomImage;
    LinearLayout dialLayout;
    Button buttonAll;
    Button buttonMotion;
    Button buttonLight1;
    Button buttonLight2;
    /**
     * Whole bitmask sent to the camera. It is kept in step with the three flags by adding or
     * subtracting each bit's weight: 1, 2 or 4.
     */
    int status;
    /**
     * Mirror of bit 0 of status, toggled by the motion button.
     */
    int stateFlag0;
    /**
     * Mirror of bit 1 of status, toggled by the light2 button.
     */
    int stateFlag1;
    /**
     * Mirror of bit 2 of status, toggled by the light1 button.
     */
    int stateFlag2;
    /**
     * Created only in setup. Before setup, camera is also null, so both command methods return
     * without sending.
     */
    private CameraCommands commandSender;
    /**
     * Receives failure notices from both command callbacks; it may be null, so every use is
     * guarded.
     */
    DeviceInfoView callback;
    private Camera camera;
    int scale = 0;//0:0levelZone 1:1levelZone 2:2levelZone

    public MotionZonesFloodlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_motion_zones_floodlight, this, true);
        bottomImage = rootView.findViewById(R.id.image_bottom);
        centerImage = rootView.findViewById(R.id.image_center);
        dialLayout = rootView.findViewById(R.id.dial_layer);
        buttonAll = rootView.findViewById(R.id.button_all);
        buttonMotion = rootView.findViewById(R.id.button_motion);
        buttonLight1 = rootView.findViewById(R.id.button_light1);
        buttonLight2 = rootView.findViewById(R.id.button_light2);
        buttonAll.setOnClickListener(this);
        buttonMotion.setOnClickListener(this);
        buttonLight1.setOnClickListener(this);
        buttonLight2.setOnClickListener(this);
        // Rotates the dial layer that holds the buttons by 45 degrees.
        dialLayout.setRotation((float) 45);
    }

    /**
     * Scale values other than 0, 1 or 2 leave both images as they are.
     */
    private void updateImages() {
        if (scale == 2) {
            updateImagesScale2();
        } else if (scale == 1) {
            updateImagesScale1();
        } else if (scale == 0) {
            updateImagesScale0();
        }
    }

    private void updateImagesScale0() {
        if (centerImage != null && bottomImage != null) {
            // Each branch maps one flag combination to a drawable, taking the dark variant when
            // themeStyle is 0 and the white one otherwise. The eight branches cover every case
            // only while each flag is 0 or 1.
            if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_big_dark : R.drawable.img_tb_big_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d1_dark : R.drawable.img_tb_d1_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d7_dark : R.drawable.img_tb_d7_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d6_dark : R.drawable.img_tb_d6_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d4_dark : R.drawable.img_tb_d4_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d3_dark : R.drawable.img_tb_d3_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d2_dark : R.drawable.img_tb_d2_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_d5_dark : R.drawable.img_tb_d5_white);
            }
            // The bottom image is plain only when all three flags are 0, as with status 0; any set
            // bit, as with status 4, shows the lit wall image.
            if (stateFlag2 == 0 && stateFlag1 == 0 && stateFlag0 == 0) {
                bottomImage.setImageResource(R.drawable.icon_wall);
            } else {
                bottomImage.setImageResource(R.drawable.icon_wall_light);
            }
        }
    }

    private void updateImagesScale1() {
        if (centerImage != null && bottomImage != null) {
            // Same combinations as scale 0, but mapped to the img_tb_new drawables. All-off still
            // shares the big image.
            if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_big_dark : R.drawable.img_tb_big_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d7_dark : R.drawable.img_tb_new_d7_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d4_dark : R.drawable.img_tb_new_d4_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d3_dark : R.drawable.img_tb_new_d3_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d1_dark : R.drawable.img_tb_new_d1_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d0_dark : R.drawable.img_tb_new_d0_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d2_dark : R.drawable.img_tb_new_d2_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d5_dark : R.drawable.img_tb_new_d5_white);
            }
            if (stateFlag2 == 0 && stateFlag1 == 0 && stateFlag0 == 0) {
                bottomImage.setImageResource(R.drawable.icon_wall);
            } else {
                bottomImage.setImageResource(R.drawable.icon_wall_light);
            }
        }
    }

    private void updateImagesScale2() {
        if (centerImage != null && bottomImage != null) {
            // Scale 2 uses the level2 drawables for single and paired flags, and a new_d6 drawable
            // when all three flags are on.
            if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_big_dark : R.drawable.img_tb_big_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_new_d6_dark : R.drawable.img_tb_new_d6_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d1_dark : R.drawable.img_tb_level2_d1_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d0_dark : R.drawable.img_tb_level2_d0_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d2_dark : R.drawable.img_tb_level2_d2_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 0 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d3_dark : R.drawable.img_tb_level2_d3_white);
            } else if (stateFlag0 == 0 && stateFlag1 == 1 && stateFlag2 == 1) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d5_dark : R.drawable.img_tb_level2_d5_white);
            } else if (stateFlag0 == 1 && stateFlag1 == 1 && stateFlag2 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_level2_d4_dark : R.drawable.img_tb_level2_d4_white);
            }
            if (stateFlag2 == 0 && stateFlag1 == 0 && stateFlag0 == 0) {
                bottomImage.setImageResource(R.drawable.icon_wall);
            } else {
                bottomImage.setImageResource(R.drawable.icon_wall_light);
            }
        }
    }

    /**
     * Must be called before any command can be sent, and it starts the first status fetch itself.
     */
    public void setup(Camera camera, DeviceInfoView callback) {
        this.camera = camera;
        this.callback = callback;
        commandSender = new EllaRaMethodImpl();
        getPirEnableStatus();
    }

    public void getPirEnableStatus() {
        if (camera == null) {
            return;
        }
        commandSender.sendCommand(camera, "cmd=getPirEnableStatus", new CommandCallback() {
            @Override
            public void onResult(Object value) {
                String tmp = value.toString();
                LogUtil.logError("", "getPirEnableStatus" + tmp);
                try {
                    if (tmp.contains("<status>") && tmp.contains("</status>")) {
                        // The value is taken between the tags, and 8 is the length of "<status>".
                        // For a reply containing <status>5</status>, status becomes 5, binary 101,
                        // and getBit is asked for its bits 2, 1 and 0. A non-numeric value throws,
                        // the catch below swallows it, and the earlier state and images stay
                        // untouched.
                        status = Integer.parseInt(tmp.substring(tmp.indexOf("<status>") + 8, tmp.indexOf("</status>")));
                        stateFlag2 = CommonUtils.getBit(status, 2);
                        stateFlag1 = CommonUtils.getBit(status, 1);
                        stateFlag0 = CommonUtils.getBit(status, 0);
                        updateImages();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete() {
                // Both non-result callbacks report a failed fetch to the callback; the flags keep
                // their previous values.
                if (callback != null) {
                    callback.failed_get_device_info();
                }
            }

            @Override
            public void onProgress(Object payload, int progress) {
                if (callback != null) {
                    callback.failed_get_device_info();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_motion:
                // Adding or subtracting the bit's weight equals flipping the bit, because the flag
                // records whether it is set; for example, status 5 with stateFlag0 at 1 becomes 4.
                // The state changes before the command is sent, and the failure path undoes it.
                if (stateFlag0 == 1) {
                    stateFlag0 = 0;
                    status = status - 1;
                } else {
                    stateFlag0 = 1;
                    status = status + 1;
                }
                setPirEnableStatus(3);
                break;
            case R.id.button_light1:
                // Light1 owns bit 2, weight 4, and passes flag 1 so the failure path knows which
                // bit to undo; for example, status 1 becomes 5.
                if (stateFlag2 == 1) {
                    stateFlag2 = 0;
                    status = status - (int) Math.pow(2, 2);
                } else {
                    status = status + (int) Math.pow(2, 2);
                    stateFlag2 = 1;
                }
                setPirEnableStatus(1);
                break;
            case R.id.button_light2:
                // Light2 owns bit 1, weight 2, and the failure path undoes it through flag 2.
                if (stateFlag1 == 1) {
                    status = status - (int) Math.pow(2, 1);
                    stateFlag1 = 0;
                } else {
                    status = status + (int) Math.pow(2, 1);
                    stateFlag1 = 1;
                }
                setPirEnableStatus(2);
                break;
        }
    }

    /**
     * flag names the bit the click changed: 1 for bit 2, 2 for bit 1, 3 for bit 0. The status sent
     * is the value after the toggle.
     */
    public void setPirEnableStatus(final int flag) {
        if (this.camera == null) {
            return;
        }
        // The command carries the whole bitmask, so all three features are written together, not
        // just the one that was clicked.
        String cmd = "cmd=setPirEnableStatus&status=" + status;
        commandSender.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object value) {
                LogUtil.logError("", "setPirEnableStatus" + value.toString());
                // A result keeps the toggled state and only redraws.
                updateImages();
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.set_fail();
                }
                // Flipping the same bit a second time restores the value from before the click;
                // for example, status 5 sent for light1 goes back to 1.
                if (flag == 1) {
                    if (stateFlag2 == 1) {
                        stateFlag2 = 0;
                        status = status - (int) Math.pow(2, 2);
                    } else {
                        status = status + (int) Math.pow(2, 2);
                        stateFlag2 = 1;
                    }
                } else if (flag == 2) {
                    if (stateFlag1 == 1) {
                        status = status - (int) Math.pow(2, 1);
                        stateFlag1 = 0;
                    } else {
                        status = status + (int) Math.pow(2, 1);
                        stateFlag1 = 1;
                    }
                } else if (flag == 3) {
                    if (stateFlag0 == 1) {
                        stateFlag0 = 0;
                        status = status - 1;
                    } else {
                        stateFlag0 = 1;
                        status = status + 1;
                    }
                }
                updateImages();
            }

            @Override
            public void onProgress(Object payload, int progress) {
                // Does the same as onComplete: reports failure, undoes the toggle for the given
                // flag, then redraws.
                if (callback != null) {
                    callback.set_fail();
                }
                if (flag == 1) {
                    if (stateFlag2 == 1) {
                        stateFlag2 = 0;
                        status = status - (int) Math.pow(2, 2);
                    } else {
                        status = status + (int) Math.pow(2, 2);
                        stateFlag2 = 1;
                    }
                } else if (flag == 2) {
                    if (stateFlag1 == 1) {
                        status = status - (int) Math.pow(2, 1);
                        stateFlag1 = 0;
                    } else {
                        status = status + (int) Math.pow(2, 1);
                        stateFlag1 = 1;
                    }
                } else if (flag == 3) {
                    if (stateFlag0 == 1) {
                        stateFlag0 = 0;
                        status = status - 1;
                    } else {
                        stateFlag0 = 1;
                        status = status + 1;
                    }
                }
                updateImages();
            }
        });
    }

    public void setScale(int scale) {
        // Redraws at once with the new zone level and the current flags.
        this.scale = scale;
        updateImages();
    }
}
