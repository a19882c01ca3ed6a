/*
 * Decodes big-endian primitives, length-prefixed strings and BigDecimals from a byte array at an
 * offset the caller gives, reversing the layout DataOutputUtil writes. The methods keep no state,
 * so the caller tracks the position and uses readStringSize or readBigDecimalSize to learn how far
 * a variable-length value reaches before stepping past it. A negative two-byte header marks a null
 * string or BigDecimal, which then takes up only the header. No method checks bounds itself.
 */
package com.talrolin.common.core.io;

import com.talrolin.common.core.ExceptionWrapper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * Utility class for reading values from byte arrays
 */
public class DataInputUtil {

    /**
     * Gives the total bytes a string occupies, header included; for example header 00 05 gives 7,
     * and header FF FF (-1, null) gives 2.
     */
    public static int readStringSize(final byte[] b, final int offset) {
        final short size = (short) (((b[offset] & 0xff) << 8) | ((b[offset + 1] & 0xff) << 0));

        return (size < 0) ? (Short.BYTES) : ((Short.BYTES) + (size));
    }

    /**
     * Gives the total bytes a BigDecimal occupies: the header, the unscaled bytes it counts, and a
     * trailing four-byte scale, or just the header when null.
     */
    public static int readBigDecimalSize(final byte[] b, final int offset) {
        final short size = (short) (((b[offset] & 0xff) << 8) | ((b[offset + 1] & 0xff) << 0));

        return (size < 0) ? (Short.BYTES) : ((Short.BYTES) + (size) + (Integer.BYTES)); // Unscaled size +
                                                                                        // scale
    }

    public static byte readByte(final byte[] b, final int offset) {
        return b[offset];
    }

    /**
     * Returns a new copy, so later changes to b do not affect it.
     */
    public static byte[] readBytes(final byte[] b, final int offset, final int size) {
        final byte[] arr = new byte[size];

        System.arraycopy(b, offset, arr, 0, size);

        return arr;
    }

    /**
     * Any nonzero byte counts as true, not only the 1 that DataOutputUtil writes.
     */
    public static boolean readBoolean(final byte[] b, final int offset) {
        return b[offset] != 0;
    }

    public static short readShort(final byte[] b, final int offset) {
        // Masking each byte with 0xff stops sign extension, so byte -1 adds 0xFF rather than
        // 0xFFFFFFFF to the result.
        return (short) (((b[offset] & 0xff) << 8) | ((b[offset + 1] & 0xff) << 0));
    }

    public static int readInt(final byte[] b, final int offset) {
        // Big-endian: bytes 00 00 01 02 give 258.
        return ((b[offset] & 0xff) << 24) |
                ((b[offset + 1] & 0xff) << 16) |
                ((b[offset + 2] & 0xff) << 8) |
                ((b[offset + 3] & 0xff) << 0);
    }

    public static long readLong(final byte[] b, final int offset) {
        // Each byte is widened to long before shifting, because an int shift by 32 or more would
        // wrap around.
        return (((long) (b[offset] & 0xff)) << 56) |
                (((long) (b[offset + 1] & 0xff)) << 48) |
                (((long) (b[offset + 2] & 0xff)) << 40) |
                (((long) (b[offset + 3] & 0xff)) << 32) |
                (((long) (b[offset + 4] & 0xff)) << 24) |
                (((long) (b[offset + 5] & 0xff)) << 16) |
                (((long) (b[offset + 6] & 0xff)) << 8) |
                (((long) (b[offset + 7] & 0xff)) << 0);
    }

    public static String readString(final byte[] b, final int offset) {
        final short size = (short) (((b[offset] & 0xff) << 8) | ((b[offset + 1] & 0xff) << 0));

        if (size < 0) {
            return null;
        }

        // The header and bytes are the modified UTF-8 that DataOutputUtil.write(String) emits.
        return ExceptionWrapper.wrap(() -> new DataInputStream(new ByteArrayInputStream(b, offset, (Short.BYTES) + size)).readUTF());
    }

    /**
     * size must be the value readBigDecimalSize returned for this offset, because it locates both
     * the end of the unscaled bytes and the scale.
     */
    public static BigDecimal readBigDecimal(final byte[] b, final int offset, final int size) {
        final short bdsize = (short) (((b[offset] & 0xff) << 8) | ((b[offset + 1] & 0xff) << 0));

        if (bdsize < 0) {
            return null;
        }

        final int bioffset = offset + (Short.BYTES);
        // For 1.5 the layout is 00 01 0F 00 00 00 01, so size 7 gives one unscaled byte (15) and
        // the scale 1 at offset plus 3.
        final int bisize = size - (Short.BYTES) - (Integer.BYTES);
        final int scaleoffset = offset + size - (Integer.BYTES);

        final byte[] b2 = Arrays.copyOfRange(b, bioffset, bioffset + bisize);
        // The unscaled bytes are big-endian two's complement, the format BigInteger.toByteArray
        // produces on the writing side.
        final BigInteger bi = new BigInteger(b2);
        final int scale = DataInputUtil.readInt(b, scaleoffset);

        return new BigDecimal(bi, scale);
    }

}
