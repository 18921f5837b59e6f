/*
 * Reads and writes a camera's infrared night-vision settings through CameraCommands and reports to
 * NightVisionView, which detachView can clear. Each CommandCallback treats onResult as success and
 * treats both onProgress and onComplete as failure. Each view call checks that the view is not
 * null, and a null camera makes any method return without a call.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.NightVisionView;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;

import app.log.LogUtil;

public class NightVisionPresenter2 {
       private NightVisionView view;
       /**
        * Each presenter creates its own EllaRaMethodImpl.
        */
       private CameraCommands sdk = new EllaRaMethodImpl();


       public void attachView(NightVisionView view){
           this.view = view;
       }

       public void detachView(){
            this.view = null;
       }

       /**
        * 获取夜视状态
        */
       public void getNightVisionStatus(Camera camera) {
           if (camera == null) {
               return;
           }
           sdk.getScheduleInfraledConfig(camera, new CommandCallback() {
               @Override
               public void onResult(Object result) {
                   ScheduleInfraledConfig infraledConfig = (ScheduleInfraledConfig) result;
                   LogUtil.logDebug("NightVisionPresenser", "ScheduleInfraledConfig:" + new Gson().toJson(infraledConfig));
                   // A null config result is dropped, so the view gets neither success nor
                   // failure.
                   if (infraledConfig == null) {
                       return;
                   }
                   if (view != null) {
                       view.onGetNightVisionStatusSucc(infraledConfig);
                   }
               }

               @Override
               public void onProgress(Object result, int errorNo) {
                   if (view != null) {
                       view.onGetNightVisionStatusFail();
                   }
               }

               @Override
               public void onComplete() {
                   if (view != null) {
                       view.onGetNightVisionStatusFail();
                   }
               }
           });
       }

       /**
        * 设置夜视开关
        */
       public void setNightVisionSwitch( Camera camera, final EInfraLedMode mode,boolean flag) {
           if (camera == null) {
               return;
           }
           // OPEN and CLOSE are both sent as MANUEL, with on or off carried by flag as 1 or 0;
           // other modes pass unchanged. Example: OPEN with flag true sends MANUEL and 1, yet the
           // view is told OPEN.
           final EInfraLedMode infraLedMode = EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode ? EInfraLedMode.MANUEL : mode;
           // This call takes the camera's handler number, unlike the other calls, which take the
           // Camera.
           sdk.setInfraLedMode(camera.getHandlerNO(), infraLedMode, flag ? 1 : 0, new CommandCallback() {
               @Override
               public void onResult(Object result) {
                   if (view != null) {
                       view.onSetNightVisionSwitchSuccess(mode);
                   }
               }

               @Override
               public void onProgress(Object result, int errorNo) {
                   if (view != null) {
                       view.onSetNightVisionSwitchFail();
                   }
               }

               @Override
               public void onComplete() {
                   if (view != null) {
                       view.onSetNightVisionSwitchFail();
                   }
               }
           });
       }

       /**
        * Sends the caller's whole schedule config; the camera is the only argument checked here.
        */
       public void setNightVisionStatus(Camera camera, final ScheduleInfraledConfig infraledConfig) {
           if (camera == null) {
               return;
           }
           sdk.setScheduleInfraledConfig(camera, infraledConfig, new CommandCallback() {
               @Override
               public void onResult(Object result) {
                   if (view != null) {
                       view.onSetNightVisionStatusSucc();
                   }
               }

               @Override
               public void onProgress(Object result, int errorNo) {
                   if (view != null) {
                       view.onSetNightVisionStatusFail();
                   }
               }

               @Override
               public void onComplete() {
                   if (view != null) {
                       view.onSetNightVisionStatusFail();
                   }
               }
           });
       }

}
