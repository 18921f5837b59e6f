// Stand-in for Huawei Scan Kit's ScanUtil (com.huawei.hms:scan, not served): decodes with zxing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.EnumMap;
import java.util.Map;

/** Finds the QR code in a picture. */
public final class ScanUtil {
    private ScanUtil() {
    }

    /** The decoded code, or an empty array when the picture holds no readable QR code. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (options != null && options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        try {
            Result result;
            try {
                result = new QRCodeReader().decode(image, hints);
            } catch (NotFoundException | ChecksumException | FormatException e) {
                // in about one code in a hundred zxing's finder takes a shape in the data for a corner mark; a
                // picture of the code alone (the app's screens draw it so) is then read whole, as Scan Kit reads it
                hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                result = new QRCodeReader().decode(image, hints);
            }
            return new HmsScan[] {new HmsScan(result.getText())};
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return new HmsScan[0];
        }
    }
}
