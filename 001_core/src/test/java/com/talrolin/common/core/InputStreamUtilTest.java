/*
 * Checks that InputStreamUtil.toByteArray gathers a whole stream even when reads come back short,
 * and returns null for an empty stream.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class InputStreamUtilTest {

    @Test
    public void readsEveryChunkAndGivesNullForAnEmptyStream() throws Exception {
        byte[] data = new byte[5000];
        // i * 31 cast to a byte gives a repeating, non-zero pattern, so a misplaced chunk would
        // change the array.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
        // Hands out at most 700 bytes a read, so the buffer is filled unevenly.
        InputStream in = new ByteArrayInputStream(data) {
            @Override
            public int read(byte[] b) {
                // 5000 bytes need eight reads of at most 700.
                return read(b, 0, 700);
            }
        };
        assertArrayEquals(data, InputStreamUtil.toByteArray(in));
        assertArrayEquals(data, InputStreamUtil.toByteArray(new ByteArrayInputStream(data)));
        // An empty stream yields null, not an empty array.
        assertNull(InputStreamUtil.toByteArray(new ByteArrayInputStream(new byte[0])));
    }
}
