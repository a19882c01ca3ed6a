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
     * interface's hardware address is handed to MAC.
     */
    public static MAC getLocalMAC() throws UnknownHostException, SocketException {
        final InetAddress inet = InetAddress.getLocalHost();
        final NetworkInterface ni = NetworkInterface.getByInetAddress(inet);
        return new MAC(ni.getHardwareAddress());
    }
}
