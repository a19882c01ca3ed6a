/*
 * Declares a no-argument callback whose invoke produces a value of type R.
 */
package com.talrolin.common.core.function.nulli;

@FunctionalInterface
public interface ObjectNulliFunction<R> {

    R invoke();

}
