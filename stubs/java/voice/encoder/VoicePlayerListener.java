// Stand-in for the sound-wave player's listener (voice.encoder, not served).
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart();

    void onPlayEnd();
}
