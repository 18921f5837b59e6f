/*
 * Feeds a looping ViewPager with setup-guide pages whose pictures and captions depend on the type
 * of device being added. The two-argument constructor picks the image array, caption array and
 * cycle length from the type's ordinal, while the one-argument constructor keeps the doorbell set
 * with a cycle of four. instantiateItem inflates one layout per page and fills it from the arrays
 * at the position reduced modulo the cycle length. It then adds the layout to the container, and
 * destroyItem later removes the same view object that was returned.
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
import com.zendevo.zendevo.entity.EAddCameraType;

import app.binding.ViewFinder;

public class AddDeviceViewPagerAdapter extends PagerAdapter {
    /**
     * Default doorbell pictures, which are used unchanged when the one-argument constructor is
     * called.
     */
    private int[] mImageViews = new int[]{
            R.drawable.add_doorbell_1,
            R.drawable.add_doorbell_2,
            R.drawable.add_doorbell_3,
            R.drawable.add_doorbell_4};
    /**
     * Captions paired by index with mImageViews, so page n shows picture n with caption n.
     */
    private int[] mTextId = new int[]{
            R.string.add_doorbell_text_1,
            R.string.add_doorbell_text_2,
            R.string.add_doorbell_text_3,
            R.string.add_doorbell_text_4};
    private Context mContext;
    /**
     * Ordinal of an EAddCameraType value, which stays 0 when the one-argument constructor is used.
     */
    int add_camera_type;
    /**
     * Length of one cycle of pages; it must not exceed the length of either array, or the array
     * lookups in instantiateItem go out of bounds.
     */
    int pager = 4;

    public AddDeviceViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * add_camera_type is matched against EAddCameraType ordinals, so callers pass ordinal() rather
     * than the enum itself, and any value that matches no branch falls to the generic set.
     */
    public AddDeviceViewPagerAdapter(Context mContext, int add_camera_type) {
        this.mContext = mContext;
        this.add_camera_type = add_camera_type;
        // 门铃
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            pager =4;
            mImageViews = new int[]{
                    R.drawable.add_doorbell_1,
                    R.drawable.add_doorbell_2,
                    R.drawable.add_doorbell_3,
                    R.drawable.add_doorbell_4};
            mTextId = new int[]{R.string.add_doorbell_text_1,
                    R.string.add_doorbell_text_2,
                    R.string.add_doorbell_text_3,
                    R.string.add_doorbell_text_4};
        }
        // 灯泡摄像机
        else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            // The spotlight and floodlight sets change only the pictures and reuse the doorbell
            // captions.
            pager = 4;
            mImageViews = new int[]{
                    R.drawable.add_dlcam_1,
                    R.drawable.add_dlcam_2,
                    R.drawable.add_dlcam_3,
                    R.drawable.add_dlcam_4};
            mTextId = new int[]{R.string.add_doorbell_text_1,
                    R.string.add_doorbell_text_2,
                    R.string.add_doorbell_text_3,
                    R.string.add_doorbell_text_4};
        }
        // 灯塔摄像机
        else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            pager = 4;
            mImageViews = new int[]{
                    R.drawable.add_floodlight_1,
                    R.drawable.add_floodlight_2,
                    R.drawable.add_floodlight_3,
                    R.drawable.add_floodlight_4};
            mTextId = new int[]{R.string.add_doorbell_text_1,
                    R.string.add_doorbell_text_2,
                    R.string.add_doorbell_text_3,
                    R.string.add_doorbell_text_4};
        }
        // bpi
        else if (add_camera_type == EAddCameraType.TYPE_BPI.ordinal()) {
            // The BPI set has only three pictures and captions, so pager drops to 3 to keep the
            // modulo inside the arrays.
            pager = 3;
            mImageViews = new int[]{
                    R.drawable.add_bpi_1,
                    R.drawable.add_bpi_2,
                    R.drawable.add_bpi_3,
            };
            mTextId = new int[]{
                    R.string.add_bpi_tips_1,
                    R.string.add_bpi_tips_3,
                    R.string.add_bpi_tips_2,
            };
        }
        //通用
        else {
            // Any other type uses four pages together with the doorbell captions.
            pager =4;
            mImageViews = new int[]{
                    2131231348,
                    2131231349,
                    2131231350,
                    2131231351};
            mTextId = new int[]{R.string.add_doorbell_text_1,
                    R.string.add_doorbell_text_2,
                    R.string.add_doorbell_text_3,
                    R.string.add_doorbell_text_4};
        }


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
        // Folds the position into one cycle: with pager 4, position 10 gives 2 (the third page),
        // and with pager 3 the same position gives 1.
        position = position % pager;

            View pager_layout = LayoutInflater.from(mContext).
                    inflate(R.layout.add_device_layout_adapter, null);
            ImageView image = ViewFinder.findView(pager_layout, R.id.img_add_device_adapter);
            image.setImageResource(mImageViews[position]);
            TextView textView = ViewFinder.findView(pager_layout, R.id.add_device_adapter_text);
            textView.setText(mContext.getString(mTextId[position]));
            // Unlike AddBpiViewPagerAdapter, this adapter hides the sub text on every page.
            ViewFinder.findView(pager_layout, R.id.add_device_adapter_sub_text).setVisibility(View.GONE);

            container.addView(pager_layout);
            return pager_layout;

    }

    @Override
    public int getCount() {
        // Effectively endless count, so the pages repeat every pager positions.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;
    }
}
