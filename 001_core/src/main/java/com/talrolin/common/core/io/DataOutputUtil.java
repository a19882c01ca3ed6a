/*
 * Encodes values into a byte array the caller supplies, at a given offset; each write returns the
 * offset just past its bytes so that calls can be chained. The size methods predict how many bytes
 * the variable-length writes will use, so a caller can allocate an exact array before writing, and
 * write(String) needs size(s) as an argument. Numbers are big-endian, a string is a two-byte
 * length followed by modified UTF-8, and a BigDecimal is a two-byte length, its unscaled
 * two's-complement bytes and a four-byte scale. A length of -1 marks null.
 */
package com.talrolin.common.core.io;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Utility class for writing values to byte arrays
 */
public class DataOutputUtil {

    /**
     * Counts the same per-char byte widths that write(String) emits, plus the two-byte header; for
     * example "aé€" gives 1 + 2 + 3 + 2 = 8.
     */
    public static int size(final String s) {
        // Null and empty both take only the header, and write then tells them apart by writing -1
        // or 0.
        if ((s == null) || (s.length() == 0)) {
            return Short.BYTES;
        }

        final int strlen = s.length();
        int utflen = 0;

        for (int i = 0; i < strlen; i++) {
            final int c = s.charAt(i);

            // Char 0 falls outside this range and takes two bytes, as in modified UTF-8, so an
            // encoded string never holds a zero byte.
            if ((c >= 0x0001) && (c <= 0x007F)) {
                ++utflen;
            } else if (c > 0x07FF) {
                utflen += 3;
            } else {
                utflen += 2;
            }
        }

        return (Short.BYTES) + utflen;
    }

    /**
     * size must be the value returned by size(s), because the header stores size minus 2 and the
     * buffer must hold that many bytes. Returns the offset just past the string. The header is a
     * signed short, so a string that encodes to more than 32767 bytes throws IllegalArgumentException.
     */
    public static int write(final byte[] b, final int offset, final String s, final int size) {
        if (s != null && size - Short.BYTES > Short.MAX_VALUE) {
            throw new IllegalArgumentException("String encodes to more than " + Short.MAX_VALUE + " bytes.");
        }
        int count = offset;
        // A null string stores -1; any other string stores its body length.
        final short strSize = (s == null) ? (short) -1 : (short) (size - Short.BYTES);

        b[count++] = (byte) ((strSize >>> 8) & 0xFF);
        b[count++] = (byte) ((strSize >>> 0) & 0xFF);

        // Both null (-1) and empty (0) are complete once the header is written.
        if (strSize <= 0) {
            return count;
        }

        final int strlen = s.length();
        int c;

        for (int i = 0; i < strlen; i++) {
            c = s.charAt(i);

            if ((c >= 0x0001) && (c <= 0x007F)) {
                b[count++] = (byte) c;
            } else if (c > 0x07FF) {
                // Three-byte form: 1110xxxx 10xxxxxx 10xxxxxx, which holds all 16 bits of the
                // char.
                b[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
                b[count++] = (byte) (0x80 | ((c >> 6) & 0x3F));
                b[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            } else {
                // Two-byte form: 110xxxxx 10xxxxxx, which also covers char 0.
                b[count++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
                b[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            }
        }

        return count;
    }

    public static int write(final byte[] b, final int offset, final char value) {
        // Only the low eight bits of the char are stored.
        b[offset] = (byte) (value);

        return offset + 1;
    }

    public static int write(final byte[] b, final int offset, final boolean value) {
        // Writes 1 or 0; DataInputUtil.readBoolean reads any nonzero byte as true.
        b[offset] = (byte) (value ? 1 : 0);

        return offset + 1;
    }

    public static int write(final byte[] b, final int offset, final byte value) {
        b[offset] = value;

        return offset + 1;
    }

    public static int write(final byte[] b, final int offset, final byte[] value) {
        // Copies the whole array with no length prefix, so the reader must know the size in
        // advance.
        System.arraycopy(value, 0, b, offset, value.length);

        return offset + value.length;
    }

    public static int write(final byte[] b, final int offset, final short value) {
        int count = offset;

        // Casting to byte keeps the low eight bits, so the sign bits the shift brings in on a
        // negative short are dropped.
        b[count++] = (byte) (value >>> 8);
        b[count++] = (byte) (value);

        return count;
    }

    public static int write(final byte[] b, final int offset, final int value) {
        int count = offset;

        b[count++] = (byte) (value >>> 24);
        b[count++] = (byte) (value >>> 16);
        b[count++] = (byte) (value >>> 8);
        b[count++] = (byte) (value >>> 0);

        return count;
    }

    public static int write(final byte[] b, final int offset, final long value) {
        int count = offset;

        b[count++] = (byte) (value >>> 56);
        b[count++] = (byte) (value >>> 48);
        b[count++] = (byte) (value >>> 40);
        b[count++] = (byte) (value >>> 32);
        b[count++] = (byte) (value >>> 24);
        b[count++] = (byte) (value >>> 16);
        b[count++] = (byte) (value >>> 8);
        b[count++] = (byte) (value >>> 0);

        return count;
    }

    public static int write(final byte[] b, final int offset, final long[] value) {
        int off = offset;

        // Each element takes eight big-endian bytes, with no count stored.
        for (final long l : value) {
            off = write(b, off, l);
        }

        return off;
    }

    public static int size(final BigDecimal bd) {
        if (bd == null) {
            return Short.BYTES;
        }

        // bitLength / 8 + 1 matches the length of toByteArray, sign bit included; for example 15
        // has 4 bits and takes 1 byte, and 128 has 8 bits and takes 2 bytes (00 80).
        final int len = (bd.unscaledValue().bitLength() / 8) + 1;
        return (Short.BYTES) + (Integer.BYTES) + len;
    }

    public static int write(final byte[] b, final int offset, final BigDecimal bd) {
        int count = offset;

        if (bd == null) {
            // -1 written as two bytes gives FF FF, which DataInputUtil reads as a negative header
            // and so as null.
            final int size = -1;

            b[count++] = (byte) ((size >>> 8) & 0xFF);
            b[count++] = (byte) ((size >>> 0) & 0xFF);

            return count;
        }

        final BigInteger bi = bd.unscaledValue();
        final int scale = bd.scale();

        final byte[] bb = bi.toByteArray();
        final int size = bb.length;

        // The header counts only the unscaled bytes, and DataInputUtil adds the four scale bytes
        // itself.
        b[count++] = (byte) ((size >>> 8) & 0xFF);
        b[count++] = (byte) ((size >>> 0) & 0xFF);

        for (int i = 0; i < size; i++) {
            b[count++] = bb[i];
        }

        // The scale follows the unscaled bytes, so the full record is 2 + bb.length + 4 bytes,
        // which equals size(bd).
        return DataOutputUtil.write(b, count, scale);
    }

}
