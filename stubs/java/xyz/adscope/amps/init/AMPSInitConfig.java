// Stand-in for the AdScope AMPS SDK configuration (xyz.adscope.amps, not served).
package xyz.adscope.amps.init;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

/** The app id and name, and the privacy answers. */
public class AMPSInitConfig {
    private final String appId;
    private final String appName;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        privacyConfig = b.privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private AMPSPrivacyConfig privacyConfig = new AMPSPrivacyConfig();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
