// Stand-in for Huawei Scan Kit's camera RemoteView (com.huawei.hms:scan, not served): no camera here, so it never reports a scan.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The live camera scanner view. It follows its host's lifecycle and keeps the torch state. */
public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int[] formats;
    private OnResultCallback callback;
    private boolean lightOn;

    RemoteView(Context context, Rect boundingBox, int[] formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.formats = formats;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Turns the torch on or off; true when it is now on. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats = new int[0];

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            formats = new int[more.length + 1];
            formats[0] = format;
            System.arraycopy(more, 0, formats, 1, more.length);
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, formats);
        }
    }
}
