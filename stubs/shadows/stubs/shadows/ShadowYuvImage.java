// Robolectric shadow for android.graphics.YuvImage: the platform's native YUV-to-JPEG encoder, which Robolectric
// lacks. It turns an NV21 picture (the camera preview's format) into colours and has Bitmap's JPEG encoder write them.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JPEG of an NV21 picture; other YUV layouts are not encoded (false). */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
            int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        if (format != ImageFormat.NV21) {
            return false;
        }
        int[] colors = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = yuv[offsets[0] + row * strides[0] + col] & 0xff;
                int vu = offsets[1] + row / 2 * strides[1] + col / 2 * 2;
                int v = (yuv[vu] & 0xff) - 128, u = (yuv[vu + 1] & 0xff) - 128;
                colors[row * width + col] = Color.rgb(clamp(y + 1.402f * v), clamp(y - 0.344f * u - 0.714f * v), clamp(y + 1.772f * u));
            }
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }
}
