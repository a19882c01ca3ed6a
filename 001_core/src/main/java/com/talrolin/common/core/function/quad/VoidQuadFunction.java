/*
 * Declares a four-argument callback whose invoke returns nothing, used only for effects.
 */
package com.talrolin.common.core.function.quad;

@FunctionalInterface
public interface VoidQuadFunction<A, B, C, D> {

    void invoke(A a, B b, C c, D d);

}
