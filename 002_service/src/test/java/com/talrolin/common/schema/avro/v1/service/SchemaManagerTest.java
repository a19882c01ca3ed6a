/*
 * Checks that the SchemaManager singleton resolves the generated ServiceInfo schema by name alone
 * or with a version, where "1.0" and "1" both match, and that an unknown name or version "2.0"
 * yields null.
 */
package com.talrolin.common.schema.avro.v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrolin.common.core.Versions;
import com.talrolin.common.core.avro.SchemaManager;

import org.junit.Test;

public class SchemaManagerTest {

    @Test
    public void findsServiceInfoByNameAndVersion() {
        assertEquals(ServiceInfo.SCHEMA$, SchemaManager.INSTANCE.get("ServiceInfo"));
        assertEquals(ServiceInfo.SCHEMA$, SchemaManager.INSTANCE.get(Versions.get("1.0"), "ServiceInfo"));
        assertEquals(ServiceInfo.SCHEMA$, SchemaManager.INSTANCE.get(Versions.get("1"), "ServiceInfo"));
        assertNull(SchemaManager.INSTANCE.get("Unknown"));
        assertNull(SchemaManager.INSTANCE.get(Versions.get("1.0"), "Unknown"));
        assertNull(SchemaManager.INSTANCE.get(Versions.get("2.0"), "ServiceInfo"));
    }
}
