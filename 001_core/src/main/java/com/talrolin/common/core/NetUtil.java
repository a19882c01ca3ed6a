package com.talrolin.common.core;

import com.talrolin.common.core.net.MAC;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class performs custom networking tasks needed or desired to simplify
 * and/or abstract networking functionally for easy usage.
 */
public class NetUtil {

    /**
     * Resolves the host's local address, then the network interface that carries it. That
     * interface's hardware address is handed to MAC. An address that no interface carries, or an
     * interface without a hardware address (loopback), throws SocketException.
     */
    public static MAC getLocalMAC() throws UnknownHostException, SocketException {
        final InetAddress inet = InetAddress.getLocalHost();
        final NetworkInterface ni = NetworkInterface.getByInetAddress(inet);
        final byte[] hw = (ni == null) ? null : ni.getHardwareAddress();
        if (hw == null) {
            throw new SocketException("No hardware address for " + inet + ".");
        }
        return new MAC(hw);
    }
}
