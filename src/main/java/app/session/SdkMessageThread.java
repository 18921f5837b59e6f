package app.session;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A worker thread with its own Looper and Handler for blocking SDK requests. Messages sent before
 * the handler exists wait in pendingMessages; each kind of request keeps the messages sent for it
 * in its own list, so that superseded ones can be dropped.
 */
public abstract class SdkMessageThread extends Thread {
    protected volatile Handler handler;
    protected final ArrayList<Message> pendingMessages = new ArrayList<Message>();
    protected final ArrayList<Message> cameraVideoQueue = new ArrayList<Message>();
    protected final ArrayList<Message> cameraTalkQueue = new ArrayList<Message>();
    protected final ArrayList<Message> audioQueue = new ArrayList<Message>();
    protected final ArrayList<Message> playbackQueue = new ArrayList<Message>();
    protected final ArrayList<Message> nvrVideoQueue = new ArrayList<Message>();
    protected final ArrayList<Message> nvrTalkQueue = new ArrayList<Message>();
    protected final ArrayList<Message> diskPlaybackQueue = new ArrayList<Message>();
    /** The messages sent for each NVR channel, by channel. */
    protected final HashMap<Integer, ArrayList<Message>> channelQueues = new HashMap<Integer, ArrayList<Message>>();

    /**
     * Runs a request's result on the sender's thread; map holds "re" (the SDK result) and the
     * listener.
     */
    public abstract static class ResultRunnable implements Runnable {
        protected final HashMap<String, Object> map;

        public ResultRunnable(HashMap<String, Object> map) {
            this.map = map;
        }
    }
}
