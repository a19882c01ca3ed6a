/*
 * Declares a two-argument callback whose invoke returns nothing, used only for effects.
 */
package com.talrolin.common.core.function.bi;

@FunctionalInterface
public interface VoidBiFunction<A, B> {

    void invoke(A a, B b);

}
