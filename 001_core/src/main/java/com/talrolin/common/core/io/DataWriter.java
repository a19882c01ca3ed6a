package com.talrolin.common.core.io;

import gnu.trove.list.array.TIntArrayList;

import java.math.BigDecimal;
import java.net.InetSocketAddress;

/**
 * Utility class for creating a byte array and writing data to it
 */
public class DataWriter {

    /**
     * Use in two passes. First calculate every value, then allocate once, then write the same
     * values in the same order. Any write beyond the calculated size throws
     * ArrayIndexOutOfBoundsException.
     */
    private byte[] b; // byte array
    private int offset = 0; // Current offset in the byte array
    private int size = 0; // Total size of the byte array
    /**
     * Cursor into szSizes. It counts strings during calculation and is reset by allocate so that
     * writes use the sizes in the same sequence.
     */
    private int index = 0;
    private boolean allocated = false; // Sentinel for whether byte array has been allocated
    /**
     * The encoded size of each string, kept so that write(String) sends the same size that was
     * reserved.
     */
    private TIntArrayList szSizes = new TIntArrayList();

    /**
     * Validates the size calculation process has correctly occurred
     * 
     * @param allocated
     *            expected value of the sentinel
     */
    private void validate(final boolean allocated) {
        // Passing true requires the allocated phase, and passing false requires the calculating
        // phase.
        if (allocated != this.allocated) {
            throw new IllegalStateException(allocated ? "Byte array has not been allocated." : "Byte array has already been allocated.");
        }
    }

    /**
     * Calculates the size needed for a single byte
     */
    public void calculate(final byte b) {
        validate(false);

        ++size;
    }

    /**
     * Calculates the size needed for a byte array
     */
    public void calculate(final byte[] arr) {
        validate(false);

        size += arr.length;
    }

    /**
     * Calculates the size needed for a single boolean byte
     */
    public void calculate(final boolean b) {
        validate(false);

        size++;
    }

    /**
     * Calculates the size needed for a single short
     */
    public void calculate(short s) {
        validate(false);

        size += Short.BYTES;
    }

    /**
     * Calculates the size needed for a single integer
     */
    public void calculate(int i) {
        validate(false);

        size += Integer.BYTES;
    }

    /**
     * Calculates the size needed for a single long
     */
    public void calculate(final long l) {
        validate(false);

        size += Long.BYTES;
    }

    /**
     * Calculates the size needed for an array of longs
     */
    public void calculate(final long[] a) {
        validate(false);

        size += a.length * Long.BYTES;
    }

    /**
     * Calculates the size needed for a single BigDecimal
     */
    public void calculate(final BigDecimal bd) {
        validate(false);

        size += DataOutputUtil.size(bd);
    }

    /**
     * Calculates the size needed for a single string
     */
    public void calculate(final String s) {
        validate(false);

        // The size is recorded here because write(String) needs it for the header. Adding a
        // string's size through add() would leave no entry and break later string writes.
        szSizes.add(DataOutputUtil.size(s));

        size += szSizes.get(index++);
    }

    /**
     * Calculates the size needed for a single inet socket address
     */
    public void calculate(final InetSocketAddress addr) {
        validate(false);

        // Reserves the host name as a string plus 4 bytes for the port, in the same order
        // write(InetSocketAddress) uses.
        calculate(addr.getHostName());

        size += Integer.BYTES;

    }

    /**
     * Adds a specific size to the total calculated size
     * 
     * @param size
     *            a specific size
     */
    public void add(final int size) {
        // Only the byte total changes here. Use this for values whose size the caller knows, never
        // for strings.
        validate(false);

        this.size += size;
    }

    /**
     * Adds to the calculated size the size needed for a single boolean byte
     */
    public void addBoolean() {
        add(1);
    }

    /**
     * Adds to the calculated size the size needed for a single byte
     */
    public void addByte() {
        add(1);
    }

    /**
     * Adds to the calculated size the size needed for a single short
     */
    public void addShort() {
        add(Short.BYTES);
    }

    /**
     * Adds to the calculated size the size needed for a single integer
     */
    public void addInt() {
        add(Integer.BYTES);
    }

    /**
     * Adds to the calculated size the size needed for a single long
     */
    public void addLong() {
        add(Long.BYTES);
    }

    /**
     * Allocates the byte array and turns off the ability of subsequent calls to calculate data size
     */
    public void allocate() {
        validate(false);

        // The array is exactly the calculated total, with no slack.
        b = new byte[size];
        allocated = true;
        // Restarts the string-size cursor so the first write(String) takes the first recorded
        // size.
        index = 0;
    }

    /**
     * Writes a byte to the byte array
     * 
     * @param value
     *            byte to write
     */
    public void write(final byte value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a byte array to the byte array
     * 
     * @param value
     *            byte array to write
     */
    public void write(final byte[] value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a boolean byte to the byte array
     * 
     * @param value
     *            boolean to write
     */
    public void write(final boolean value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a char to the byte array
     * 
     * @param value
     *            char to write
     */
    public void write(final char value) {
        // Writes one byte. There is no calculate(char), and a char given to calculate resolves to
        // calculate(int) and reserves 4 bytes, so reserve a char with addByte().
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a short to the byte array
     * 
     * @param value
     *            short to write
     */
    public void write(final short value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes an integer to the byte array
     * 
     * @param value
     *            integer to write
     */
    public void write(final int value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a long to the byte array
     * 
     * @param value
     *            long to write
     */
    public void write(final long value) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, value);
    }

    /**
     * Writes a long array to the byte array
     * 
     * @param arr
     *            long array to write
     */
    public void write(final long[] arr) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, arr);
    }

    /**
     * Writes a BigDecimal to the byte array
     * 
     * @param bd
     *            BigDecimal to write
     */
    public void write(final BigDecimal bd) {
        validate(true);

        offset = DataOutputUtil.write(b, offset, bd);
    }

    /**
     * Writes a string to the byte array
     * 
     * @param s
     *            string to write
     */
    public void write(final String s) {
        validate(true);

        // Takes the next recorded size. Strings must be written in calculation order and must
        // encode to the same length they had when calculated.
        offset = DataOutputUtil.write(b, offset, s, szSizes.get(index++));
    }

    /**
     * Writes an inet socket address to the byte array
     * 
     * @param addr
     *            inet socket address to write
     */
    public void write(final InetSocketAddress addr) {
        validate(true);

        write(addr.getHostName());
        write(addr.getPort());
    }

    /**
     * Returns the calculated size
     * 
     * @return The calculated size
     */
    public int size() {
        return size;
    }

    /**
     * Returns the byte array
     * 
     * @return The byte array
     */
    public byte[] byteArray() {
        // Returns the internal array itself, which is null before allocate.
        return b;
    }

    /**
     * clear the byte array and underlying variables
     */
    public void clear() {
        // Returns the writer to the calculating phase so it can be reused.
        b = null;
        offset = 0;
        size = 0;
        index = 0;
        allocated = false;
        szSizes.clear();
    }

}
