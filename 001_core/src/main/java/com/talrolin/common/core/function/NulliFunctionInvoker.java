/*
 * Base of the invoker chain: it runs a no-argument function between two subclass hooks, before()
 * and after(), and returns the function's result when there is one. Subclasses at each arity add
 * overloads of invoke on top of this, and all of them share the _finally flag.
 */
package com.talrolin.common.core.function;

import com.talrolin.common.core.function.nulli.ObjectNulliFunction;
import com.talrolin.common.core.function.nulli.VoidNulliFunction;

public abstract class NulliFunctionInvoker {

    /**
     * When true, after() sits in a finally block and runs even if the function throws; when false,
     * it runs only on normal return.
     */
    protected final boolean _finally;

    protected NulliFunctionInvoker(boolean _finally) {
        this._finally = _finally;
    }

    protected abstract void before();

    protected abstract void after();

    // VoidNulliFunction

    @SuppressWarnings("finally")
    private void _finally(VoidNulliFunction f) {
        before();
        try {
            f.invoke();
        } finally {
            after();
        }
    }

    private void _invoke(VoidNulliFunction f) {
        before();
        f.invoke();
        after();
    }

    public void invoke(VoidNulliFunction f) {
        if (_finally) _finally(f);
        else _invoke(f);
    }

    // ObjectNulliFunction

    @SuppressWarnings("finally")
    private <R> R _finally(ObjectNulliFunction<R> f) {
        before();
        try {
            return f.invoke();
        } finally {
            after();
        }
    }

    private <R> R _invoke(ObjectNulliFunction<R> f) {
        before();
        R r = f.invoke();
        after();
        return r;
    }

    public <R> R invoke(ObjectNulliFunction<R> f) {
        return _finally ? _finally(f) : _invoke(f);
    }
}
