package com.zendevo.zendevo.module.photodoorbell.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One message of the doorbell hotspot's TCP link: a 4-byte header (the magic 0xABCD1234), the
 * 4-byte payload length, then the payload text. The two ints are little-endian.
 */
public class CommandPacket {
    private final int header;
    private final int length;
    private final String payload;

    public CommandPacket(int header, int length, String payload) {
        this.header = header;
        this.length = length;
        this.payload = payload;
    }

    public byte[] toBytes() {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(header).putInt(length).put(data).array();
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
