/*
 * Declares a no-argument callback whose invoke returns nothing, used only for effects.
 */
package com.talrolin.common.core.function.nulli;

@FunctionalInterface
public interface VoidNulliFunction {

    void invoke();

}
