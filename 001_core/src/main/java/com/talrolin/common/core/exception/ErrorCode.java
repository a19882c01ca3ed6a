/*
 * Numeric error categories, with a reverse lookup from integer code back to constant through a
 * Trove int-keyed map.
 */
package com.talrolin.common.core.exception;

import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

public enum ErrorCode {
    UNKNOWN(10),
    CONFIGURATION(20),
    INITIALIZATION(30),
    INVALID_INPUT(40),
    RUMTIME(50);

    private static TIntObjectMap<ErrorCode> map = new TIntObjectHashMap<>();

    static {
        // The map is filled here and not in the constructor because enum constants are built
        // before the map field is assigned.
        for (ErrorCode ec : ErrorCode.values())
            map.put(ec.code, ec);
    }

    private int code;

    private ErrorCode(int code) {
        this.code = code;
    }

    public int toInteger() {
        return code;
    }

    public static ErrorCode getCode(int code) {
        return map.get(code);
    }
}
