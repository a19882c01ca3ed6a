/*
 * Holds one version 1 id both as its decoded fields and as its encoded bytes with their hex
 * string. AUIDBuilder and UIDParser supply all of these ready-made through the protected
 * constructor, and only the Date is derived here.
 */
package com.talrolin.common.core.uid.v1;

import com.talrolin.common.core.ByteUtil;
import com.talrolin.common.core.net.MAC;
import com.talrolin.common.core.uid.IUID;

import java.util.Arrays;
import java.util.Date;

public class UID implements IUID {

    private final long timestamp;
    private final Date date;
    private final String dcId;
    private final String serviceId;
    private final MAC mac;
    private final short seqenceId;
    private final byte[] bytes;
    private final String sz;

    protected UID(long timestamp, String dcId, String serviceId, MAC mac, short seqenceId, byte[] bytes, String sz) {
        this.timestamp = timestamp;
        // The Date is derived once from the millisecond timestamp, so getDate and getTimestamp
        // always agree.
        this.date = new Date(timestamp);
        this.dcId = dcId;
        this.serviceId = serviceId;
        this.mac = mac;
        this.seqenceId = seqenceId;
        this.bytes = bytes;
        this.sz = sz;
    }

    /**
     * Fixed at 1, matching the leading byte that the builder writes and the parser requires.
     */
    @Override
    public int getVersion() {
        return 1;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return date;
    }

    public String getDCId() {
        return dcId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public MAC getMAC() {
        return mac;
    }

    public short getSeqenceId() {
        return seqenceId;
    }

    @Override
    public byte[] toByteArray() {
        return bytes;
    }

    /**
     * The 40-character hex form, which UIDParser.parse(String) accepts back.
     */
    @Override
    public String toString() {
        return sz;
    }

    /**
     * Equality and the hash depend only on the encoded bytes, not on the separately stored fields.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UID)) {
            return false;
        }
        UID uid = (UID) o;
        return ByteUtil.equals(uid.bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
