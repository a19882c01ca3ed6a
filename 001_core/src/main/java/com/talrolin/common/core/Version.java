/*
 * Holds a major.minor.patch version as three signed bytes, either parsed from text or given
 * directly, and keeps the text for toString. Equality and the cached hash use only the three
 * numbers, so "1.0" and "1.0.0" are equal but print differently.
 */
package com.talrolin.common.core;

import java.nio.ByteBuffer;

/**
 * This class is to be used to represent a proper version
 * in a way that they can be compared easily and consistently.
 */
public class Version {

    public final transient String version;
    public final byte major;
    public final byte minor;
    public final byte patch;

    private final transient int hashCode;

    protected Version(final String version) {
        if (version == null || version.length() == 0) {
            throw new RuntimeException("Version string is missing or empty.");
        }
        this.version = version;
        String tmp = version;
        int index = tmp.indexOf('.');
        if (index == -1) {
            this.major = Byte.parseByte(tmp);
            this.minor = 0;
            this.patch = 0;
            this.hashCode = generateHashCode();
            return;
        }
        this.major = Byte.parseByte(tmp.substring(0, index));
        tmp = tmp.substring(index + 1);
        index = tmp.indexOf('.');
        if (index == -1) {
            this.minor = Byte.parseByte(tmp);
            this.patch = 0;
            this.hashCode = generateHashCode();
            return;
        }
        this.minor = Byte.parseByte(tmp.substring(0, index));
        this.patch = Byte.parseByte(tmp.substring(index + 1));
        this.hashCode = generateHashCode();
    }

    protected Version(final byte major, final byte minor, final byte patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.version = major + "." + minor + "." + patch;
        this.hashCode = generateHashCode();
    }

    private int generateHashCode() {
        // ByteBuffer is big-endian by default, so the bytes fill the int from the top: 1.2.3 gives
        // 0x01020300.
        final byte[] b = new byte[]{this.major, this.minor, this.patch, (byte)0};
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(b, 0, b.length);
        buffer.flip();
        return buffer.getInt();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Version)) {
            return false;
        }
        final Version v = (Version)obj;
        return v.major == this.major && v.minor == this.minor && v.patch == this.patch;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public String toString() {
        return this.version;
    }
}
