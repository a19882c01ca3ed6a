/*
 * Adds three-argument overloads of invoke between the two-argument and four-argument levels. A
 * void function and a value-returning function are each wrapped in before() and after(), and
 * _finally decides whether after() is guarded by finally.
 */
package com.talrolin.common.core.function;

import com.talrolin.common.core.function.tri.ObjectTriFunction;
import com.talrolin.common.core.function.tri.VoidTriFunction;

public abstract class TriFunctionInvoker extends BiFunctionInvoker {

    protected TriFunctionInvoker(boolean _finally) {
        super(_finally);
    }

    // VoidTriFunction

    @SuppressWarnings("finally")
    private <A, B, C> void _finally(A a, B b, C c, VoidTriFunction<A, B, C> f) {
        before();
        try {
            f.invoke(a, b, c);
        } finally {
            after();
        }
    }

    private <A, B, C> void _invoke(A a, B b, C c, VoidTriFunction<A, B, C> f) {
        // On this plain path the order is strictly before, f, after; if before() or f throws,
        // after() does not run.
        before();
        f.invoke(a, b, c);
        after();
    }

    public <A, B, C> void invoke(A a, B b, C c, VoidTriFunction<A, B, C> f) {
        if (_finally) _finally(a, b, c, f);
        else _invoke(a, b, c, f);
    }

    // ObjectTriFunction

    @SuppressWarnings("finally")
    private <A, B, C, R> R _finally(A a, B b, C c, ObjectTriFunction<A, B, C, R> f) {
        before();
        try {
            return f.invoke(a, b, c);
        } finally {
            after();
        }
    }

    private <A, B, C, R> R _invoke(A a, B b, C c, ObjectTriFunction<A, B, C, R> f) {
        before();
        // The result is held in r so that after() can run before it is returned.
        R r = f.invoke(a, b, c);
        after();
        return r;
    }

    public <A, B, C, R> R invoke(A a, B b, C c, ObjectTriFunction<A, B, C, R> f) {
        return _finally ? _finally(a, b, c, f) : _invoke(a, b, c, f);
    }
}
