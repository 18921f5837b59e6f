package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zendevo.zendevo.entity.PriacyOcclusionInfo;

import java.util.ArrayList;

/**
 * The privacy-mask picture: one mask area that is added, deleted or shown from the device's
 * coordinates, which run from 0 to 10000 across the picture.
 */
public class PrivacyOcclusionCropImageView extends RedBlueLightsCropImageView {

    private static final float BASE = 10000f;

    public PrivacyOcclusionCropImageView(Context context) {
        super(context);
    }

    public PrivacyOcclusionCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addArea() {
        frame = new RectF(0.25f, 0.25f, 0.75f, 0.75f);
        setCropEnabled(true);
    }

    public void deleteArea() {
        frame = null;
        invalidate();
    }

    public void showArea(int x1, int x2, int y1, int y2) {
        frame = new RectF(x1 / BASE, y1 / BASE, x2 / BASE, y2 / BASE);
        tempFrame = new RectF(frame);
        setCropEnabled(true);
    }

    /** A copy of info (or a new one) whose only area is the one on screen; all zero without one. */
    public PriacyOcclusionInfo buildOcclusionInfo(PriacyOcclusionInfo info) {
        PriacyOcclusionInfo built = new PriacyOcclusionInfo();
        if (info != null) {
            built.setIsEnable(info.isEnable);
        }
        built.setArea(new ArrayList<PriacyOcclusionInfo.AreaBean>());
        if (frame == null) {
            built.area.add(new PriacyOcclusionInfo.AreaBean(0, 0, 0, 0));
        } else {
            built.area.add(new PriacyOcclusionInfo.AreaBean(Math.round(frame.left * BASE), Math.round(frame.right * BASE),
                    Math.round(frame.top * BASE), Math.round(frame.bottom * BASE)));
        }
        return built;
    }
}
