package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Lets the links of the cloud playback tips (clickable spans) take taps. */
public class CloudLinkMovementMethod extends LinkMovementMethod {

    private static CloudLinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new CloudLinkMovementMethod();
        }
        return instance;
    }
}
