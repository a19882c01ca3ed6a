/*
 * Adds one-argument overloads of invoke on top of the no-argument level, passing a directly to the
 * function between before() and after(). The compiler picks the overload by whether f is a
 * VoidUniFunction or an ObjectUniFunction, and _finally then selects the guarded body or the plain
 * body.
 */
package com.talrolin.common.core.function;

import com.talrolin.common.core.function.uni.ObjectUniFunction;
import com.talrolin.common.core.function.uni.VoidUniFunction;

public abstract class UniFunctionInvoker extends NulliFunctionInvoker {

    protected UniFunctionInvoker(boolean _finally) {
        super(_finally);
    }

    // VoidUniFunction

    @SuppressWarnings("finally")
    private <A> void _finally(A a, VoidUniFunction<A> f) {
        // before() is outside the try, so a failing before() never triggers after(); for a lock,
        // that means no unlock is attempted when the lock was never taken.
        before();
        try {
            f.invoke(a);
        } finally {
            after();
        }
    }

    private <A> void _invoke(A a, VoidUniFunction<A> f) {
        before();
        f.invoke(a);
        after();
    }

    public <A> void invoke(A a, VoidUniFunction<A> f) {
        if (_finally) _finally(a, f);
        else _invoke(a, f);
    }

    // ObjectUniFunction

    @SuppressWarnings("finally")
    private <A, R> R _finally(A a, ObjectUniFunction<A, R> f) {
        before();
        try {
            return f.invoke(a);
        } finally {
            after();
        }
    }

    private <A, R> R _invoke(A a, ObjectUniFunction<A, R> f) {
        before();
        R r = f.invoke(a);
        after();
        return r;
    }

    public <A, R> R invoke(A a, ObjectUniFunction<A, R> f) {
        return _finally ? _finally(a, f) : _invoke(a, f);
    }
}
