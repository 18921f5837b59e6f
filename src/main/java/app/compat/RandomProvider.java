package app.compat;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Uses PlatformThreadLocalRandom from SDK 34 up, and also when the SDK level is unknown (null), for example
 * off-device; only a known level below 34 falls back to super.
 */
public class RandomProvider extends PlatformImplementations {
    private final boolean isSdkAtLeast(int sdk) {
        Integer v = BuildVersion.sdkInt;
        return v == null || v >= sdk;
    }

    @Override
    public Random defaultPlatformRandom() {
        if (isSdkAtLeast(34)) {
            return new PlatformThreadLocalRandom();
        }
        return super.defaultPlatformRandom();
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive
    private static final class BuildVersion {
        public static final BuildVersion INSTANCE = new BuildVersion();
        public static final Integer sdkInt = detectSdkInt();

        private static final Integer detectSdkInt() {
            Integer v;
            try {
                Field sdkField = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object obj = null;
                Object result = sdkField.get(null);
                if (result instanceof Integer) {
                    obj = result;
                }
                v = (Integer) obj;
            } catch (Throwable t) {
                v = null;
            }

            // A missing class or field, a non-Integer value, or a zero or negative level all end
            // up as null.
            return (v == null || v <= 0) ? null : v;
        }
    }
}
