/*
 * Feeds a ListView with ActivityContent rows, each showing a marquee title and an icon loaded from
 * the row's image URL. Binding a row never starts a download. The adapter listens to its own
 * list's scrolling and loads images for the visible positions once, on the first layout with
 * visible rows, and again whenever scrolling stops. Each icon ImageView is tagged with "iv_" plus
 * its URL, so the loader can find the view for a URL and skip views recycled to another row.
 * Loaded bitmaps go into an in-memory LRU cache keyed by URL, and getView reads that cache first.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MyMarqueeTextView;
import com.zendevo.zendevo.entity.ActivityContent;

import app.ui2.DiskBitmapCache;
import com.android.volley.toolbox.ImageLoader;
import app.volley.RequestQueueFactory;

import java.util.ArrayList;
import java.util.List;

public class ActivityContentAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private LayoutInflater inflater;
    /**
     * Keyed by image URL. Both the capacity and each entry's size are counted in bytes, because
     * sizeOf returns the bitmap's byte count.
     */
    private LruCache imageCache;
    private List items = new ArrayList();
    /**
     * Last range reported by onScroll, kept so onScrollStateChanged can load the same rows when
     * scrolling settles.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private ListView listView;

    /**
     * True until the first onScroll call that reports at least one visible row. Because it is
     * public, it can be set again from outside to trigger one more load on the next onScroll.
     */
    public boolean initialLoadPending = true;

    public ActivityContentAdapter(Context context, List items, ListView listView) {
        this.inflater = LayoutInflater.from(context);
        // Copies the given rows into the adapter's own list, so later changes to the caller's list
        // do not show up here.
        this.items.addAll(items);
        // The cast applies before the division, so the budget is a third of the VM heap limit. For
        // a 256 MB limit that is about 85 MB of bitmap bytes.
        final int maxMemory = (int) Runtime.getRuntime().maxMemory() / 3;

        this.imageCache = new LruCache<String, Bitmap>(maxMemory) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getByteCount();
            }
        };

        this.listView = listView;
        // The adapter registers itself as the scroll listener, and the scroll callbacks drive all
        // image loading.
        this.listView.setOnScrollListener(this);
    }

    private void cacheBitmap(String url, Bitmap bitmap) {
        // Keeps the first bitmap stored for a URL; a later load of the same URL does not replace
        // it.
        if (getCachedBitmap(url) == null) {
            imageCache.put(url, bitmap);
        }
    }

    /**
     * On success the bitmap is cached under url and shown on imageView if it still has that url's
     * tag. On error a fixed image
     * resource is shown instead. When imageView is null, a loaded bitmap is neither shown nor
     * cached.
     */
    private void loadImage(final String url, final ImageView imageView) {
        // A new request queue and a new ImageLoader backed by the disk bitmap cache are built on
        // every call.
        final RequestQueue queue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
        ImageLoader imageLoader = new ImageLoader(queue, new DiskBitmapCache());
        imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
                final Bitmap bitmap = response.getBitmap();

                // Volley's ImageLoader can first call back with a null bitmap while the request is
                // still in flight. This check skips that call and waits for the one that carries
                // the image.
                if (bitmap != null && imageView != null) {
                    cacheBitmap(url, bitmap);
                    // The view may have been recycled to another row since the request began. Its
                    // tag then holds a different URL, so the bitmap is cached but not shown.
                    if (("iv_" + url).equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != imageView) {
                    imageView.setImageResource(2131231285);
                }
            }
        });
    }

    private Bitmap getCachedBitmap(String cacheKey) {
        return (Bitmap) imageCache.get(cacheKey);
    }

    /**
     * Walks positions first through first + visibleCount - 1; with first 3 and visibleCount 4 it
     * visits 3, 4, 5 and 6. For each ActivityContent with a non-empty URL, it shows the cached
     * bitmap or starts a load for the view tagged with that URL.
     */
    private void loadVisibleImages(int first, int visibleCount) {
        try {
            for (int i = first; i < first + visibleCount; i++) {
                Object object = listView.getItemAtPosition(i);

                // Requires an exact class match, so subclasses of ActivityContent are skipped.
                if (null != object && object.getClass().equals(ActivityContent.class)) {
                    ActivityContent content = (ActivityContent) object;
                    final String imgUrl = content.getImgUrl();

                    if (!TextUtils.isEmpty(imgUrl)) {
                        Bitmap loadedBitmap = getCachedBitmap(imgUrl);
                        ImageView imageView = (ImageView) listView.findViewWithTag("iv_" + imgUrl);

                        if (loadedBitmap == null) {
                            loadImage(imgUrl, imageView);
                        } else {
                            imageView.setImageBitmap(loadedBitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere in the loop ends the rest of this pass and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Drops every cached bitmap; rows keep whatever image they are already showing.
     */
    public void clearImageCache() {
        if (null != imageCache) {
            imageCache.evictAll();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ActivityContent getItem(int position) {
        if (null != items) {
            return (ActivityContent) items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        // The holder is stored in the row view's tag, so findViewById runs only when a row view is
        // first inflated.
        ActivityViewHolder holder = null;

        if (null == view) {
            view = inflater.inflate(R.layout.item_activities, null);
            holder = new ActivityViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.activity_icon_id);
            holder.title = (MyMarqueeTextView) view.findViewById(R.id.activity_tv);
            view.setTag(holder);
        } else {
            holder = (ActivityViewHolder) view.getTag();
        }

        ActivityContent content = (ActivityContent) items.get(position);
        if (null != content) {
            holder.title.setText(content.getActivityContext());
            // This tag links a row's icon to its URL; loadVisibleImages and loadImage use it to
            // find and check the view.
            holder.icon.setTag("iv_" + content.getImgUrl());
        }

        if (marqueeEnabled) {
            holder.title.startMarquee();
        }

        // Only a cached bitmap is applied here. A row whose image is not cached keeps its current
        // image until a load pass sets one.
        Bitmap bitmap = content.getImgUrl() == null ? null : getCachedBitmap(content.getImgUrl());
        if (null != bitmap) {
            holder.icon.setImageBitmap(bitmap);
        }

        return view;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        // onScroll fires repeatedly while the list moves, so apart from the first load it only
        // records the range.
        this.firstVisibleItem = first;
        this.visibleItemCount = visibleCount;

        // Load the images of the first visible page once, before any scrolling happens.
        if (this.initialLoadPending && (visibleCount > 0)) {
            loadVisibleImages(first, visibleCount);
            initialLoadPending = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListview, int scrollState) {
        // Images are requested only once scrolling has stopped, for the range last stored by
        // onScroll, so rows passed over during a fling start no downloads.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadVisibleImages(this.firstVisibleItem, this.visibleItemCount);
        }
    }

    private boolean marqueeEnabled = false;

    private class ActivityViewHolder {
        ImageView icon;
        MyMarqueeTextView title;
    }

}
