/*
 * Declares a one-argument callback whose invoke returns a value of type R.
 */
package com.talrolin.common.core.function.uni;

@FunctionalInterface
public interface ObjectUniFunction<A,R> {

    R invoke(A a);

}
