/*
 * Checks that Versions hands out one cached instance per version text or number triple, and that
 * equality goes by numbers.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionsTest {

    @Test
    public void cachesOneInstancePerTextEqualByNumbers() {
        Version v = Versions.get("2.4.1");
        assertSame(v, Versions.get("2.4.1"));
        // Bytes 2, 4, 1 give the same instance as the text "2.4.1".
        assertSame(v, Versions.get((byte) 2, (byte) 4, (byte) 1));
        // A missing patch number counts as 0.
        assertSame(Versions.get((byte) 3, (byte) 2), Versions.get((byte) 3, (byte) 2, (byte) 0));
        assertEquals("3.2.0", Versions.get((byte) 3, (byte) 2).toString());

        // Different texts for the same numbers are equal and hash alike.
        assertEquals(Versions.get("1"), Versions.get("1.0.0"));
        assertEquals(Versions.get("1").hashCode(), Versions.get("1.0.0").hashCode());
        assertEquals(Versions._1_0_0, Versions.get((byte) 1));
        // toString keeps the text as given, while a version built from bytes prints all three
        // parts.
        assertEquals("1", Versions.get("1").toString());
        assertEquals(Versions.get("5.3"), Versions.get((byte) 5, (byte) 3));
        assertNotEquals(Versions.get("2.4.1"), Versions.get("2.4.2"));
        assertNotEquals(Versions.get("2.4"), Versions.get("2.5"));
    }

    @Test
    public void rejectsEmptyText() {
        // Empty text must fail with some runtime exception.
        try {
            Versions.get("");
            fail("accepted an empty version");
        } catch (RuntimeException expected) {
        }
    }
}
