/*
 * Builds a version 1 id from the given data center and service ids; the caller's T must accept a
 * v1 UID.
 */
package com.talrolin.common.core.uid;

import com.talrolin.common.core.uid.v1.UIDBuilder;

public class UIDFactory {

    public static <T extends IUID> T buildUIDv1(String dcId, String serviceId) {
        return (T) new UIDBuilder()
                   .dcId(dcId)
                   .serviceId(serviceId)
                   .build();
    }
}
