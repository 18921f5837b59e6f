/*
 * Holds a conversion type, an integer match value and a URL. The no-argument getUrl passes the URL
 * through ApiUrls.appendCommonParams on each call and leaves the stored field unchanged.
 */
package com.zendevo.zendevo.entity;

import api.ApiUrls;

public class PaidConversionConfig {
    private EPaidConversionType conversion_type;
    private int match;
    private String url;

    public EPaidConversionType getConversion_type() {
        return conversion_type;
    }

    public int getMatch() {
        return match;
    }

    // Returns the stored url as is; the flag is not used
    public String getUrl(boolean isAddParams) {
        return url;
    }

    public void setConversion_type(EPaidConversionType conversion_type) {
        this.conversion_type = conversion_type;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The result is computed on every call and never stored, so repeated calls do not stack
     * parameters onto the field.
     */
    public String getUrl() {
        return ApiUrls.appendCommonParams(url);
    }
}
