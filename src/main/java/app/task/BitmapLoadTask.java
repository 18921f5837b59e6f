/*
 * Loads a JPEG frame for a key from the frame cache directory on a background thread, stores it in
 * the given LRU cache if it is absent, and reports start, result and cancellation through the
 * callback.
 */
package app.task;

import app.log.LogUtil;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.collection.LruCache;

import java.io.File;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

	private String key;
	LruCache cache;
	private TaskCallback callback;

	public BitmapLoadTask(String key, LruCache cache, TaskCallback callback) {
		this.key = key;
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private void cacheBitmap(String key, Bitmap b) {
		// Only a missing entry is stored, so a bitmap already cached under the key is kept rather
		// than replaced.
		if (getCachedBitmap(key) == null) {
			cache.put(key, b);
		}
	}

	private Bitmap getCachedBitmap(String key) {
		return (Bitmap) cache.get(key);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		LogUtil.logError("", "BitmapWorkerTask start");
		if (callback != null) {
			callback.onTaskStarted();
		}
		// The key from the constructor names the file; the execute params are ignored.
		Bitmap b = loadFrameFile(key);
		if (b != null) {
			if(cache != null){
			cacheBitmap(key, b);
			}
		}
		
		return b;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		deliverBitmap(result);
	}

	protected void deliverBitmap(Bitmap result) {
		LogUtil.logError("", "BitmapWorkerTask end");

		super.onPostExecute(result);

		if (callback != null) {
			callback.onTaskResult(result);
		}
	}

	@Override
	protected void onCancelled() {
		LogUtil.logError("", "BitmapWorkerTask onCancelled");

		if (callback != null) {
			callback.onTaskCancelled();
		}
		super.onCancelled();
	}

	private Bitmap loadFrameFile(String filename) {
		Bitmap bitmap = null;
		// For key "a" the path is the frame cache directory followed by "a.jpg"; a missing file
		// yields null, which is not cached but is still delivered.
		String framePath = CommonUtils.getFrameCacheDir() + filename + ".jpg";
		File frameFile = new File(framePath);
		if (frameFile.exists()) {
			bitmap = BitmapUtils.decodeSampledFile(framePath, 0);
			LogUtil.logInfo("BitmapWorkerTask", filename + "  frame exist :  " + framePath + " bitmap=" + bitmap);
		}
		return bitmap;
	}

}
