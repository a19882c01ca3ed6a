/*
 * Declares a three-argument callback whose invoke returns nothing, used only for effects.
 */
package com.talrolin.common.core.function.tri;

@FunctionalInterface
public interface VoidTriFunction<A, B, C> {

    void invoke(A a, B b, C c);

}
