/*
 * Holds three immutable settings copied from a DisplayOptionsBuilder at build time; later changes
 * to the builder do not alter options already built.
 */
package imageloader;

import android.graphics.Bitmap;

/**
 * How loaded images are kept and decoded: in memory, on disk, and with which bitmap config.
 */
public final class DisplayOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final Bitmap.Config bitmapConfig;

    private DisplayOptions(DisplayOptionsBuilder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
    }

    public static class DisplayOptionsBuilder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        /**
         * Both caches default to off and the bitmap config to ARGB_8888, so a plain build() caches
         * nothing and decodes at full colour.
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public DisplayOptionsBuilder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public DisplayOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public DisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
