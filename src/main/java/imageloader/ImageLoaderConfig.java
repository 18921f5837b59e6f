/*
 * Copies a builder's values into final fields; when no display options were given, build fills in
 * plain DisplayOptions, so defaultDisplayOptions is never null.
 */
package imageloader;

import android.content.Context;

/**
 * Settings of the image loader: worker threads, the disk cache's limits and the default display options.
 */
public final class ImageLoaderConfig {
    public final Context context;
    public final int threadPoolSize;
    public final int diskCacheFileCount;
    public final long diskCacheSize;
    public final DisplayOptions defaultDisplayOptions;

    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        context = builder.context;
        threadPoolSize = builder.threadPoolSize;
        diskCacheFileCount = builder.diskCacheFileCount;
        diskCacheSize = builder.diskCacheSize;
        defaultDisplayOptions = builder.defaultDisplayOptions != null
                ? builder.defaultDisplayOptions : new DisplayOptions.DisplayOptionsBuilder().build();
    }

    public static class ImageLoaderConfigBuilder {
        private final Context context;
        /**
         * Three worker threads unless set; ImageLoaderManager raises values below one to one.
         */
        private int threadPoolSize = 3;
        /**
         * Zero, the default for both disk limits, means no limit: trimDiskCache applies each only
         * when it is above zero.
         */
        private int diskCacheFileCount;
        private long diskCacheSize;
        private DisplayOptions defaultDisplayOptions;

        public ImageLoaderConfigBuilder(Context context) {
            // Keeps the application context rather than the caller's, so a config held by the
            // singleton loader holds no activity; context must not be null.
            this.context = context.getApplicationContext();
        }

        public ImageLoaderConfigBuilder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public ImageLoaderConfigBuilder diskCacheFileCount(int diskCacheFileCount) {
            this.diskCacheFileCount = diskCacheFileCount;
            return this;
        }

        public ImageLoaderConfigBuilder diskCacheSize(long diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        /**
         * Passing null here falls back to the defaults at build time.
         */
        public ImageLoaderConfigBuilder defaultDisplayOptions(DisplayOptions defaultDisplayOptions) {
            this.defaultDisplayOptions = defaultDisplayOptions;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
