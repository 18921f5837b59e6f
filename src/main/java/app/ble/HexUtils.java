/*
 * Converts between bytes, text and hexadecimal strings; the BLE manager uses the UTF-8 text and
 * hex helpers to build advertising packets and to read a uid out of service UUIDs.
 */
package app.ble;

import java.nio.charset.StandardCharsets;

public abstract class HexUtils {

    /**
     * Reads only the first count bytes, so count must not exceed the array length; each byte
     * becomes two uppercase digits plus a space, e.g. {0x0A, 0xFF} gives "0A FF " with a trailing
     * space.
     */
    public static String bytesToHex(byte[] bytes, int count) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; ++i) {
            // 获取字节的低八位有效值
            String hexString = Integer.toHexString(bytes[i] & 0xff);
            if (hexString.length() == 1) {
                // 如果不足两位，前边补0
                hexString = '0' + hexString;
            }
            // 转成大写追加到buffer中，并且用空格分隔
            buffer.append(hexString.toUpperCase()).append(' ');
        }
        return buffer.toString();
    }

    /**
     * Encodes as UTF-8 and writes two lowercase digits per byte with no separator, e.g. "A1" gives
     * "4131".
     */
    public static String stringToHex(String input) {
        byte[] utf8Bytes = input.getBytes(StandardCharsets.UTF_8);
        StringBuilder hexStringBuilder = new StringBuilder();
        byte[] bytes = utf8Bytes;
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                hexStringBuilder.append("0");
            }
            hexStringBuilder.append(hex);
        }
        return hexStringBuilder.toString();
    }

    /**
     * Expects an even number of hex digits; an odd final digit is dropped, e.g. "4142F" gives
     * {0x41, 0x42}, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] str = new byte[length];
        // 循环处理每两个字符
        for (int i = 0; i < length; i++) {
            // 通过两位16进制字符串，转换成整数，实际上占用一个字节
            str[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return str;
    }

    /**
     * Pairs digits the same way as hexToBytes, then decodes the bytes as UTF-8, e.g. "3132" gives
     * "12".
     */
    public static String hexToString(String hex) {
        byte[] normalBytes = new byte[hex.length() / 2];
        // 循环处理每两个字符
        for (int i = 0; i < hex.length() / 2; i++) {
            // 通过两位16进制字符串，转换成整数，实际上占用一个字节
            Byte intVal = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
            // 保存分解出的字节，最后按UTF-8解码成字符串
            normalBytes[i] = intVal;
        }
        return new String(normalBytes, StandardCharsets.UTF_8);
    }
}
