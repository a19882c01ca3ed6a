/*
 * Rebuilds a UID from its 40-digit hex string or its 20-byte array. Both public entry points check
 * the size, derive the other representation, and hand off to the private parse, which reads the
 * fields in the builder's layout order.
 */
package com.talrolin.common.core.uid.v1;

import com.talrolin.common.core.ByteUtil;
import com.talrolin.common.core.io.DataReader;
import com.talrolin.common.core.net.MAC;

public class UIDParser {

    private static UID parse(byte[] arr, String sz) {
        DataReader dr = new DataReader(arr);
        // Only version 1 is understood; any other leading byte is rejected before the rest is
        // read.
        int version = dr.readByte();
        if (version != 1) {
            throw new IllegalArgumentException("Expected version 1 encoding, but found: "+version+".");
        }
        long timestamp = ByteUtil.getLong(dr.readBytes(6));
        String dcId = new String(dr.readBytes(2));
        String serviceId = new String(dr.readBytes(3));
        MAC mac = new MAC(dr.readBytes(6));
        short seqId = dr.readShort();

        return new UID(timestamp, dcId, serviceId, mac, seqId, arr, sz);
    }

    public static UID parse(String sz) {
        if (sz == null) {
            throw new NullPointerException();
        }

        System.out.println("uid length"+sz.length());
        if (sz.length() !=40 ) {
            System.out.println("Did not match expected length");
        }
        // 40 hex digits are two per byte of the 20-byte layout.
        if (sz.length() != 40) {
            throw new IllegalArgumentException("String is not a valid UID1 encoded hex string.");
        }
        return parse(ByteUtil.fromHexString(sz), sz);
    }

    public static UID parse(byte[] arr) {
        if (arr == null) {
            throw new NullPointerException();
        }
        if (arr.length != 20) {
            throw new IllegalArgumentException("Byte array is not a valid UID1 byte array.");
        }

        // The hex string is derived here, so toString matches the bytes the caller passed.
        return parse(arr, ByteUtil.toHexString(arr));
    }
}
