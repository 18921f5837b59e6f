package com.zendevo.zendevo.common.userwidget.week;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Damping effect for the page at minPage when it moves to a negative position.
 */
public class DampingPageTransformer implements ViewPager2.PageTransformer {

    private final int minPage;

    public DampingPageTransformer(int minPage) {
        this.minPage = minPage;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Reset properties first
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setAlpha(1f);

        // Only the min page gets the damping effect
        if (!(page.getTag() instanceof Integer)) return;
        int pageIndex = (int) page.getTag();

        if (pageIndex == minPage) {
            if (position < 0) {
                // At position -0.5 and width 1000 the page shifts a further 175 px left and scales
                // to 0.97; scale bottoms out at 0.94 from -1 on.
                page.setTranslationX(position * page.getWidth() * 0.35f);
                float scale = 1f - Math.min(Math.abs(position) * 0.06f, 0.06f);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
