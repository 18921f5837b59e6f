// Stand-in for Huawei Scan Kit's HmsScanAnalyzerOptions (com.huawei.hms:scan, not served).
package com.huawei.hms.ml.scan;

/** Decode options: photo mode looks harder, for a still picture rather than a camera frame. */
public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
