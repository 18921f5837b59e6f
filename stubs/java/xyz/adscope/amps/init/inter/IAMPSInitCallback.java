// Stand-in for the AdScope AMPS init callback (xyz.adscope.amps, not served).
package xyz.adscope.amps.init.inter;

import xyz.adscope.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
