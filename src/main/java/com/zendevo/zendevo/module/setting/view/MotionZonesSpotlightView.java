/*
 * Shows and toggles a single spotlight setting held in bit 0 of an integer status that is read
 * from and written to a camera. setup stores the camera, creates the command sender and fetches
 * the value with cmd=getPirEnableStatus, taking bit 0 of the reply's status tag into statusBit0
 * and redrawing. A click on the spotlight button flips bit 0 in both status and statusBit0, then
 * sendSpotlightStatus writes the whole status back. The onComplete and onProgress callbacks report
 * failure and flip the bit back. The images show an off pair when the bit is clear, and a lit pair
 * chosen by scale and theme when it is set.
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

public class MotionZonesSpotlightView extends LinearLayout implements View.OnClickListener {
    View rootView;
    ImageView centerImage;
    ImageView bottomImage;
    Button spotlightButton;
    /**
     * Full value from the camera. Bits other than bit 0 are never touched here and are sent back
     * as they were read.
     */
    int status;
    /**
     * Mirror of bit 0. Adding or subtracting 1 on status matches flipping that bit only while this
     * mirror holds.
     */
    int statusBit0;
    private CameraCommands commandSender;
    DeviceInfoView callback;
    private Camera camera;
    int scale = 0;//0:0levelZone 1:1levelZone 2:2levelZone

    public MotionZonesSpotlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_motion_zones_spotlight, this, true);
        bottomImage = rootView.findViewById(R.id.image_bottom);
        centerImage = rootView.findViewById(R.id.image_center);
        spotlightButton = rootView.findViewById(R.id.button_spotlight);
        spotlightButton.setOnClickListener(this);
    }

    /**
     * Scale values outside 0 to 2 leave the images unchanged.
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
            // themeStyle 0 picks the dark drawable and any other value the white one. The off
            // images are the same at every scale; only the lit center image differs between
            // scales.
            if (statusBit0 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_off_dark : R.drawable.img_tb_spotlight_off_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight_off);
            } else {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_d0_dark : R.drawable.img_tb_spotlight_d0_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight);
            }
        }
    }

    private void updateImagesScale1() {
        if (centerImage != null && bottomImage != null) {
            if (statusBit0 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_off_dark : R.drawable.img_tb_spotlight_off_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight_off);
            } else {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_d1_dark : R.drawable.img_tb_spotlight_d1_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight);
            }
        }
    }

    private void updateImagesScale2() {
        if (centerImage != null && bottomImage != null) {
            if (statusBit0 == 0) {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_off_dark : R.drawable.img_tb_spotlight_off_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight_off);
            } else {
                centerImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.img_tb_spotlight_d2_dark : R.drawable.img_tb_spotlight_d2_white);
                bottomImage.setImageResource(R.drawable.icon_wall_spotlight);
            }
        }
    }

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
                        // 8 is the length of "<status>", so <status>3</status> gives 3, whose bit
                        // 0 is set. Parse failures are swallowed, and the previous state is kept.
                        status = Integer.parseInt(tmp.substring(tmp.indexOf("<status>") + 8, tmp.indexOf("</status>")));
                        statusBit0 = CommonUtils.getBit(status, 0);
                        updateImages();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete() {
                // Both non-result callbacks report a failed fetch, and statusBit0 keeps its
                // previous value.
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

    /**
     * onClick has already toggled status when this runs, so the camera receives the new value;
     * before setup, camera is null and nothing is sent.
     */
    public void sendSpotlightStatus() {
        if (camera == null) {
            return;
        }
        String cmd = "cmd=setPirEnableStatus&status=" + status;
        commandSender.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object value) {
                LogUtil.logError("", "setPirEnableStatus" + value.toString());
                updateImages();
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.set_fail();
                }
                // Undoes the click's flip; for example, status 3 that was sent as 2 returns to 3.
                if (statusBit0 == 1) {
                    statusBit0 = 0;
                    status = status - 1;
                } else {
                    status = status + 1;
                    statusBit0 = 1;
                }
                updateImages();
            }

            @Override
            public void onProgress(Object payload, int progress) {
                if (callback != null) {
                    callback.set_fail();
                }
                if (statusBit0 == 1) {
                    statusBit0 = 0;
                    status = status - 1;
                } else {
                    status = status + 1;
                    statusBit0 = 1;
                }
                updateImages();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_spotlight) {
            // The state flips now, and the images redraw only when a callback arrives, either
            // keeping the new state or restoring the old one.
            if (statusBit0 == 1) {
                status = status - 1;
                statusBit0 = 0;
            } else {
                status = status + 1;
                statusBit0 = 1;
            }
            sendSpotlightStatus();
        }
    }

    public void setScale(int scale) {
        // Redraws immediately for the new zone level.
        this.scale = scale;
        updateImages();
    }
}
