package com.talrolin.common.core.io;

import java.math.BigDecimal;
import java.net.InetSocketAddress;

/**
 * Utility class for reading data from a byte array
 */
public class DataReader {

    /**
     * Read calls must follow the same order and types the writer used, because nothing in the
     * bytes marks field boundaries.
     */
    private byte[] b; // The byte array
    private int offset = 0; // The offset in the byte array

    /**
     * Constructor
     * 
     * @param b
     *            byte array
     */
    public DataReader(final byte[] b) {
        // Only a null array is rejected. Reading past the end throws
        // ArrayIndexOutOfBoundsException.
        if (b == null) {
            throw new IllegalStateException("Byte array may not be null.");
        }

        this.b = b;
    }

    /**
     * Reads a single byte and advances the offset
     * 
     * @return The byte read
     */
    public byte readByte() {
        final byte value = DataInputUtil.readByte(b, offset);

        ++offset;

        return value;
    }

    /**
     * Reads a specific number of bytes and advances the offset
     * 
     * @param size
     *            number of bytes to read
     * @return The byte array read
     */
    public byte[] readBytes(final int size) {
        final byte[] value = DataInputUtil.readBytes(b, offset, size);

        offset += size;

        return value;
    }

    /**
     * Reads a single boolean byte and advances the offset
     * 
     * @return The boolean read
     */
    public boolean readBoolean() {
        final boolean value = DataInputUtil.readBoolean(b, offset);

        ++offset;

        return value;
    }

    /**
     * Reads a single short and advances the offset
     * 
     * @return The short read
     */
    public short readShort() {
        final short value = DataInputUtil.readShort(b, offset);

        offset += Short.BYTES;

        return value;
    }

    /**
     * Reads a single integer and advances the offset
     * 
     * @return The integer read
     */
    public int readInt() {
        final int value = DataInputUtil.readInt(b, offset);

        offset += Integer.BYTES;

        return value;
    }

    /**
     * Reads a single long and advances the offset
     * 
     * @return The long read
     */
    public long readLong() {
        final long value = DataInputUtil.readLong(b, offset);

        offset += Long.BYTES;

        return value;
    }

    /**
     * Reads a single BigDecimal and advances the offset
     * 
     * @return The BigDecimal read
     */
    public BigDecimal readBigDecimal() {
        // The size is taken before decoding so that a null value still moves the offset by its
        // 2-byte header.
        final int size = DataInputUtil.readBigDecimalSize(b, offset);
        final BigDecimal value = DataInputUtil.readBigDecimal(b, offset, size);

        offset += size;

        return value;
    }

    /**
     * Reads a single string and advances the offset
     * 
     * @return The string read
     */
    public String readString() {
        // The size covers the header, so the offset moves past null and empty strings too.
        final int size = DataInputUtil.readStringSize(b, offset);
        final String value = DataInputUtil.readString(b, offset);

        offset += size;

        return value;
    }

    /**
     * Reads a single inet socket address and advances the offset
     * 
     * @return The socket address read
     */
    public InetSocketAddress readInetSocketAddress() {
        // Java evaluates arguments left to right, so the host string is read before the port,
        // matching DataWriter.write.
        return new InetSocketAddress(this.readString(), this.readInt());
    }

}
