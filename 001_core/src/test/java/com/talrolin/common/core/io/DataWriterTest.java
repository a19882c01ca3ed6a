package com.talrolin.common.core.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

public class DataWriterTest {

    private static final String[] STRINGS = { null, "", "plain", "caf\u00e9 \u65e5\u672c", "smile \ud83d\ude00", "nul\u0000" };
    private static final BigDecimal[] DECIMALS = { new BigDecimal("12345.678"), null, new BigDecimal("-255.5") };
    private static final long[] LONGS = { Long.MIN_VALUE, 0L, 42L };
    private static final byte[] BYTES = { 1, -2, 3 };

    @Test
    public void readsBackWhatWasWrittenInOrder() {
        InetSocketAddress addr = new InetSocketAddress("localhost", 8080);
        DataWriter dw = new DataWriter();
        for (int pass = 0; pass < 2; pass++) {
            dw.clear();
            for (String s : STRINGS) dw.calculate(s);
            for (BigDecimal bd : DECIMALS) dw.calculate(bd);
            dw.addShort();
            dw.calculate(-7);
            dw.addLong();
            dw.calculate(LONGS);
            dw.addBoolean();
            dw.calculate(BYTES);
            dw.addByte();
            dw.calculate(addr);
            dw.allocate();
            for (String s : STRINGS) dw.write(s);
            for (BigDecimal bd : DECIMALS) dw.write(bd);
            dw.write((short) -300);
            dw.write(-7);
            dw.write(1L << 50);
            dw.write(LONGS);
            dw.write(true);
            dw.write(BYTES);
            dw.write((byte) 9);
            dw.write(addr);
            assertEquals(dw.size(), dw.byteArray().length);
        }

        DataReader dr = new DataReader(dw.byteArray());
        for (String s : STRINGS) assertEquals(s, dr.readString());
        for (BigDecimal bd : DECIMALS) assertEquals(bd, dr.readBigDecimal());
        assertEquals(-300, dr.readShort());
        assertEquals(-7, dr.readInt());
        assertEquals(1L << 50, dr.readLong());
        for (long l : LONGS) assertEquals(l, dr.readLong());
        assertTrue(dr.readBoolean());
        assertArrayEquals(BYTES, dr.readBytes(BYTES.length));
        assertEquals(9, dr.readByte());
        assertEquals(addr, dr.readInetSocketAddress());
    }

    @Test
    public void refusesAStringPastTheHeaderLimit() {
        char[] c = new char[Short.MAX_VALUE + 1];
        Arrays.fill(c, 'a');
        String longest = new String(c, 0, Short.MAX_VALUE);
        String tooLong = new String(c);
        DataWriter dw = new DataWriter();
        dw.calculate(longest);
        dw.calculate(tooLong);
        dw.allocate();
        dw.write(longest);
        assertEquals(longest, new DataReader(dw.byteArray()).readString());
        try {
            dw.write(tooLong);
            fail("wrote a string whose length the header cannot hold");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void enforcesTheCalculateAllocateWriteOrder() {
        DataWriter dw = new DataWriter();
        dw.addInt();
        try {
            dw.write(1);
            fail("wrote before allocate");
        } catch (IllegalStateException expected) {
        }
        dw.allocate();
        try {
            dw.calculate("late");
            fail("calculated after allocate");
        } catch (IllegalStateException expected) {
        }
        dw.write(5);
        assertArrayEquals(new byte[] { 0, 0, 0, 5 }, dw.byteArray());
        try {
            new DataReader(null);
            fail("read a null array");
        } catch (IllegalStateException expected) {
        }
    }
}
