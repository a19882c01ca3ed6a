/*
 * Assembles a 20-byte version 1 id from a data center id, a service id, a MAC address, the current
 * time and a sequence number, supplied by subclass hooks except the time. build validates the hook
 * values, then lays the fields out in a fixed order through DataWriter and hex-encodes the result
 * into a UID.
 */
package com.talrolin.common.core.uid.v1;

import com.talrolin.common.core.ByteUtil;
import com.talrolin.common.core.io.DataWriter;
import com.talrolin.common.core.net.MAC;
import com.talrolin.common.core.uid.IUID;
import com.talrolin.common.core.uid.IUIDBuilder;

public abstract class AUIDBuilder implements IUIDBuilder {

    public AUIDBuilder() {
    }

    protected abstract short _sequenceId();

    protected abstract MAC _mac();

    protected abstract String _dcid();

    protected abstract String _serviceId();

    private String retrieveDCID() {
        String dcId = _dcid();
        // Null means the value was never supplied, hence IllegalStateException, while a wrong size
        // is an IllegalArgumentException.
        if (dcId == null) {
            throw new IllegalStateException("Missing data center id.");
        }
        // "a1" passes; a two-character id containing a character that encodes to several bytes
        // fails the byte count even though its length is 2.
        if (dcId.length() != 2 || dcId.getBytes().length != 2) {
            throw new IllegalArgumentException("Data center id must be two single-byte characters.");
        }
        return dcId;
    }

    private String retrieveServiceId() {
        String serviceId = _serviceId();
        if (serviceId == null) {
            throw new IllegalStateException("Missing service id.");
        }
        if (serviceId.length() != 3 || serviceId.getBytes().length != 3) {
            throw new IllegalArgumentException("Service id must be three single-byte characters.");
        }
        return serviceId;
    }

    private MAC retrieveMAC() {
        MAC mac = _mac();
        if (mac == null) {
            throw new IllegalStateException("Missing mac address.");
        }
        return mac;
    }

    @Override
    public IUID build() {
        // Every check runs before the sequence hook, so a rejected build does not advance the
        // sequence.
        String dcId = retrieveDCID();
        String serviceId = retrieveServiceId();
        MAC mac = retrieveMAC();
        long timestamp = System.currentTimeMillis();
        short seqId = _sequenceId();

        // Layout: version(1) + timestamp(6) + dcId(2) + serviceId(3) + mac(6) + sequence(2)
        DataWriter dw = new DataWriter();
        // The declared sizes total 1+6+2+3+6+2 = 20 bytes; they are declared and allocated before
        // any write, in the same order as the writes below.
        dw.addByte();
        dw.add(6);
        dw.add(2);
        dw.add(3);
        dw.add(6);
        dw.addShort();
        dw.allocate();
        dw.write((byte) 1);
        dw.write(ByteUtil.copy(ByteUtil.fromLong(timestamp), 2));
        // The checks above let through only characters that encode to a single byte in the
        // platform charset, which UIDParser decodes with.
        dw.write(dcId.getBytes());
        dw.write(serviceId.getBytes());
        dw.write(mac.toByteArray());
        dw.write(seqId);
        byte[] bytes = dw.byteArray();
        String sz = ByteUtil.toHexString(bytes);

        return new UID(timestamp, dcId, serviceId, mac, seqId, bytes, sz);
    }
}
