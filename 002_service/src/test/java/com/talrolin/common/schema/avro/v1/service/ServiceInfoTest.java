/*
 * Round-trips a fully set ServiceInfo through Avro's ByteBuffer encoding and through Java
 * serialization, comparing the result property by property. It also checks which builder fields
 * may stay unset and which make build fail.
 */
package com.talrolin.common.schema.avro.v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.avro.AvroRuntimeException;
import org.junit.Test;

public class ServiceInfoTest {

    private static ServiceInfo.Builder builder() {
        List<ServiceProperty> props = new ArrayList<>();
        // Gives one value for each kind of property value under test: String, Boolean, Integer,
        // Long, Float and Double. 1L << 40 lies beyond the int range, so it can only come back as
        // a Long.
        Object[] values = { "text", true, 7, 1L << 40, 1.5f, 2.25d };
        for (Object v : values) {
            // Each property is named after its value's simple class name, e.g. "Integer" for 7.
            props.add(ServiceProperty.newBuilder().setName(v.getClass().getSimpleName()).setValue(v).build());
        }
        return ServiceInfo.newBuilder().setUpdated(1000L).setServiceId("AUT").setDataCenterId("NY")
                .setServiceStartTime(500L).setProperties(props);
    }

    private static void assertSame(ServiceInfo expected, ServiceInfo actual) {
        assertEquals(expected, actual);
        assertEquals("AUT", actual.getServiceId().toString());
        assertEquals(6, actual.getProperties().size());
        for (int i = 0; i < 6; i++) {
            Object p = actual.getProperties().get(i);
            assertTrue(p instanceof ServiceProperty);
            Object value = ((ServiceProperty) p).getValue();
            Object sent = expected.getProperties().get(i).getValue();
            // Values are compared as text first, because decoded strings need not be
            // java.lang.String. The class check then covers every value that is not a string.
            assertEquals(sent.toString(), value.toString());
            if (!(sent instanceof String)) assertEquals(sent.getClass(), value.getClass());
        }
    }

    @Test
    public void roundTripsThroughByteBuffer() throws Exception {
        ServiceInfo si = builder().build();
        assertSame(si, ServiceInfo.fromByteBuffer(si.toByteBuffer()));
    }

    @Test
    public void roundTripsThroughJavaSerialization() throws Exception {
        ServiceInfo si = builder().build();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.writeObject(si);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))) {
            assertSame(si, (ServiceInfo) in.readObject());
        }
    }

    @Test
    public void propertiesDefaultToNullAndRequiredFieldsMustBeSet() {
        // Properties may be cleared, and the built record then holds null for them.
        assertNull(builder().clearProperties().build().getProperties());
        // Each builder lacks a different required field, and build must throw AvroRuntimeException
        // for each one. The empty catch lets the loop go on to the next builder.
        for (ServiceInfo.Builder b : new ServiceInfo.Builder[] { builder().clearUpdated(), builder().clearServiceId(),
                builder().clearDataCenterId(), builder().clearServiceStartTime() }) {
            try {
                b.build();
                fail("built without a required field");
            } catch (AvroRuntimeException expected) {
            }
        }
    }
}
