/*
 * Adds two-argument overloads of invoke to the invoker chain, one for functions that return
 * nothing and one for functions that return a value. Each calls before(), applies the function to
 * a and b, then calls after(); the _finally flag set in the constructor picks between the guarded
 * path and the plain path.
 */
package com.talrolin.common.core.function;

import com.talrolin.common.core.function.bi.ObjectBiFunction;
import com.talrolin.common.core.function.bi.VoidBiFunction;

public abstract class BiFunctionInvoker extends UniFunctionInvoker {

    protected BiFunctionInvoker(boolean _finally) {
        super(_finally);
    }

    // VoidBiFunction

    @SuppressWarnings("finally")
    private <A, B> void _finally(A a, B b, VoidBiFunction<A, B> f) {
        // before() runs outside the try, so if it throws, after() is not called.
        before();
        try {
            f.invoke(a, b);
        } finally {
            after();
        }
    }

    private <A, B> void _invoke(A a, B b, VoidBiFunction<A, B> f) {
        before();
        // Without finally, an exception from f propagates and after() is skipped.
        f.invoke(a, b);
        after();
    }

    public <A, B> void invoke(A a, B b, VoidBiFunction<A, B> f) {
        if (_finally) _finally(a, b, f);
        else _invoke(a, b, f);
    }

    // ObjectBiFunction

    @SuppressWarnings("finally")
    private <A, B, R> R _finally(A a, B b, ObjectBiFunction<A, B, R> f) {
        before();
        try {
            return f.invoke(a, b);
        } finally {
            after();
        }
    }

    private <A, B, R> R _invoke(A a, B b, ObjectBiFunction<A, B, R> f) {
        before();
        R r = f.invoke(a, b);
        after();
        return r;
    }

    public <A, B, R> R invoke(A a, B b, ObjectBiFunction<A, B, R> f) {
        return _finally ? _finally(a, b, f) : _invoke(a, b, f);
    }
}
