// Stand-in for the sound-wave player (voice.encoder, not served): plays no sound, only keeps time and tells the room.
package voice.encoder;

import android.os.Handler;
import android.os.Looper;

/**
 * "Plays" a symbol string: reports the start at once and the end after one tone length a symbol,
 * on the main thread. No audio is made; what is in the room to hear it ({@link #room}) is handed
 * each symbol string as it is played.
 */
public class VoicePlayer {
    /** How long one symbol's tone lasts. */
    static final long TONE_MS = 50;

    /** What hears the tones beside the phone (a device in pairing mode), or null. */
    public static volatile java.util.function.Consumer<String> room;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoicePlayerListener listener;
    private Runnable pendingEnd;

    public VoicePlayer(int sampleRate, int baseFrequency) {
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void play(String symbols) {
        stop();
        VoicePlayerListener l = listener;
        if (l != null) {
            l.onPlayStart();
        }
        java.util.function.Consumer<String> ears = room;
        if (ears != null) {
            ears.accept(symbols);
        }
        pendingEnd = () -> {
            pendingEnd = null;
            if (l != null) {
                l.onPlayEnd();
            }
        };
        handler.postDelayed(pendingEnd, TONE_MS * symbols.length());
    }

    public void stop() {
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            pendingEnd = null;
        }
    }
}
