/*
 * Pairs one ReentrantReadWriteLock with two invokers, readLock and writeLock, that run a passed
 * function under the shared or the exclusive side of that lock. Both are built once in the
 * constructor, and each passes true to its superclass, so it unlocks in a finally block.
 */
package com.talrolin.common.core.concurrent;

import com.talrolin.common.core.function.QuadFunctionInvoker;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReadWriteLock {

    public final ReentrantReadWriteLock lock;

    public final ReadLock readLock;

    public final WriteLock writeLock;

    public ReadWriteLock() {
        this(new ReentrantReadWriteLock());
    }

    public ReadWriteLock(ReentrantReadWriteLock lock) {
        this.lock = lock;
        this.readLock = new ReadLock();
        this.writeLock = new WriteLock();
    }

    public Condition newCondition() {
        // Built on the write side because the read side of a ReentrantReadWriteLock does not
        // support conditions; await it only while inside writeLock.invoke.
        return lock.writeLock().newCondition();
    }

    public class ReadLock extends QuadFunctionInvoker {

        private ReadLock() {
            super(true);
        }

        @Override
        protected void before() {
            lock.readLock().lock();
        }

        @Override
        protected void after() {
            lock.readLock().unlock();
        }
    }

    public class WriteLock extends QuadFunctionInvoker {

        private WriteLock() {
            super(true);
        }

        @Override
        protected void before() {
            lock.writeLock().lock();
        }

        @Override
        protected void after() {
            lock.writeLock().unlock();
        }
    }
}
