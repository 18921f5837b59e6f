/*
 * saveGif writes the GIF89a file by hand: the header and fixed palette, a looping extension, then
 * for each bitmap a delay block, an image descriptor and LZW data from writeLzw, which packs its
 * codes through emit. The first frame's size fixes the canvas. True means the whole file was
 * written; false means an empty list or a write failure.
 */
package app.gif;

import android.graphics.Bitmap;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.MessageAlarm;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Writes the pictures of a multi-picture alarm as a looping animated GIF (half a second a
 * picture) to AlarmPic/&lt;mac&gt;/&lt;times&gt;&lt;pre&gt;/Gif/&lt;times&gt;&lt;pre&gt;.gif. Colours are
 * reduced to a fixed 3-3-2 palette.
 */
public abstract class GifSaver {
    private static final int DELAY_CENTISECONDS = 50;

    public static boolean saveGif(List<Bitmap> frames, MessageAlarm alarm) {
        if (frames == null || frames.isEmpty()) {
            return false;
        }
        String name = alarm.getIPCTimes() + alarm.getMediaPre();
        File file = new File(AppGlobals.appFolderPath + "AlarmPic" + File.separator + alarm.getMac()
                + File.separator + name + File.separator + "Gif" + File.separator + name + ".gif");
        // If mkdirs fails, FileOutputStream throws, and the catch turns that into false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int width = frames.get(0).getWidth();
        int height = frames.get(0).getHeight();
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(out, width);
            writeShort(out, height);
            out.write(0xF7); // global colour table of 256 entries
            out.write(0);
            out.write(0);
            // Index bits are RRRGGGBB: entry 224 (binary 11100000) gives red 7*255/7 = 255, green
            // 0 and blue 0.
            for (int i = 0; i < 256; i++) {
                out.write((i >> 5 & 7) * 255 / 7);
                out.write((i >> 2 & 7) * 255 / 7);
                out.write((i & 3) * 255 / 3);
            }
            out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0}); // loop for ever
            for (Bitmap frame : frames) {
                // Frames of another size are scaled to the first frame's size, which is the size
                // the descriptor below states.
                Bitmap b = frame.getWidth() == width && frame.getHeight() == height ? frame
                        : Bitmap.createScaledBitmap(frame, width, height, true);
                // Graphic control extension of 4 bytes, where packed field 0 means no transparency
                // and no disposal method; the two bytes after the delay are the transparent index
                // and the block end.
                out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
                writeShort(out, DELAY_CENTISECONDS);
                out.write(new byte[]{0, 0});
                out.write(0x2C);
                writeShort(out, 0);
                writeShort(out, 0);
                writeShort(out, width);
                writeShort(out, height);
                // No local colour table and no interlace, so the global palette applies.
                out.write(0);
                int[] pixels = new int[width * height];
                b.getPixels(pixels, 0, width, 0, 0, width, height);
                byte[] indexed = new byte[pixels.length];
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    // Keeps the top 3 bits of red and green and the top 2 of blue: opaque red
                    // 0xFFFF0000 gives 0xE0 | 0 | 0 = 224, the palette's pure red.
                    indexed[i] = (byte) ((p >> 16 & 0xE0) | (p >> 11 & 0x1C) | (p >> 6 & 0x03));
                }
                writeLzw(out, indexed);
            }
            out.write(0x3B);
            return true;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return false;
        }
    }

    /**
     * Little-endian, low byte first: 640 is written as 0x80, 0x02.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    /** LZW image data with 8-bit minimum code size, in 255-byte sub-blocks. */
    private static void writeLzw(OutputStream out, byte[] indexed) throws IOException {
        final int clear = 256;
        final int end = 257;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] bits = {0, 0}; // bit buffer, bit count
        HashMap<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = 258;
        emit(data, bits, clear, codeSize);
        // Each table key is the prefix code shifted above the next byte; codes stay below 4096, so
        // keys never collide.
        int prefix = indexed.length > 0 ? indexed[0] & 0xFF : 0;
        for (int i = 1; i < indexed.length; i++) {
            int c = indexed[i] & 0xFF;
            int key = prefix << 8 | c;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(data, bits, prefix, codeSize);
            // While codes remain, the new string gets the next code, and the width grows once that
            // code reaches 2^width: code 512 moves it from 9 to 10 bits. A full table is reset
            // with a clear code instead.
            if (next < 4096) {
                table.put(key, next);
                if (next == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
                next++;
            } else {
                emit(data, bits, clear, codeSize);
                table.clear();
                codeSize = 9;
                next = 258;
            }
            prefix = c;
        }
        emit(data, bits, prefix, codeSize);
        emit(data, bits, end, codeSize);
        // Flushes the last partial byte, with its unused high bits zero.
        if (bits[1] > 0) {
            data.write(bits[0] & 0xFF);
        }
        out.write(8);
        byte[] bytes = data.toByteArray();
        // Sub-blocks of up to 255 bytes, each after its length: 600 bytes become 255, 255 and 90,
        // then the 0 terminator.
        for (int i = 0; i < bytes.length; i += 255) {
            int n = Math.min(255, bytes.length - i);
            out.write(n);
            out.write(bytes, i, n);
        }
        out.write(0);
    }

    private static void emit(ByteArrayOutputStream data, int[] bits, int code, int size) {
        // Packs codes least significant bit first, and fewer than 8 bits stay buffered after the
        // loop. Emitting clear (256) at 9 bits into an empty buffer writes 0x00 and keeps one bit
        // set.
        bits[0] |= code << bits[1];
        bits[1] += size;
        while (bits[1] >= 8) {
            data.write(bits[0] & 0xFF);
            bits[0] >>>= 8;
            bits[1] -= 8;
        }
    }
}
