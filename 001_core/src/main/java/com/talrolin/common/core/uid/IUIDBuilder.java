/*
 * Something that yields a unique id from each build call.
 */
package com.talrolin.common.core.uid;

public interface IUIDBuilder {
    IUID build();
}
