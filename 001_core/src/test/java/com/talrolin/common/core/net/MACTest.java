/*
 * Checks that MAC converts between six bytes and twelve hex digits, that the local MAC is the host
 * interface's hardware address, and that other lengths are rejected.
 */
package com.talrolin.common.core.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrolin.common.core.NetUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;

public class MACTest {

    @Test
    public void byteAndHexFormsAgree() {
        // Bytes above 0x7f check that hex output treats bytes as unsigned.
        byte[] b = { 0x02, (byte) 0xfc, 0x00, 0x1a, (byte) 0xb0, (byte) 0xff };
        MAC mac = new MAC(b);
        assertEquals("02fc001ab0ff", mac.toString());
        assertEquals(mac, new MAC("02fc001ab0ff"));
        // Upper-case hex parses to the same address.
        assertEquals(mac, new MAC("02FC001AB0FF"));
        assertArrayEquals(b, new MAC("02fc001ab0ff").toByteArray());
        assertFalse(mac.equals(new MAC("02fc001ab0fe")));
    }

    @Test
    public void localMACIsTheHostInterfaceAddress() throws Exception {
        // Finds the interface that owns the host's own address and compares its hardware address.
        MAC mac = NetUtil.getLocalMAC();
        InetAddress local = InetAddress.getLocalHost();
        // A loopback host address has no hardware address to compare, so the test requires a real
        // one.
        assertFalse(local.isLoopbackAddress());
        boolean found = false;
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (Collections.list(ni.getInetAddresses()).contains(local)) {
                assertArrayEquals(ni.getHardwareAddress(), mac.toByteArray());
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void rejectsAnythingButSixBytes() {
        // null, five and seven bytes must each throw.
        for (byte[] b : new byte[][] { null, new byte[5], new byte[7] }) {
            try {
                new MAC(b);
                throw new AssertionError("accepted " + (b == null ? null : b.length));
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // Ten hex digits make five bytes and must throw.
            new MAC("02fc001ab0");
            throw new AssertionError("accepted five bytes of hex");
        } catch (IllegalArgumentException expected) {
        }
    }
}
