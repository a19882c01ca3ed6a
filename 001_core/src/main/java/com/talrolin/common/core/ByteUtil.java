package com.talrolin.common.core;

import com.talrolin.common.core.io.DataOutputUtil;

import java.util.Arrays;

/**
 * Byte array helpers for the id and MAC types. Multi-byte values are big-endian, matching
 * DataOutputUtil, and hex text has two lower-case digits a byte.
 */
public class ByteUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the bytes from offset to the end.
     */
    public static byte[] copy(final byte[] b, final int offset) {
        return Arrays.copyOfRange(b, offset, b.length);
    }

    public static byte[] fromLong(final long value) {
        final byte[] b = new byte[Long.BYTES];
        DataOutputUtil.write(b, 0, value);
        return b;
    }

    /**
     * Reads up to eight bytes as an unsigned big-endian number, so six bytes give a 48-bit value.
     */
    public static long getLong(final byte[] b) {
        long value = 0;
        for (final byte x : b) {
            value = (value << 8) | (x & 0xff);
        }
        return value;
    }

    public static String toHexString(final byte[] b) {
        final char[] c = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            c[2 * i] = HEX[(b[i] >> 4) & 0x0f];
            c[2 * i + 1] = HEX[b[i] & 0x0f];
        }
        return new String(c);
    }

    /**
     * A character that is not a hex digit throws NumberFormatException.
     */
    public static byte[] fromHexString(final String s) {
        final byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static boolean equals(final byte[] a, final byte[] b) {
        return Arrays.equals(a, b);
    }
}
