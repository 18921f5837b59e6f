/*
 * Supplies the pages of a looping BPI setup guide to a ViewPager, repeating three picture-and-tip
 * pairs over an effectively endless page count. For each page the pager needs, instantiateItem
 * inflates a fresh layout, fills it from the two parallel arrays and adds it to the container.
 * destroyItem removes that same view, and isViewFromObject matches the two by identity because the
 * view itself is the page key.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

public class AddBpiViewPagerAdapter extends PagerAdapter {
    /**
     * Drawables and tip strings are paired by index, and both arrays must hold at least three
     * entries because instantiateItem reduces positions modulo 3.
     */
    private int[] mImageViews = new int[]{
            R.drawable.add_bpi_1,
            R.drawable.add_bpi_2,
            R.drawable.add_bpi_3,
    };
    private int[] mTextId = new int[]{
            R.string.add_bpi_tips_1,
            R.string.add_bpi_tips_3,
            R.string.add_bpi_tips_2,
    };
    private Context mContext;

    public AddBpiViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 销毁
     *
     * @param position  当前销毁的位置
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the very large position into 0..2; for example, position 7 gives 7 % 3 = 1, which
        // is the second image and tip.
        position = position % 3;

        View pager_layout = LayoutInflater.from(mContext).
                inflate(R.layout.add_device_layout_adapter, null);
        ImageView image = ViewFinder.findView(pager_layout, R.id.img_add_device_adapter);
        image.setImageResource(mImageViews[position]);
        TextView textView = ViewFinder.findView(pager_layout, R.id.add_device_adapter_text);
        textView.setText(mContext.getString(mTextId[position]));
        // Only the third page hides the sub text, while the other pages keep the layout's default
        // visibility.
        if (position==2){
            ViewFinder.findView(pager_layout, R.id.add_device_adapter_sub_text).setVisibility(View.GONE);
        }

        container.addView(pager_layout);
        return pager_layout;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping without reaching an end, and the
        // content repeats every three pages.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
