/*
 * Wraps a six-byte hardware address together with its hex string, which is computed once, and
 * bases equality and the hash on the byte contents.
 */
package com.talrolin.common.core.net;

import com.talrolin.common.core.ByteUtil;

import java.util.Arrays;

public class MAC {

    private final byte[] bytes;
    private final String str;

    public MAC(byte[] mac) {
        if (mac == null || mac.length != 6) {
            throw new IllegalArgumentException("Invalid mac address.");
        }
        bytes = mac;
        str = ByteUtil.toHexString(bytes);
    }

    /**
     * Twelve hex digits decode to the six bytes that the other constructor demands; any other
     * length fails there.
     */
    public MAC(String mac) {
        this(ByteUtil.fromHexString(mac));
    }

    public byte[] toByteArray() {
        return bytes;
    }

    @Override
    public String toString() {
        return str;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MAC)) {
            return false;
        }
        MAC mac = (MAC) o;
        return ByteUtil.equals(mac.bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
