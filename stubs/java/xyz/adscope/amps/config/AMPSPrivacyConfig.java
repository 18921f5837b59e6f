// Stand-in for the AdScope AMPS privacy settings (xyz.adscope.amps, not served).
package xyz.adscope.amps.config;

/** What the ad SDK may use; the app overrides each answer. By default nothing is allowed. */
public class AMPSPrivacyConfig {
    public boolean isCanUseAppList() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isSupportPersonalized() {
        return false;
    }
}
