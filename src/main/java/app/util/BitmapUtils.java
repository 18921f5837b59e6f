package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, saving and reshaping of bitmaps. The file helpers that some callers reach under
 * this name are {@link FileUtil}'s.
 */
public abstract class BitmapUtils extends FileUtil {

    /** Null for a missing file or one that does not decode, also when memory runs out. */
    public static Bitmap decodeFileSafely(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Decoded at 1/sampleSize of its size (0 or 1: full size). */
    public static Bitmap decodeSampledFile(String path, int sampleSize) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static boolean saveAsJpeg(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** PNG, unless the path ends in ".jpg". */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return save(bitmap, path, path.toLowerCase().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.PNG);
    }

    private static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleAndRotate(Bitmap bitmap, int width, int height) {
        return scaleTo(bitmap, width, height);
    }

    /** The largest centred square. */
    public static Bitmap cropSquareCenter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /**
     * A part of the picture: values up to 1 are fractions of its width and height, larger ones
     * pixels. Null when nothing of it lies inside the picture.
     */
    public static Bitmap cropRegion(Bitmap bitmap, double width, double height, double left, double top) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x = (int) (left <= 1 ? left * w : left);
        int y = (int) (top <= 1 ? top * h : top);
        int cw = (int) (width <= 1 ? width * w : width);
        int ch = (int) (height <= 1 ? height * h : height);
        x = Math.max(0, Math.min(x, w - 1));
        y = Math.max(0, Math.min(y, h - 1));
        cw = Math.min(cw, w - x);
        ch = Math.min(ch, h - y);
        if (cw <= 0 || ch <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, cw, ch);
    }

    /** The second picture under the first, as wide as the wider one. */
    public static Bitmap appendBelow(Bitmap top, Bitmap bottom) {
        if (top == null || bottom == null) {
            return top == null ? bottom : top;
        }
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    /** Turned upright for an EXIF orientation value. */
    public static Bitmap rotateByExif(int orientation, Bitmap bitmap) {
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A blurred copy: drawn down by the radius and back up, smoothing as it scales. */
    public static Bitmap blurBitmap(float radius, Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float factor = Math.max(1f, radius * 2);
        int w = Math.max(1, (int) (bitmap.getWidth() / factor));
        int h = Math.max(1, (int) (bitmap.getHeight() / factor));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
