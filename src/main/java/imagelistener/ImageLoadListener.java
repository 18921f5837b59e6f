package imagelistener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callback of ImageLoaderManager.loadImage: the image at imageUri has been loaded into bitmap.
 */
public interface ImageLoadListener {

    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);
}
