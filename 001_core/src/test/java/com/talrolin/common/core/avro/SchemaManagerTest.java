package com.talrolin.common.core.avro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.talrolin.common.core.Version;
import com.talrolin.common.core.Versions;

import org.apache.avro.Schema;
import org.junit.Test;

/**
 * Reads this module's test avro-schema.properties: a wildcard Common, a plain and two versioned
 * Trade lines, and a 2.0 Common that replaces the wildcard, among blank and comment lines.
 */
public class SchemaManagerTest {

    private static final SchemaManager M = SchemaManager.INSTANCE;

    @Test
    public void appliesPlainVersionedAndWildcardLines() {
        Version v1 = Versions.get("1.0");
        Version v2 = Versions.get("2.0");
        assertEquals("test.Trade", M.get("Trade").getFullName());
        assertNull(M.get("Common"));

        assertEquals("test.Trade", M.get(v1, "Trade").getFullName());
        assertEquals("test.Common", M.get(v1, "Common").getFullName());
        assertEquals("test.v2.Trade", M.get(v2, "Trade").getFullName());
        assertEquals("test.v2.Common", M.get(v2, "Common").getFullName());
        assertEquals(Schema.Type.LONG, M.get(v2, "Trade").getField("common").schema().getField("id").schema().getType());
        assertSame(M.get(v1, "Trade"), M.get(Versions.get("1"), "Trade"));

        assertNull(M.get(Versions.get("3.0"), "Trade"));
        assertNull(M.get(v1, "Unknown"));
    }
}
