// Stand-in for the ADP SDK configuration (com.adp.sdk, not served).
package com.adp.sdk.dto;

/** SDK settings: only the debug flag is set by the app. */
public class ADPConfig {
    private final boolean debug;

    private ADPConfig(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ADPConfig build() {
            return new ADPConfig(debug);
        }
    }
}
