package app.binding;

/**
 * Lets taps through again at the start of a test. DebouncedClickListener re-enables clicks from a
 * message on the main looper, and Robolectric drops the messages a test leaves behind;
 * CommonUtils.isDebounced keeps the time of the last tap, which an earlier test's clock may have
 * set ahead of this test's.
 */
public final class DebounceReset {

    private DebounceReset() {
    }

    public static void allowClicks() {
        DebouncedClickListener.canClick = true;
        try {
            java.lang.reflect.Field last = app.util.CommonUtils.class.getDeclaredField("lastActionTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
