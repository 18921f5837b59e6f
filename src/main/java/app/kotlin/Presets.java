package app.kotlin;

import kotlin.KotlinVersion;

final class Presets {
    private Presets() {}

    public static final Presets INSTANCE = new Presets();

    /**
     * Returns a new KotlinVersion on each call; INSTANCE holds no state.
     */
    public static final KotlinVersion create() {
        return new KotlinVersion(2, 0, 0);
    }
}
