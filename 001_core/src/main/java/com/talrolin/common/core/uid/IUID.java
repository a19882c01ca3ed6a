/*
 * A unique id reports its encoding version and its raw bytes.
 */
package com.talrolin.common.core.uid;

public interface IUID {
    int getVersion();
    byte[] toByteArray();
}
