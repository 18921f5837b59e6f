package com.zendevo.zendevo.core.cloud;

import api.ApiUrls;

/**
 * Addresses of the cloud service's web pages that the pay screens open in ThirdWebActivity.
 */
public class CloudUrlBuilder {

    /**
     * The page that explains the free cloud services, on the server of the account's zone: the
     * international one when comZone is true, else the CN one.
     */
    public static String getLearnMoreUrl(boolean comZone) {
        return ApiUrls.appendCommonParams((comZone ? ApiUrls.apiUrl : ApiUrls.cnApiBaseUrl) + "/page/cloudServiceIntro");
    }
}
