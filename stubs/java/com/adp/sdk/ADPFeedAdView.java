// Stand-in for the ADP feed ad view (com.adp.sdk, not served); never handed out, as no ad loads.
package com.adp.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of a loaded feed ad. */
public class ADPFeedAdView extends FrameLayout {
    public ADPFeedAdView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
