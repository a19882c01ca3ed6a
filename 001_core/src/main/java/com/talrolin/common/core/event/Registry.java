/*
 * Keeps listeners grouped by event class name and, on publish, hands each matching listener to a
 * caller-supplied function. A global read/write lock guards the map from name to set, and each
 * name gets its own read/write lock guarding its set, so adding a listener for one event class
 * holds up publishing for that class only.
 */
package com.talrolin.common.core.event;

import com.talrolin.common.core.concurrent.ReadWriteLock;
import com.talrolin.common.core.function.bi.VoidBiFunction;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Registry {

    protected static final Registry INSTANCE = new Registry();

    private static final String LISTENER_CLZ_NAME = IEventListener.class.getName();

    private ReadWriteLock lock = new ReadWriteLock();

    private Map<String, ReadWriteLock> locks = new ConcurrentHashMap<>();

    private Map<String, Set<IEventListener<?>>> listeners = new HashMap<>();

    private Registry() {}

    protected void register(final String clzName, IEventListener<?> l) {
        Set<IEventListener<?>> set = lock.readLock.invoke(() -> listeners.get(clzName));

        // Checked again under the write lock: another thread may have created the set between the
        // read and here, so the existing set is reused and its per-class lock is never replaced.
        if (set == null) set = lock.writeLock.invoke(() -> {
            Set<IEventListener<?>> s1 = listeners.get(clzName);
            if (s1 != null) return s1;

            s1 = new HashSet<>();
            listeners.put(clzName, s1);

            locks.put(clzName, new ReadWriteLock());

            return s1;
        });

        locks.get(clzName).writeLock.invoke(set, s -> { s.add(l); });
    }

    protected void register(IEventListener<? extends AEvent> l) {
        // getGenericInterfaces lists only interfaces declared directly on the listener's class, so
        // a listener that inherits IEventListener from a superclass is registered under no name.
        for (Type t : l.getClass().getGenericInterfaces()) {
            String name = t.getTypeName();

            if (name.startsWith(LISTENER_CLZ_NAME)) {
                // event class name is the type argument between '<' and the closing '>'
                name = name.substring(name.indexOf('<') + 1, name.length() - 1);
                // For example, a type name of IEventListener<p.FooEvent> registers under
                // p.FooEvent, the same string Class.getName gives for that top-level event class.
                register(name, l);
            }
        }
    }

    protected void publish(AEvent e, VoidBiFunction<AEvent, IEventListener> f) {
        // Lookup uses the exact runtime class name, so listeners registered for a superclass of
        // the event are not called.
        String clzName = e.getClass().getName();

        Set<IEventListener<?>> set = lock.readLock.invoke(() -> listeners.get(clzName));
        if (set == null) return;

        // f runs while this class's read lock is held, so a register call for the same class waits
        // until the loop ends.
        locks.get(clzName).readLock.invoke(() -> {
            for (IEventListener<?> l : set) f.invoke(e, l);
        });
    }
}
