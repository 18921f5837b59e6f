/*
 * Serves as Volley's image cache with two layers: an in-memory LruCache keyed by URL, and a folder
 * of JPEG files keyed by the URL's last path segment. getBitmap checks memory, then the folder,
 * and puts a decoded file back into memory. putBitmap stores the bitmap in memory and writes the
 * file on a background thread.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.zendevo.zendevo.AppGlobals;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

public class DiskBitmapCache implements ImageLoader.ImageCache {
	private LruCache memoryCache;
	// 磁盘缓存路径
	private final String cacheDir = AppGlobals.appFolderPath + "adCache";

	public DiskBitmapCache() {
		// Capacity is counted in bytes through sizeOf, 10 MiB in total; a 100x100 ARGB_8888 bitmap
		// has 400 row bytes and costs 40,000.
		memoryCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			};
		};
	}

	/**
	 * 解析bitmap
	 */
	private Bitmap decodeFile(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inTempStorage = new byte[1024 * 1024];
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A sample size of 1 decodes at full resolution.
		options.inSampleSize = 1;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 将bitmap存入文件中
	 */
	private void saveToDisk(final String name, final Bitmap bitmap) {
		// Writing runs on a new thread so the caller is not blocked; errors are only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(cacheDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File file = new File(cacheDir + "/" + name);
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = (Bitmap) memoryCache.get(url);
		if (bitmap == null) {
			// Only the text after the last slash is used, so "img/a/logo.png" looks up "logo.png";
			// URLs ending in the same name share one file.
			String fileName = url.substring(url.lastIndexOf("/") + 1);; // 获取文件名
			File[] fileArrs = new File(cacheDir).listFiles();
			if (fileArrs != null) {
				int i;
				for (i = 0; i < fileArrs.length; i++) {
					if (TextUtils.equals(fileName, fileArrs[i].getName())) { // 文件名符合
						break;
					}
				}
				// An index below the length means the loop stopped on a match; a missing folder or
				// file leaves bitmap null.
				if (i < fileArrs.length) { // 找到对应文件
					bitmap = decodeFile(cacheDir + "/" + fileName);
					if (bitmap != null) {
						memoryCache.put(url, bitmap);
					}
				}
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		memoryCache.put(url, bitmap);
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		saveToDisk(fileName, bitmap);
	}
}
