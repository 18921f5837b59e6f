package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button of the record lists: a {@link VideoDownloadButton} whose picture shows the
 * selected state while its record is being fetched.
 */
public class DownloadButton extends VideoDownloadButton {
    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgSelected(boolean selected) {
        setSelected(selected);
    }
}
