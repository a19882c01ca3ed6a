/*
 * Top of the invoker chain: it adds four-argument overloads of invoke, so a subclass such as Lock
 * offers every arity from zero to four with one before/after pair. As at the lower levels, the
 * void overload and the value-returning overload each check _finally to choose a try/finally body
 * or a plain sequence.
 */
package com.talrolin.common.core.function;

import com.talrolin.common.core.function.quad.ObjectQuadFunction;
import com.talrolin.common.core.function.quad.VoidQuadFunction;

public abstract class QuadFunctionInvoker extends TriFunctionInvoker {

    protected QuadFunctionInvoker(boolean _finally) {
        super(_finally);
    }

    // VoidQuadFunction

    @SuppressWarnings("finally")
    private <A, B, C, D> void _finally(A a, B b, C c, D d, VoidQuadFunction<A, B, C, D> f) {
        before();
        try {
            f.invoke(a, b, c, d);
        } finally {
            after();
        }
    }

    private <A, B, C, D> void _invoke(A a, B b, C c, D d, VoidQuadFunction<A, B, C, D> f) {
        before();
        f.invoke(a, b, c, d);
        after();
    }

    public <A, B, C, D> void invoke(A a, B b, C c, D d, VoidQuadFunction<A, B, C, D> f) {
        if (_finally) _finally(a, b, c, d, f);
        else _invoke(a, b, c, d, f);
    }

    // ObjectQuadFunction

    @SuppressWarnings("finally")
    private <A, B, C, D, R> R _finally(A a, B b, C c, D d, ObjectQuadFunction<A, B, C, D, R> f) {
        before();
        try {
            // The return value is computed inside the try, and after() still runs before the
            // caller receives it, so under Lock the result is produced while the lock is held.
            return f.invoke(a, b, c, d);
        } finally {
            after();
        }
    }

    private <A, B, C, D, R> R _invoke(A a, B b, C c, D d, ObjectQuadFunction<A, B, C, D, R> f) {
        before();
        R r = f.invoke(a, b, c, d);
        after();
        return r;
    }

    public <A, B, C, D, R> R invoke(A a, B b, C c, D d, ObjectQuadFunction<A, B, C, D, R> f) {
        return _finally ? _finally(a, b, c, d, f) : _invoke(a, b, c, d, f);
    }
}
