/*
 * Drives the same five-button PTZ pad for a camera, but the image for each state also depends on
 * the bound camera. Cameras that are low power or lack reset support get one image family, and the
 * rest get a second. A press switches to a pressed image and sends the button's command, and a
 * direction release restores the idle image and sends 0. bindData supplies the camera and
 * immediately refreshes the background. resetBackground lets callers restore the idle image from
 * outside. Only styled attribute index 1 is read, and the theme is taken from the global
 * themeStyle on every redraw.
 */
package com.zendevo.zendevo.module.live.userwidget;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import video.LiveVideoView3;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.ProductAllInfo;

public class LiveVideoPtzOperView extends LinearLayout implements View.OnTouchListener {

    private LiveVideoView3 ptzSource;

    private Camera camera;

    private LinearLayout ptzLayout;

    /**
     * From styled attribute 1; when true it selects the alternate image set instead of the theme
     * pair.
     */
    private boolean useAltBackground = false;

    private CameraCommands ptzController;

    public LiveVideoPtzOperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        // Must follow readAttributes, because the first background depends on useAltBackground.
        initView(context);
    }

    private void readAttributes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ptzDefinedAttr);
        useAltBackground = typedArray.getBoolean(1,false);
        typedArray.recycle();
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(2131559101,this, true);
        ptzLayout = (LinearLayout)findViewById(R.id.control_ptz_layout);
        ptzController = new EllaRaMethodImpl();

        // No camera has been bound yet at this point; bindData calls refreshBackground to replace
        // this image once one is.
        if(useAltBackground){
            ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232877:2131232870);
        }else{
            // themeStyle is read from the global setting on each redraw rather than cached, so
            // later redraws follow a changed setting.
            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233801:2131232407);
        }
        findViewById(R.id.leftturBtn).setOnTouchListener(this);
        findViewById(R.id.upBtn).setOnTouchListener(this);
        findViewById(R.id.rightturnBtn).setOnTouchListener(this);
        findViewById(R.id.downBtn).setOnTouchListener(this);
        findViewById(R.id.reset_but).setOnTouchListener(this);
    }

    /**
     * Chooses the idle image from the camera family and the image set. With no camera it returns
     * and keeps the current image.
     */
    private void refreshBackground(){
        if(camera == null){
            return;
        }
        // Either condition is enough: for example, a low power camera that does support reset
        // still gets the first family.
        if(CommonUtils.isLowPowerCamera(camera)||!CommonUtils.isPtzResetSupported(camera)){
            if(useAltBackground){
                ptzLayout.setBackgroundResource(2131232870);
            }else{
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0?2131233678:2131232284);
            }
        }else{
            if(useAltBackground){
                ptzLayout.setBackgroundResource(2131232877);
            }else{
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233801:2131232407);
            }
        }
    }

    /**
     * Gatekeeping matches the other camera pad: a null camera or missing product info is dropped
     * silently, and a disconnected camera shows a toast. Without the PT flag or an EPT value of 1,
     * a press shows a toast and a release is dropped.
     */
    private void sendPtzCommand(int command , boolean isRelease, int buttonId) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastHelper.showToast(2131953344);
            return;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        if (info == null) {
            return;
        }
        if (!CommonUtils.isPtFlagEnabled(info) && 1 != camera.getIsSupportEpt()) {
            if(!isRelease){
                ToastHelper.showToast(2131953379);
            }
            return;
        }
        if (!isRelease) {
            // The pressed image comes from four choices: the camera family (not low power and
            // reset supported, or not) crossed with the alternate set or the theme pair.
            ToastHelper.showToast(2131953388);
            switch (buttonId){
                // Reset changes the image only for cameras that are not low power and support
                // reset. Other cameras keep the idle image but still receive command 1.
                case R.id.reset_but:
                    if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232878);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233800:2131232406);
                        }
                    }
                    break;
                case R.id.upBtn:
                    if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232879);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233804:2131232410);
                        }
                    } else{
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232871);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233679:2131232285);
                        }
                    }
                    break;
                case R.id.leftturBtn:
                    if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232884);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233809:2131232415);
                        }
                    } else{
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232874);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233682:2131232288);
                        }
                    }
                    break;
                case R.id.rightturnBtn:
                    if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232880);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233807:2131232413);
                        }
                    } else{
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232872);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233680:2131232286);
                        }
                    }
                    break;
                case R.id.downBtn:
                    if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232883);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233808:2131232414);
                        }
                    }else{
                        if(useAltBackground){
                            ptzLayout.setBackgroundResource(2131232873);
                        }else{
                            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233681:2131232287);
                        }
                    }
                    break;
                default:
                    break;
            }
        }else{
            // Release restores the idle image using the same family rule as refreshBackground.
            if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                if(useAltBackground){
                    ptzLayout.setBackgroundResource(2131232877);
                }else{
                    ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233801:2131232407);
                }
            }else{
                if(useAltBackground){
                    ptzLayout.setBackgroundResource(2131232870);
                }else{
                    ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233678:2131232284);
                }
            }
        }
        // Sent after every check passes, for both presses and releases.
        ptzController.ptzCommand(camera.getHandlerNO(),command);
    }

    /**
     * Restores the idle image without sending any command, using the same family and image-set
     * rule as the release branch.
     */
    public void resetBackground(){
        if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
            if(useAltBackground){
                ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232877:2131232870);
            }else{
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233801:2131232407);
            }
        }else{
            if(useAltBackground){
                ptzLayout.setBackgroundResource(2131232870);
            }else{
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233678:2131232284);
            }
        }
    }

    /**
     * The camera must be stored before refreshBackground runs, because that method returns early
     * while the camera is null.
     */
    public void bindData(LiveVideoView3 source,Camera dev) {
        this.ptzSource = source;
        this.camera = dev;
        refreshBackground();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.upBtn:
                            // Every direction press logs dir_con first; up sends 3, down 5, left
                            // 2, right 4.
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null, camera);
                            sendPtzCommand(3,false, R.id.upBtn);
                            break;
                        case R.id.downBtn:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null, camera);
                            sendPtzCommand(5,false, R.id.downBtn);
                            break;
                        case R.id.leftturBtn:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null, camera);
                            sendPtzCommand(2,false, R.id.leftturBtn);
                            break;
                        case R.id.rightturnBtn:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null, camera);
                            sendPtzCommand(4,false, R.id.rightturnBtn);
                            break;
                        case R.id.reset_but:
                            // Unlike the IVY pad, reset here is not gated by the attribute: it
                            // always logs res_dir and sends command 1.
                            AnalyticsTracker.getInstance().logCameraEvent("res_dir", null, camera);
                            sendPtzCommand(1, false, R.id.reset_but);
                            break;
                        default:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.upBtn:
                        case R.id.downBtn:
                        case R.id.leftturBtn:
                        case R.id.rightturnBtn:
                            // A direction release sends 0 with button id 0 so that sendPtzCommand
                            // takes its release branch.
                            sendPtzCommand(0,true, 0);
                            break;
                        case R.id.reset_but:
                            // Releasing reset sends nothing and restores the idle image only for
                            // the cameras whose reset press changed it.
                            if(!CommonUtils.isLowPowerCamera(camera)&&CommonUtils.isPtzResetSupported(camera)){
                                if(useAltBackground){
                                    ptzLayout.setBackgroundResource(2131232877);
                                }else{
                                    ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233801:2131232407);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // False keeps the event unconsumed, so the button's default touch handling continues.
        return false;
    }
}
