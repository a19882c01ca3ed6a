/*
 * Declares a three-argument callback whose invoke returns a value of type R.
 */
package com.talrolin.common.core.function.tri;

@FunctionalInterface
public interface ObjectTriFunction<A,B,C,R> {

    R invoke(A a, B b, C c);

}
