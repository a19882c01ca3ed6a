/*
 * Enumerates five constants, NIL, UNI, BI, TRI and QUAD, whose ordinals run from 0 for NIL to 4
 * for QUAD.
 */
package com.talrolin.common.core.function;

public enum NN {
    NIL,
    UNI,
    BI,
    TRI,
    QUAD
}
