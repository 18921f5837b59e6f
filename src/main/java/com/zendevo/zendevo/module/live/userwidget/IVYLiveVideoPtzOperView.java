/*
 * Turns a five-button pad (four directions plus reset) into PTZ commands for one camera. Each
 * press swaps the pad's background to a pressed image for that button and sends the button's
 * command number through the SDK command object. Each release of a direction restores the idle
 * image and sends command 0. Two styled attributes, read at construction, choose between an
 * alternate image set and a theme-dependent pair. setPtzOperData must supply the camera before
 * touches do anything, because sendPtzCommand returns early while it is null.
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.ProductAllInfo;

public class IVYLiveVideoPtzOperView extends LinearLayout implements View.OnTouchListener {

    private Camera camera;

    private LinearLayout ptzLayout;

    /**
     * Read from styled attribute index 1. When true, the pad uses the alternate image set, and it
     * is also the only case in which the reset button acts.
     */
    private boolean useAltBackground = false;

    /**
     * Starts from attribute index 0, but initView clears it unless the global themeStyle is 0, so
     * it ends up true only when both agree. It picks the first image of each non-alternate pair.
     */
    private boolean useDefaultTheme = true;

    /**
     * Created once in initView; every command goes through it with the camera's handler number.
     */
    private CameraCommands ptzController;

    public IVYLiveVideoPtzOperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView chooses the first background
        // from the two flags.
        readAttributes(context,attrs);
        initView(context);
    }

    private void readAttributes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ptzDefinedAttr);
        useAltBackground = typedArray.getBoolean(1,false);
        useDefaultTheme = typedArray.getBoolean(0,true);
        // Both flags are copied out before recycle returns the TypedArray to the framework.
        typedArray.recycle();
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(2131559101,this, true);
        ptzLayout = (LinearLayout)findViewById(R.id.control_ptz_layout);
        ptzController = new EllaRaMethodImpl();

        if(useDefaultTheme){
            // Example: attribute 0 true with themeStyle 1 leaves useDefaultTheme false, so the
            // second image of each pair is used from then on.
            useDefaultTheme = AppGlobals.appSetting.themeStyle == 0;
        }

        if(useAltBackground){
            ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232877:2131232870);
        }else{
            ptzLayout.setBackgroundResource(useDefaultTheme?2131233630:2131232239);
        }
        // All five buttons share this listener; onTouch tells them apart by view id.
        findViewById(R.id.leftturBtn).setOnTouchListener(this);
        findViewById(R.id.upBtn).setOnTouchListener(this);
        findViewById(R.id.rightturnBtn).setOnTouchListener(this);
        findViewById(R.id.downBtn).setOnTouchListener(this);
        findViewById(R.id.reset_but).setOnTouchListener(this);
    }

    /**
     * Checks run in order. No camera is ignored silently and a disconnected camera shows a toast.
     * Missing product info is ignored. A camera with neither the PT flag nor an EPT value of 1
     * shows a toast only on press, so a release stays quiet.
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
        // On press, a toast is shown and then the pressed image for the button. Reset changes the
        // image only when the alternate set is on and the camera supports reset.
        if (!isRelease) {
            ToastHelper.showToast(2131953388);
            switch (buttonId){
                case R.id.reset_but:
                    if(useAltBackground && CommonUtils.isPtzResetSupported(camera)){
                        ptzLayout.setBackgroundResource(2131232878);
                    }
                    break;
                case R.id.upBtn:
                    if(useAltBackground){
                        ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232879:2131232871);
                    }else{
                        ptzLayout.setBackgroundResource(useDefaultTheme?2131233631:2131232240);
                    }
                    break;
                case R.id.leftturBtn:
                    if(useAltBackground){
                        ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232884:2131232874);
                    }else{
                        ptzLayout.setBackgroundResource(useDefaultTheme?2131233636:2131232245);
                    }
                    break;
                case R.id.rightturnBtn:
                    if(useAltBackground){
                        ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232880:2131232872);
                    }else{
                        ptzLayout.setBackgroundResource(useDefaultTheme?2131233632:2131232241);
                    }
                    break;
                case R.id.downBtn:
                    if(useAltBackground){
                        ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232883:2131232873);
                    }else{
                        ptzLayout.setBackgroundResource(useDefaultTheme?2131233635:2131232244);
                    }
                    break;
                default:
                    break;
            }
        }else{
            // On release, the same idle image that initView chose is restored, whichever button
            // was let go.
            if(useAltBackground){
                ptzLayout.setBackgroundResource(CommonUtils.isPtzResetSupported(camera)?2131232877:2131232870);
            }else{
                ptzLayout.setBackgroundResource(useDefaultTheme?2131233630:2131232239);
            }
        }
        // Reached only after every check passes, on press and on release alike.
        ptzController.ptzCommand(camera.getHandlerNO(),command);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any exception from the handler is printed and swallowed, so a touch never propagates it
        // to the view system.
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.upBtn:
                            // Each direction press logs a dir_con event before sending: up sends
                            // 3, down 5, left 2 and right 4.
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
                            // Reset is ignored entirely, with no logging and no command, unless
                            // the alternate image set is on.
                            if(useAltBackground){
                                AnalyticsTracker.getInstance().logCameraEvent("res_dir", null, camera);
                                sendPtzCommand(1, false, R.id.reset_but);
                            }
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
                            // Releasing any direction sends command 0 with button id 0, which
                            // takes the release branch of sendPtzCommand.
                            sendPtzCommand(0,true, 0);
                            break;
                        case R.id.reset_but:
                            if(useAltBackground){
                                // Releasing reset sends no command; it only restores the idle
                                // alternate image.
                                ptzLayout.setBackgroundResource( CommonUtils.isPtzResetSupported(camera)?2131232877:2131232870);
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
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    /**
     * Only stores the camera; it does not redraw the background.
     */
    public void setPtzOperData(Camera data) {
        this.camera = data;
    }
}
