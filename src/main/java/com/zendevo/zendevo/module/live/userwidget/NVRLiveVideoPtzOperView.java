/*
 * Drives PTZ for one NVR channel from the same five-button pad. A press swaps in a pressed image
 * and sends the button's command number, and a direction release restores the idle image and sends
 * 0. bindNvr must be called first to set the recorder, the channel and the special flag. That flag
 * picks both the image family and the path sendPtzCommand uses to reach the recorder. The
 * capability check is per channel, so the same view can serve different channels of one NVR.
 */
package com.zendevo.zendevo.module.live.userwidget;

import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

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
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.HashMap;
import java.util.Map;

/**
 * Direction pad for one NVR channel. An NVR whose uid passes isValidCloudUid is "special": reset
 * is hidden, it uses a separate image set, and commands go through ptzCommand. All other NVRs
 * receive commands through sendZendevoCgi.
 */
public class NVRLiveVideoPtzOperView extends LinearLayout implements View.OnTouchListener {

    private NVR nvr;

    /**
     * Channel index, passed to the capability check and with every command.
     */
    private int channel;

    /**
     * Set only by bindNvr; while false, commands take the CGI path and the non-special images are
     * used.
     */
    private boolean isSpecialNvr = false;

    private LinearLayout ptzLayout;

    /**
     * Created in initView and used for both the direct and the CGI path.
     */
    private FosNvrMethodImpl ptzController;

    public NVRLiveVideoPtzOperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        initView(context);
    }

    private void readAttributes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ptzDefinedAttr);
        typedArray.recycle();
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(2131559101,this, true);
        ptzLayout = (LinearLayout)findViewById(R.id.control_ptz_layout);
        ptzController = new FosNvrMethodImpl();
        // Starts on the non-special idle image; bindNvr switches it if the NVR turns out to be
        // special.
        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233757:2131232363);
        findViewById(R.id.leftturBtn).setOnTouchListener(this);
        findViewById(R.id.upBtn).setOnTouchListener(this);
        findViewById(R.id.rightturnBtn).setOnTouchListener(this);
        findViewById(R.id.downBtn).setOnTouchListener(this);
        findViewById(R.id.reset_but).setOnTouchListener(this);
    }

    private void sendPtzCommand(int command , boolean isRelease, int buttonId) {
        if (nvr == null) {
            return;
        }
        // An incapable channel shows a toast on press and drops the release silently, so no
        // command is sent either way.
        if (!CommonUtils.isNvrChannelPtCapable(nvr, channel)) {
            if(!isRelease){
                ToastHelper.showToast(2131953379);
            }
            return;
        }
        // Unlike the camera pads, a press shows no toast here; it only switches to the pressed
        // image.
        if (!isRelease) {
            switch (buttonId){
                case R.id.reset_but:
                    // The special image set has no reset image, which matches bindNvr hiding the
                    // reset button for special NVRs.
                    if(!isSpecialNvr){
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233756:2131232362);
                    }
                    break;
                case R.id.upBtn:
                    if(isSpecialNvr){
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233631:2131232240);
                    }else{
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233760:2131232366);
                    }
                    break;
                case R.id.leftturBtn:
                    if(isSpecialNvr){
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233636:2131232245);
                    }else{
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233765:2131232371);
                    }
                    break;
                case R.id.rightturnBtn:
                    if(isSpecialNvr){
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233632:2131232241);
                    }else{
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233763:2131232369);
                    }
                    break;
                case R.id.downBtn:
                    if(isSpecialNvr){
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233635:2131232244);
                    }else{
                        ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233764:2131232370);
                    }
                    break;
                default:
                    break;
            }
        }else{
            // The release restores the idle image of the NVR's own family.
            if(isSpecialNvr){
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233630:2131232239);
            }else{
                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233757:2131232363);
            }
        }
        // Special NVRs get the direct PTZ call with the channel. Others receive the command number
        // as the cmd entry of a parameter map, sent with the value 5 and the channel.
        if(isSpecialNvr){
            ptzController.ptzCommand(nvr.getSDKHandler(), command, channel);
        }else{
            HashMap<String,Object> paramMap = new HashMap<String, Object>();
            paramMap.put("cmd",command);
            ptzController.sendZendevoCgi(nvr.getSDKHandler(),5,channel,paramMap,new ResultCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int errorCode) {

                }
            });
        }
    }

    public void bindNvr(NVR nvr,int channel) {
        this.nvr = nvr;
        this.channel = channel;
        // A null nvr leaves the flag false. The reset button is only ever hidden here, never shown
        // again, so rebinding to a non-special NVR leaves it hidden.
        this.isSpecialNvr = nvr!=null&&CommonUtils.isValidCloudUid(nvr.getUid());
        if(isSpecialNvr){
            findViewById(R.id.reset_but).setVisibility(View.GONE);
            // Replaces the non-special idle image set in initView with the special family's idle
            // image.
            ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233630:2131232239);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.upBtn:
                            // No analytics are logged for NVRs; up sends 3, down 5, left 2, right
                            // 4 and reset 1.
                            sendPtzCommand(3,false, R.id.upBtn);
                            break;
                        case R.id.downBtn:
                            sendPtzCommand(5,false, R.id.downBtn);
                            break;
                        case R.id.leftturBtn:
                            sendPtzCommand(2,false, R.id.leftturBtn);
                            break;
                        case R.id.rightturnBtn:
                            sendPtzCommand(4,false, R.id.rightturnBtn);
                            break;
                        case R.id.reset_but:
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
                            sendPtzCommand(0,true, 0);
                            break;
                        case R.id.reset_but:
                            // Releasing reset sends no command; it restores the idle image of the
                            // NVR's family.
                            if(isSpecialNvr){
                                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233630:2131232239);
                            }else{
                                ptzLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle==0?2131233757:2131232363);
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
        // Returning false lets the button's own touch handling still run.
        return false;
    }
}
