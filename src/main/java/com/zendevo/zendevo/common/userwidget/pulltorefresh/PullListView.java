/*
 * Carries two switches, both on by default, that PullToRefreshLayout reads before it takes a pull
 * down or a pull up from this list.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside a {@link PullToRefreshLayout}; it says which pulls the layout may answer.
 */
public class PullListView extends ListView {
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Package-private; read only by the layout while it decides whether to intercept a move.
     */
    boolean isPullDownEnable() {
        return pullDownEnable;
    }

    boolean isPullUpEnable() {
        return pullUpEnable;
    }
}
