package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.view.ViewGroup;

public abstract class CustomViewGroup extends ViewGroup {
    /**
     * Only constructor; passes a null Context to the ViewGroup superclass.
     */
    protected CustomViewGroup() {
        super(null);
    }
}
