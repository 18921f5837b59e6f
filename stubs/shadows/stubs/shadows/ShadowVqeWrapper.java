// Robolectric shadow standing in for the native libraries of com.si.audio.media.javaimpl.VqeWrapper (libSiVqe.so, libvqe_wrapper.so, not available here).
package stubs.shadows;

import com.si.audio.media.javaimpl.VqeWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ShortBuffer;
import java.util.concurrent.atomic.AtomicLong;

/** Voice processing that passes the microphone frame through unchanged. */
@Implements(value = VqeWrapper.class, isInAndroidSdk = false)
public class ShadowVqeWrapper {
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long ProcessInit(int aecMode, int nlpMode, int agcMode, int dcFilterMode, int highPassMode,
                               int comfortNoiseMode, int farendGain, int micGain, int delayFrames, int tailLen,
                               int frameSize, int channelCount) {
        return HANDLES.incrementAndGet();
    }

    /** Copies the captured frame (tx) to out; returns 0. */
    @Implementation
    protected int ProcessFrame(long handle, ShortBuffer tx, ShortBuffer out, ShortBuffer rx, int samplingRate, int aecDelay) {
        if (tx != null && out != null) {
            ShortBuffer src = tx.duplicate();
            ShortBuffer dst = out.duplicate();
            while (src.hasRemaining() && dst.hasRemaining()) {
                dst.put(src.get());
            }
        }
        return 0;
    }

    @Implementation
    protected int FarendProcess(long handle, ShortBuffer farend, int samplingRate, int aecDelay) {
        return 0;
    }

    @Implementation
    protected int ProcessDestory(long handle) {
        return 0;
    }
}
