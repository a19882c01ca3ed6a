/*
 * Hands out shared Version instances through two indexes: a concurrent map keyed by version text
 * and a three-level byte trie keyed by major, minor and patch. A miss in either path builds a
 * Version and sends it to put. put registers the Version by text first and then adds it to the
 * trie under the write lock. The trie starts empty, so the first numeric lookup of 1.0.0 finds the
 * text entry and stores the predefined constant in the leaf.
 */
package com.talrolin.common.core;

import gnu.trove.map.TByteObjectMap;
import gnu.trove.map.hash.TByteObjectHashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Versions {

    public static final Version _1_0_0 = new Version((byte)1, (byte)0, (byte)0);

    private static final Map<String, Version> map = new ConcurrentHashMap<>();
    static {
        map.put(_1_0_0.toString(), _1_0_0);
    }

    private static final Node<Node<Node<Leaf>>> root = new Node<>();
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private static Version put(Version v) {
        // When the text is already registered, the earlier instance is used, so concurrent callers
        // with the same text get one object. The value returned is the one registered under this
        // text, even if the trie leaf holds another instance with equal numbers.
        if (map.putIfAbsent(v.version, v) != null) {
            v = map.get(v.version);
        }

        lock.writeLock().lock();
        try {
            Node<Node<Leaf>> maj = root.edges.get(v.major);
            if (maj == null) {
                maj = new Node<>();
                root.edges.put(v.major, maj);
            }
            Node<Leaf> min = maj.edges.get(v.minor);
            if (min == null) {
                min = new Node<>();
                maj.edges.put(v.minor, min);
            }
            Leaf patch = min.edges.get(v.patch);
            if (patch == null) {
                patch = new Leaf();
                patch.v = v;
                min.edges.put(v.patch, patch);
            }
            if (patch.v == null) {
                patch.v = v;
            }
            return v;
        }
        finally {
            lock.writeLock().unlock();
        }
    }

    public static Version get(final String version) {
        final Version v = map.get(version);
        if (v != null) {
            return v;
        }
        return put(new Version(version));
    }

    /**
     * A read lock cannot be upgraded to the write lock that put needs, so it is dropped first. It
     * is taken again afterwards so that the finally block in get has a lock to release.
     */
    private static Version unlockAndPut(final Version v) {
        lock.readLock().unlock();
        try {
            return put(v);
        }
        finally {
            lock.readLock().lock();
        }
    }

    public static Version get(final byte major, final byte minor, final byte patch) {
        lock.readLock().lock();
        try {
            final Node<Node<Leaf>> maj = root.edges.get(major);
            if (maj == null) {
                return unlockAndPut(new Version(major, minor, patch));
            }
            final Node<Leaf> min = maj.edges.get(minor);
            if (min == null) {
                return unlockAndPut(new Version(major, minor, patch));
            }
            final Leaf p = min.edges.get(patch);
            if (p == null || p.v == null) {
                return unlockAndPut(new Version(major, minor, patch));
            }
            return p.v;
        }
        finally {
            lock.readLock().unlock();
        }
    }

    public static Version get(final byte major, final byte minor) {
        return get(major, minor, (byte)0);
    }

    public static Version get(final byte major) {
        return get(major, (byte)0, (byte)0);
    }

    private static class Node<T> {

        TByteObjectMap<T> edges = new TByteObjectHashMap<>();
    }

    private static class Leaf {
        public Version v;
    }
}
