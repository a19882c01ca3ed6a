/*
 * Concrete builder that takes the data center and service ids from fluent setters, the MAC from
 * one lookup done when the class loads, and sequence numbers from a counter shared by all
 * instances.
 */
package com.talrolin.common.core.uid.v1;

import com.talrolin.common.core.NetUtil;
import com.talrolin.common.core.net.MAC;

import java.util.concurrent.atomic.AtomicInteger;

public class UIDBuilder extends AUIDBuilder {

    private static final AtomicInteger sequence = new AtomicInteger();
    private static final MAC MAC_ADDRESS;
    static {
        MAC mac = null;
        try {
            mac = NetUtil.getLocalMAC();
        } catch (Exception e) {
            // Left null, so build() throws IllegalStateException for the missing mac address.
        }
        MAC_ADDRESS = mac;
    }

    private String dcId;
    private String serviceId;

    public UIDBuilder dcId(String dcId) {
        this.dcId = dcId;
        return this;
    }

    public UIDBuilder serviceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    @Override
    protected short _sequenceId() {
        // Wraps back to 0 before reaching Short.MAX_VALUE
        return (short) sequence.getAndUpdate((value) -> { return ++value < Short.MAX_VALUE ? value :0; });
    }

    @Override
    protected MAC _mac() {
        return MAC_ADDRESS;
    }

    @Override
    protected String _dcid() {
        return dcId;
    }

    @Override
    protected String _serviceId() {
        return serviceId;
    }
}
