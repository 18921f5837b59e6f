/*
 * Receives the cloud service presenter's loading, failure, channel-bit results, no-service state
 * and failed channel-bit changes.
 */
package app.cloud.view;

import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;

public interface CloudServiceView {

    void loadingUI();

    void loadFailUI();

    void refreshChannelBitsUI(CloudServiceInfo info);

    void haveNoCloudServiceUI();

    void modifyChnnelSvrEnableBitsFail();

}
