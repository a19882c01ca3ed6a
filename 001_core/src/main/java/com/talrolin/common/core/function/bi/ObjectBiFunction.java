/*
 * Declares a two-argument callback whose invoke returns a value of type R.
 */
package com.talrolin.common.core.function.bi;

@FunctionalInterface
public interface ObjectBiFunction<A,B,R> {

    R invoke(A a, B b);

}
