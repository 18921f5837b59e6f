/*
 * Handles the reply to a pedestrian-detection config request by logging the config as a behavior
 * event keyed by the camera's MAC address. Only onResult acts; completion and progress reports are
 * ignored.
 */
package app.presenter;

import app.sdk.CommandCallback;
import app.log.BehaviorLogs;

import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

class PedestrianConfigCallback implements CommandCallback {
    final LiveVideoPresenter presenter;
    
    final Camera camera;
 PedestrianConfigCallback(LiveVideoPresenter presenter, Camera camera)
  {
this.presenter = presenter;
this.camera = camera;
  }

  @Override
  public void onComplete()
  {
  }

  @Override
  public void onProgress(Object result, int code)
  {
  }

  @Override
  public void onResult(Object result)
  {
      // The result is cast to PedestrianDetectConfig, so another type throws ClassCastException; a
      // null result logs nothing.
      PedestrianDetectConfig pedestrianDetectConfig = (PedestrianDetectConfig)result;

 if (pedestrianDetectConfig != null) {
 
      // Builds one pipe-separated line of name:value pairs in this order: isEnable, isTrackEnable,
      // linkage, sensitivity, snapInterval, triggerInterval, each value through String.valueOf.
      StringBuilder enableBuilder = new StringBuilder("isEnable:");
      String enableText = String.valueOf(pedestrianDetectConfig.isEnable);

	  String text = enableBuilder.append(enableText).append("|isTrackEnable:").toString();
      StringBuilder trackBuilder = new StringBuilder(text);
      String trackText = String.valueOf(pedestrianDetectConfig.isTrackEnable);

	  text = trackBuilder.append(trackText).append("|linkage:").toString();
      StringBuilder linkageBuilder = new StringBuilder(text);
      String linkageText = String.valueOf(pedestrianDetectConfig.linkage);

	  text = linkageBuilder.append(linkageText).append("|sensitivity:").toString();
      StringBuilder sensitivityBuilder = new StringBuilder(text);
      String sensitivityText = String.valueOf(pedestrianDetectConfig.sensitivity);

	  text = sensitivityBuilder.append(sensitivityText).append("|snapInterval:").toString();
      StringBuilder snapBuilder = new StringBuilder(text);
      String snapText = String.valueOf(pedestrianDetectConfig.snapInterval);

	  text = snapBuilder.append(snapText).append("|triggerInterval:").toString();
      String triggerText = String.valueOf(pedestrianDetectConfig.triggerInterval);

	  text = text + triggerText;
      String mac = camera.getMacAddr();
      // The event is named getPedestrianDetectConfig, with the MAC as its key and the joined line
      // as its detail.
      BehaviorLogs.logEvent(mac, "getPedestrianDetectConfig", text);

 }

}
}
