/*
 * Checks that AvroTypeConverter turns Avro Utf8 into String and passes other values and null
 * through.
 */
package com.talrolin.common.core.avro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.apache.avro.util.Utf8;
import org.junit.Test;

public class AvroTypeConverterTest {

    @Test
    public void turnsUtf8IntoStringAndPassesTheRest() {
        Object s = AvroTypeConverter.convert(new Utf8("caf\u00e9"));
        assertEquals(String.class, s.getClass());
        assertEquals("caf\u00e9", s);
        Long l = 5L;
        // Non-Utf8 values come back as the same instance.
        assertSame(l, AvroTypeConverter.convert(l));
        assertNull(AvroTypeConverter.convert(null));
    }
}
