/*
 * Stores cached images as files named by the file name generator from each URI, with no size
 * limit. Both save methods write into a sibling ".tmp" file and rename it onto the final name, so
 * the cache name appears only after writing has finished. The tmp file is deleted whenever writing
 * or renaming fails. getCacheFile chooses the directory for every save and get, switching to the
 * reserve directory when the main one cannot be created.
 */
package cache.disk;

import android.graphics.Bitmap;

import app.image.ImageCache;
import app.io.IoUtils;
import app.io.IoUtils.CopyListener;
import cache.name.FileNameGenerator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base disk cache. Implements common functionality for disk cache.
 * Cache size is unlimited.
 */
public abstract class BaseDiskCache implements ImageCache {

	public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

	protected final File cacheDir;
	protected final File reserveCacheDir;

	protected final FileNameGenerator fileNameGenerator;

	/**
	 * Used both as the BufferedOutputStream size and as the chunk size passed to the stream copy.
	 */
	protected int bufferSize = 32 * 1024;

	protected Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
	/**
	 * Passed with compressFormat to Bitmap.compress in saveBitmap; the lossless PNG default
	 * ignores it.
	 */
	protected int quality = 100;
 
	/**
	 * @param cacheDir
	 *            Directory for file caching
	 * @param reserveCacheDir
	 *            Directory for file caching (used when cacheDir is unavailable)
	 * @param fileNameGenerator
	 *            {@linkplain FileNameGenerator Name generator} for cached files.
	 *            Generated names must be unique for different cached files
	 */
	public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		if (cacheDir == null) {
			throw new IllegalArgumentException("cacheDir argument must be not null");
		}
		if (fileNameGenerator == null) {
			throw new IllegalArgumentException("fileNameGenerator argument must be not null");
		}
		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream, CopyListener listener) throws IOException {
		File imageFile = getCacheFile(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean savedSuccessfully = false;
		try {
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
			try {
				savedSuccessfully = IoUtils.copyStream(imageStream, os, listener, bufferSize);
			} finally {
				IoUtils.closeSilently(os);
			}
		} finally {
			// Runs even when the copy throws; savedSuccessfully is then still false, so the tmp
			// file is removed and the exception still propagates.
			if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
				savedSuccessfully = false;
			}
			if (!savedSuccessfully) {
				tmpFile.delete();
			}
		}
		return savedSuccessfully;
	}

	@Override
	public boolean saveBitmap(String imageUri, Bitmap bitmap) throws FileNotFoundException {
		File imageFile = getCacheFile(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		// Opened before the try, so a FileNotFoundException here leaves no tmp stream to close.
		OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
		boolean savedSuccessfully = false;
		try {
			savedSuccessfully = bitmap.compress(compressFormat, quality, os);
		} finally {
			IoUtils.closeSilently(os);
			if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
				savedSuccessfully = false;
			}
			if (!savedSuccessfully) {
				tmpFile.delete();
			}
		}

		// The bitmap is recycled whether or not the save succeeded, so callers must not draw it
		// afterwards; this is skipped only if compress throws.
		bitmap.recycle();
		return savedSuccessfully;
	}

	protected File getCacheFile(String imageUri) {
		String fileName = fileNameGenerator.generate(imageUri);
		File dir = cacheDir;
		// The reserve directory is used only when the main one is missing and cannot be created;
		// if the reserve is null or also unusable, the path still points into cacheDir.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
				dir = reserveCacheDir;
			}
		}
		return new File(dir, fileName);
	}

	@Override
	public File get(String imageUri) {
		// Returns the computed path without checking that the file exists.
		return getCacheFile(imageUri);
	}
}
