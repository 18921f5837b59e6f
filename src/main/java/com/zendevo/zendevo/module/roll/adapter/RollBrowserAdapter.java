/*
 * Pages through a list of RollFile entries, showing each one in a new PhotoView. Images are
 * decoded from the file path, and for .mp4 files a single video frame is extracted instead. The
 * bitmap is then scaled to the screen width at a 16:9 box. destroyItem recycles and removes the
 * view, which also serves as the page key.
 */
package com.zendevo.zendevo.module.roll.adapter;

import app.util.BitmapUtils;
import app.util.FileUtil;
import com.zendevo.zendevo.AppGlobals;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.photo.PhotoView;

import java.util.ArrayList;

public class RollBrowserAdapter extends PagerAdapter
{
    private static final String TAG = "RollBrowserAdapter";

    private ArrayList<RollFile> photoList;


    /**
     * Height-to-width ratio of each page; for a screen width of 1080 the height becomes (int)
     * 607.5 = 607.
     */
    double rate = 9.0f / 16;

    public RollBrowserAdapter(ArrayList<RollFile> filePaths)
    {
        this.photoList = filePaths;

    }

    private Bitmap downloadBitmap(String url)
    {
        // The suffix check is case-sensitive, so a name ending in ".MP4" takes the image-decoding
        // path.
        if(url.endsWith(".mp4"))
        {
            return FileUtil.extractVideoFrame(url);
        }

        return BitmapUtils.decodeSampledFile(url, 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((PhotoView) object).recycle();
        container.removeView((View) object);
    }


    @Override
    public int getCount()
    {
        if(photoList == null)
        {
            return 0;
        }
        return photoList.size();
    }


    @Override
    public int getItemPosition(Object object)
    {
        if(photoList != null)
        {
            // With a list present, every page is rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        return POSITION_UNCHANGED;

    }


    @Override
    public View instantiateItem(ViewGroup container, int position)
    {
        PhotoView photoView = new PhotoView(container.getContext());
        if(photoList != null)
        {
            Bitmap bitmap =  downloadBitmap(photoList.get(position).get_filePath());
            if (bitmap != null)
            {
                rate = 9f / 16;
                bitmap = BitmapUtils.scaleTo(bitmap,
                        AppGlobals.screenWidth,
                        (int) (rate * AppGlobals.screenWidth));
                photoView.setImageBitmap(bitmap);
            }

        }
        // The view is added even when decoding returned null, so an unreadable file still occupies
        // its page as an empty view.
        container.addView(photoView,
                AppGlobals.screenWidth,
                (int) (rate * AppGlobals.screenWidth));

        return photoView;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }


    public void releaseBitMap()
    {


    }
}
