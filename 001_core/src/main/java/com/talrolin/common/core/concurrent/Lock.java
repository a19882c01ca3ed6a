/*
 * Turns a ReentrantLock into an invoker, so a function passed to any inherited invoke overload
 * runs with the lock held; super(true) ensures the lock is released even if the function throws.
 */
package com.talrolin.common.core.concurrent;

import com.talrolin.common.core.function.QuadFunctionInvoker;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class Lock extends QuadFunctionInvoker {

    public final ReentrantLock lock;

    public Lock() {
        this(new ReentrantLock());
    }

    public Lock(ReentrantLock lock) {
        super(true);
        this.lock = lock;
    }

    @Override
    protected void before() {
        lock.lock();
    }

    @Override
    protected void after() {
        lock.unlock();
    }

    /**
     * Awaiting this condition inside an invoke call releases and later reacquires the same lock.
     */
    public Condition newCondition() {
        return lock.newCondition();
    }
}
