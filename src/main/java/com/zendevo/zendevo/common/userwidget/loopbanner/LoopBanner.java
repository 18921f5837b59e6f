/*
 * setBannerData copies the URL list into urls, which the inner adapter reads for its page count
 * and each page's image, and then restarts the turn timer. turnTask moves the pager one page on
 * and posts itself again, so a single posted task keeps the loop going. Every start first removes
 * any queued task, so only one loop runs at a time. Attaching to a window starts the loop, and
 * detaching removes it.
 */
package com.zendevo.zendevo.common.userwidget.loopbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoaderManager;
import imagelistener.ImageLoadListener;

/**
 * Home banner (header and footer of the device list): shows the banner images one after another,
 * turning to the next every few seconds and wrapping after the last. A tap reports the banner's
 * position in the list given to setBannerData.
 */
public class LoopBanner extends FrameLayout {

    public interface BannerListener {
        void onBannerClick(View view, int position);
    }

    private static final long TURN_DELAY_MS = 4000;

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private BannerListener listener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two banners, the task returns without posting again, so the loop
            // stops until setBannerData or a new attach posts it. With 3 banners at page 2, (2 +
            // 1) % 3 = 0 goes back to the first.
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
                postDelayed(this, TURN_DELAY_MS);
            }
        }
    };

    public LoopBanner(Context context) {
        this(context, null);
    }

    public LoopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new BannerAdapter());
    }

    public void setBannerData(List<String> bannerUrls, BannerListener bannerListener) {
        urls.clear();
        // A null list leaves the banner empty.
        if (bannerUrls != null) {
            urls.addAll(bannerUrls);
        }
        listener = bannerListener;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        // Removing before posting keeps a second task from running beside the first and doubling
        // the turn rate.
        removeCallbacks(turnTask);
        postDelayed(turnTask, TURN_DELAY_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turnTask);
        postDelayed(turnTask, TURN_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The queued task is dropped, so the pages stop turning while the banner is off the
        // window.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new
            // URLs and click positions take effect.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is fixed when the page is made; since pages are remade on
                        // each data change, it matches the current list.
                        listener.onBannerClick(v, position);
                    }
                }
            });
            // The image view stays empty until the loader reports completion and hands over the
            // bitmap.
            ImageLoaderManager.getInstance().loadImage(urls.get(position), new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
