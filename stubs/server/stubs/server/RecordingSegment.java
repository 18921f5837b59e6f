package stubs.server;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the media of a camera's cloud recording as the cloud serves it over HLS (see
 * CloudServer): one MPEG-TS segment (PAT, PMT, and one PES on PID 0x100) holding an H.264 baseline
 * stream of one IDR picture, 160 x 96 pixels of uncoded (I_PCM) macroblocks in one colour.
 */
final class RecordingSegment {
    private static final int MB_WIDE = 10, MB_HIGH = 6;

    private RecordingSegment() {
    }

    /** The segment, for a picture of the colour (Y, Cb, Cr). */
    static byte[] ts(int y, int cb, int cr) {
        ByteArrayOutputStream es = new ByteArrayOutputStream();
        nal(es, 0x67, new Bits().u(8, 66).u(8, 0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(MB_WIDE - 1).ue(MB_HIGH - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing());
        nal(es, 0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing());
        // IDR I slice: first mb, type, pps, frame_num, idr id, ref marking, qp delta, no deblocking.
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0).ue(1);
        for (int mb = 0; mb < MB_WIDE * MB_HIGH; mb++) {
            slice.ue(25).align();
            for (int i = 0; i < 384; i++) {
                slice.u(8, i < 256 ? y : i < 320 ? cb : cr);
            }
        }
        nal(es, 0x65, slice.trailing());
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        pes.write(new byte[]{0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5, 0x21, 0, 1, 0, 1}, 0, 14);
        pes.write(es.toByteArray(), 0, es.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packets(out, 0, section(0x00, new byte[]{0, 1, (byte) 0xF0, 0x00}));
        packets(out, 0x1000, section(0x02, new byte[]{(byte) 0xE1, 0, (byte) 0xF0, 0, 0x1B, (byte) 0xE1, 0, (byte) 0xF0, 0}));
        packets(out, 0x100, pes.toByteArray());
        return out.toByteArray();
    }

    /** A NAL unit in Annex B form: start code, header, payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** A PSI section (PAT or PMT of program 1, version 0) with a pointer field and its CRC. */
    private static byte[] section(int tableId, byte[] body) {
        int length = 5 + body.length + 4;
        byte[] s = new byte[1 + 3 + length];
        byte[] head = {0, (byte) tableId, (byte) (0xB0 | length >> 8), (byte) length, 0, 1, (byte) 0xC1, 0, 0};
        System.arraycopy(head, 0, s, 0, head.length);
        System.arraycopy(body, 0, s, head.length, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            s[s.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
        }
        return s;
    }

    /** The payload in 188-byte packets of the PID; the last is filled with stuffing (PSI) or an adaptation field. */
    private static void packets(ByteArrayOutputStream out, int pid, byte[] payload) {
        boolean psi = pid != 0x100;
        for (int at = 0, cc = 0; at < payload.length; at += 184, cc++) {
            int n = Math.min(184, payload.length - at);
            byte[] p = new byte[188];
            p[0] = 0x47;
            p[1] = (byte) ((at == 0 ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            int start = 4;
            if (n < 184 && !psi) {
                p[3] = (byte) (0x30 | cc & 15);
                p[4] = (byte) (183 - n);
                if (n < 183) {
                    p[5] = 0;
                    java.util.Arrays.fill(p, 6, 188 - n, (byte) 0xFF);
                }
                start = 188 - n;
            } else {
                p[3] = (byte) (0x10 | cc & 15);
                java.util.Arrays.fill(p, 4 + n, 188, (byte) 0xFF);
            }
            System.arraycopy(payload, at, p, start, n);
            out.write(p, 0, 188);
        }
    }

    /** An RBSP written bit by bit: fixed-width fields, Exp-Golomb codes, and the trailing bits. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int bits, count;

        Bits u(int width, int value) {
            for (int i = width - 1; i >= 0; i--) {
                bits = bits << 1 | value >> i & 1;
                if (++count == 8) {
                    out.write(bits);
                    bits = count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int width = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(width - 1, 0).u(width, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }
}
