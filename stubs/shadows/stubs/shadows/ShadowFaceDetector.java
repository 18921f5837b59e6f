// Robolectric shadow for android.media.FaceDetector: the platform's native face finder (libFFTEm), which Robolectric
// cannot load. A face here is what a frame shows of one: a filled oval of skin tone, upright, with two dark eyes
// side by side in the upper half of it; the face's middle is between the eyes.
package stubs.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** Finds the faces of a bitmap from its pixels, at most maxFaces of them. */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    private final List<float[]> found = new ArrayList<>();
    private int maxFaces;

    @Implementation
    protected int fft_initialize(int width, int height, int maxFaces) {
        this.maxFaces = maxFaces;
        return 0;
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[px.length];
        found.clear();
        for (int start = 0; start < px.length && found.size() < maxFaces; start++) {
            if (!seen[start] && skin(px[start])) {
                float[] face = face(px, seen, w, h, start);
                if (face != null) {
                    found.add(face);
                }
            }
        }
        return found.size();
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) {
        float[] f = found.get(i);
        ReflectionHelpers.setField(face, "mConfidence", f[0]);
        ReflectionHelpers.setField(face, "mMidPointX", f[1]);
        ReflectionHelpers.setField(face, "mMidPointY", f[2]);
        ReflectionHelpers.setField(face, "mEyesDist", f[3]);
    }

    /** The skin region around start (marked seen): {confidence, middle x, middle y, eye distance} when it is a face. */
    private static float[] face(int[] px, boolean[] seen, int w, int h, int start) {
        int[] left = new int[h], right = new int[h];
        Arrays.fill(left, w);
        Arrays.fill(right, -1);
        int top = h, bottom = -1, minX = w, maxX = -1, count = 0;
        long luma = 0;
        ArrayDeque<Integer> todo = new ArrayDeque<>(List.of(start));
        seen[start] = true;
        while (!todo.isEmpty()) {
            int p = todo.poll(), x = p % w, y = p / w;
            count++;
            luma += luma(px[p]);
            left[y] = Math.min(left[y], x);
            right[y] = Math.max(right[y], x);
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            for (int q : new int[]{x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w}) {
                if (q >= 0 && q < px.length && !seen[q] && skin(px[q])) {
                    seen[q] = true;
                    todo.add(q);
                }
            }
        }
        int bw = maxX - minX + 1, bh = bottom - top + 1;
        if (bw < 20 || bh < bw * 0.8f || bh > bw * 2 || count < bw * bh / 2) {
            return null;
        }
        // the eyes: pixels of less than half the skin's brightness within the region's rows, from a fifth to a half of
        // its height down, on either side of its middle ({x, y, n} on the left, then on the right)
        float[] eyes = new float[6];
        for (int y = top + bh / 5; y < top + bh / 2; y++) {
            for (int x = left[y] + 1; x < right[y]; x++) {
                if (luma(px[y * w + x]) * 2 * count < luma) {
                    int side = 2 * x < minX + maxX ? 0 : 3;
                    eyes[side] += x;
                    eyes[side + 1] += y;
                    eyes[side + 2]++;
                }
            }
        }
        if (eyes[2] < 4 || eyes[5] < 4) {
            return null;
        }
        float lx = eyes[0] / eyes[2], ly = eyes[1] / eyes[2], rx = eyes[3] / eyes[5], ry = eyes[4] / eyes[5];
        return new float[]{Math.min(1f, count / (0.785f * bw * bh)), (lx + rx) / 2, (ly + ry) / 2, (float) Math.hypot(rx - lx, ry - ly)};
    }

    private static boolean skin(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        float cb = 128 - 0.1687f * r - 0.3313f * g + 0.5f * b, cr = 128 + 0.5f * r - 0.4187f * g - 0.0813f * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }

    private static int luma(int c) {
        return (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }
}
