package app.kotlin;

final class Presets {
    private Presets() {}

    public static final Presets INSTANCE = new Presets();

    /**
     * Returns a new AppLog on each call; INSTANCE holds no state.
     */
    public static final AppLog create() {
        return new AppLog(2, 0, 0);
    }
}
