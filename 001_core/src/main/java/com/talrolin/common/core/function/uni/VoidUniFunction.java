/*
 * Declares a one-argument callback whose invoke returns nothing, used only for effects.
 */
package com.talrolin.common.core.function.uni;

@FunctionalInterface
public interface VoidUniFunction<A> {

    void invoke(A a);

}
