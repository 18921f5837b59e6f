package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CustomViewGroup extends ViewGroup {
    /**
     * Only constructor; passes the given Context to the ViewGroup superclass.
     */
    protected CustomViewGroup(Context context) {
        super(context);
    }
}
