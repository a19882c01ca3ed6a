package com.talrolin.common.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides method to make working with an InputStream object easier to manage.
 */
public class InputStreamUtil {

    /**
     * Resizes the byte array passed in by the length supplied and return that new byte array.
     *
     * @param arr The byte array to resize.
     * @param size The length to create the new byte array by.
     * @return A newly allocated byte array with prior for the full length of arr and empty space for size.
     */
    private static byte[] resize(final byte[] arr, final int size) {
        // A null arr means this is the first chunk, so exactly size bytes are allocated.
        if (arr == null) {
            return new byte[size];
        }

        final byte[] tmp = new byte[arr.length + size];
        System.arraycopy(arr, 0, tmp, 0, arr.length);
        return tmp;
    }

    /**
     * This method will read an InputStream until empty and return result as a byte array.
     *
     * @param is The InputStream to read in and use.
     * @return The byte array populated from the stream that was read, or null if the stream was empty.
     * @throws IOException An error occured while performing a read from the InputStream.
     */
    public static byte[] toByteArray(final InputStream is) throws IOException {
        byte[] arr = null;
        final byte[] buff = new byte[2048];
        int count = 0;
        int offset = 0;
        // Each read grows arr by exactly count bytes, so arr has no unused tail and offset is the
        // number of bytes copied so far. Example: reads of 2048 then 100 bytes give a 2148-byte
        // array. A stream with no bytes returns null, not an empty array. The stream is not closed
        // here.
        while ((count = is.read(buff)) != -1) {
            arr = resize(arr, count);
            System.arraycopy(buff, 0, arr, offset, count);
            offset = arr.length;
        }
        return arr;
    }
}
