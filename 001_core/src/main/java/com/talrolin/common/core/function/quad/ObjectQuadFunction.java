/*
 * Declares a four-argument callback whose invoke returns a value of type R.
 */
package com.talrolin.common.core.function.quad;

@FunctionalInterface
public interface ObjectQuadFunction<A,B,C,D,R> {

    R invoke(A a, B b, C c, D d);

}
