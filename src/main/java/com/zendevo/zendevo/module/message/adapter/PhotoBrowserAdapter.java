/*
 * Pages through alarm media in a ViewPager, one page per alarm in the list. A page is either a
 * frame animation or a single still image, both read from the app's local AlarmPic folder. Still
 * images are decoded synchronously in instantiateItem. Animation frames are decoded on a new
 * background thread and handed to the AnimationControl by posting to its UI thread. Each
 * AnimationControl stays in a cache until destroyItem removes it or destroy() recycles them all,
 * and setMsgAlarmsNew must supply the list before pages are requested.
 */
package com.zendevo.zendevo.module.message.adapter;

import app.util.BitmapUtils;
import app.util.FileUtil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.entity.MessageAlarm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:图片浏览适配器<br>
 */
public class PhotoBrowserAdapter extends PagerAdapter {

    private static final String TAG = "PhotoBrowserAdapter";
    private ArrayList<MessageAlarm> msgAlarmsNew;
    /**
     * Live AnimationControl pages. destroy() sets this to null, after which destroyItem skips it;
     * instantiateItem must not run after that, because it adds to this list without a null check.
     */
    private ArrayList<AnimationControl> mAnimationControlCache = null;

    public PhotoBrowserAdapter() {
        mAnimationControlCache = new ArrayList<AnimationControl>();
    }

    /**
     * Reads a local file rather than the network and returns null when the file is absent. Path
     * shape is <appFolderPath>AlarmPic/<mac>/<IPCTimes><mediaPre>.jpg.
     */
    private Bitmap downloadBitmap(MessageAlarm mMessageAlarm) {

        String imageUrl = AppGlobals.appFolderPath + "AlarmPic" + File.separator + mMessageAlarm.getMac()
                + File.separator + mMessageAlarm.getIPCTimes() + mMessageAlarm.getMediaPre()
                + ".jpg";
        Bitmap bitmap = null;
        File imageFile = new File(imageUrl);
        if (imageFile.exists()) {
            bitmap = BitmapUtils.decodeFileSafely(imageFile.getPath());
        }

        return bitmap;
    }

    /**
     * 回收界面
     */
    public void destroy() {
        // Recycles every animation page still cached, then drops the list so later destroyItem
        // calls see null.
        for (int i = 0; i < mAnimationControlCache.size(); i++) {
            mAnimationControlCache.get(i).recycle();
        }

        mAnimationControlCache.clear();
        mAnimationControlCache = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        Log.e("destroyItem", position + "");
        // The branch must match the one instantiateItem took for this position, because the object
        // is cast to the view type that branch created; for getIsPic() == 2 that is an
        // AnimationControl.
        if (msgAlarmsNew.get(position).getIsPic() == 2) {
            AnimationControl animationControl = ((AnimationControl) object);
            if (mAnimationControlCache != null) {
                mAnimationControlCache.remove(animationControl);
                Log.e("destroyItem", mAnimationControlCache.size() + "");
            }
            container.removeView((View) object);
            // The control is recycled only after being detached and taken out of the cache, so
            // destroy() will not recycle it a second time.
            animationControl.recycle();
        } else {

            ImageView mImageView = (ImageView) object;

            container.removeView((View) object);
            if (mImageView != null && mImageView.getDrawable() != null) {
                // The drawable is assumed to be the BitmapDrawable that setImageBitmap installed
                // in instantiateItem. Each page decodes its own bitmap, so it is recycled here.
                Bitmap bmp = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }

    }

    @Override
    public int getCount() {

        if (msgAlarmsNew == null) {
            return 0;
        } else {
            return msgAlarmsNew.size();
        }
    }

    /**
     * Replaces the list reference without copying it and notifies the pager so getCount and the
     * pages are read again.
     */
    public void setMsgAlarmsNew(ArrayList<MessageAlarm> data) {
        msgAlarmsNew = data;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        MessageAlarm alarm = msgAlarmsNew.get(position);
        Bitmap bitmap;

        if (alarm.getIsPic() == 2) {
            final AnimationControl animationControl = new AnimationControl(container.getContext());
            animationControl.setScaleType(ScaleType.FIT_XY);

            // Cached before the thread starts, so destroy() can recycle it even while frames are
            // still loading.
            mAnimationControlCache.add(animationControl);
            new Thread() {

                @Override
                public void run() {
                    final List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
                    // Five frames are read by default. Alarms of type 100 with a positive media
                    // size read that many frames instead, switch to FIT_CENTER on the main thread
                    // and get a frame duration of 200.
                    int size = 5;
                    if (alarm.getType() == 100) {
                        if (alarm.getMediaSize() > 0) {
                            size = alarm.getMediaSize();
                            AppGlobals.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationControl.setScaleType(ScaleType.FIT_CENTER);
                                }
                            });
                            animationControl.setFrameDuration(200);
                        }
                    }
                    boolean isSetBmp = false;
                    for (int i = 0; i < size; i++) {
                        // Frame files are numbered from 1: with size 5 the paths run from
                        // .../<IPCTimes><mediaPre>/Img/1.jpg to 5.jpg.
                        String frameUrl = AppGlobals.appFolderPath + "AlarmPic" + File.separator + alarm.getMac()
                                + File.separator + alarm.getIPCTimes()
                                + alarm.getMediaPre() + File.separator + "Img" + File.separator
                                + (i + 1) + ".jpg";

                        File imgFile = new File(frameUrl);
                        if (imgFile.exists()) {
                            Bitmap frameBmp = BitmapUtils.decodeFileSafely(imgFile.getAbsolutePath());
                            if (frameBmp != null && alarm.getType() == 100
                                    && alarm.getMediaSize() > 0) {
                                frameBmp = BitmapUtils.scaleAndRotate(frameBmp,
                                        frameBmp.getWidth(), frameBmp.getHeight());
                            }

                            boolean isFrameBmpOK = true;
                            // Missing, undecodable or zero-size frames are skipped, so the list
                            // can be shorter than size or empty. For example, if 2.jpg and 4.jpg
                            // are absent, the animation gets frames 1, 3 and 5.
                            if (frameBmp == null || FileUtil.getBitmapSize(frameBmp) <= 0) {
                                isFrameBmpOK = false;
                            }
                            if (isFrameBmpOK) {
                                // Only the first usable frame is shown at once, so the page has a
                                // picture before the whole set has been read.
                                if (!isSetBmp) {
                                    isSetBmp = true;
                                    final Bitmap bmp = frameBmp;
                                    animationControl.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            animationControl.setImageBitmap(bmp);
                                        }
                                    });
                                }
                                mBitmaps.add(frameBmp);
                            }
                        }
                    }

                    // Posted after the loop, so startFrames receives the finished list exactly
                    // once, and runs after the earlier setImageBitmap post.
                    animationControl.post(new Runnable() {
                        @Override
                        public void run() {
                            animationControl.startFrames(mBitmaps);
                        }
                    });
                }
            }.start();

            container.addView(animationControl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return animationControl;
        } else {
            ImageView mImageView = new ImageView(container.getContext());
            mImageView.setScaleType(ScaleType.FIT_XY);
            // Decoded on the calling thread; a missing file leaves an empty ImageView rather than
            // failing.
            bitmap = downloadBitmap(alarm);
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
            }

            container.addView(mImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            return mImageView;
        }

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }
}
