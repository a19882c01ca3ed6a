/*
 * Wraps any Queue so that every call runs inside the project's ReadWriteLock: queries take the
 * read lock and changes take the write lock. The inserting methods add, addAll and offer signal
 * cond after they insert. That signal is what wakes take and look, the two blocking methods this
 * class adds to Queue. Ordering and capacity come from the wrapped queue, and the locking only
 * holds if all access goes through this wrapper.
 */
package com.talrolin.common.core.collection;

import com.talrolin.common.core.concurrent.ReadWriteLock;
import com.talrolin.common.core.exception.InterruptedRTException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.locks.Condition;

public final class BlockingQueue<T> implements Queue<T> {

	private final ReadWriteLock lock = new ReadWriteLock();

	/**
	 * It is signalled only by inserts; removals cannot turn an empty queue into a non-empty one.
	 */
	private final Condition cond = lock.newCondition();

	private final Queue<T> q;

	public BlockingQueue(Queue<T> q) {

		this.q = q;

	}

	@Override
	public boolean addAll(final Collection<? extends T> c) {

		return lock.writeLock.invoke(() -> {

			boolean rtn = q.addAll(c);

			cond.signalAll();

			return rtn;

		});

	}

	@Override
	public void clear() {

		 lock.writeLock.invoke(() -> {

			q.clear();

		});

	}

	@Override
	public boolean contains(final Object o) {

		return lock.readLock.invoke(() -> q.contains(o));

	}

	@Override
	public boolean containsAll(final Collection<?> c) {

		return lock.readLock.invoke(() -> q.containsAll(c));

	}

	@Override
	public boolean isEmpty() {

		return lock.readLock.invoke(() -> q.isEmpty());

	}

	/**
	 * The returned iterator takes the read lock separately for each hasNext and next call, not for
	 * the whole traversal, so writes may happen between steps.
	 */
	@Override
	public Iterator<T> iterator() {

		return lock.readLock.invoke(() -> new IteratorWrapper(q.iterator()));

	}

	@Override
	public boolean remove(final Object o) {

		return lock.writeLock.invoke(() -> q.remove(o));

	}

	@Override
	public boolean removeAll(final Collection<?> c) {

		return lock.writeLock.invoke(() -> q.removeAll(c));

	}

	@Override
	public boolean retainAll(final Collection<?> c) {

		return lock.writeLock.invoke(() -> q.retainAll(c));

	}

	@Override
	public int size() {

		return lock.readLock.invoke(() -> q.size());

	}

	@Override
	public Object[] toArray() {

		return  lock.readLock.invoke(() -> q.toArray());

	}

	@Override
	public <T> T[] toArray(final T[] a) {

		return  lock.readLock.invoke(() -> q.toArray(a));

	}

	@Override
	public boolean add(final T e) {

		return lock.writeLock.invoke(() -> {

			boolean rtn = q.add(e);

			cond.signalAll();

			return rtn;

		});

	}

	@Override
	public T element() {

		return lock.readLock.invoke(() -> q.element());

	}

	@Override
	public boolean offer(final T e) {

		return lock.writeLock.invoke(() -> {

			boolean rtn = q.offer(e);

			cond.signalAll();

			return rtn;

		});

	}

	@Override
	public T peek() {

		return lock.readLock.invoke(() -> q.peek());

	}

	@Override
	public T poll() {

		return  lock.writeLock.invoke(() -> q.poll());

	}

	@Override
	public T remove() {

		return  lock.writeLock.invoke(() -> q.remove());

	}

	// Blocks until an element is available and returns it without removing it
	public T look() throws InterruptedException {

		try {
			return  lock.writeLock.invoke(() -> {
				// This is a loop rather than an if because, after waking, another caller may
				// already have taken the element, so the size is checked again.
				while (q.size() == 0) {
					try {
						cond.await();
					} catch (InterruptedException e) {
						// The lambda cannot throw the checked InterruptedException. It is wrapped
						// here and unwrapped in the catch below, so the caller receives the
						// original exception.
						throw new InterruptedRTException(e);
					}
				}

				return q.peek();
			});
		} catch(InterruptedRTException e) {
			throw e.getInterruptedException();
		}
	}

	// Blocks until an element is available and removes it
	public T take() throws InterruptedException {

		try {
			return  lock.writeLock.invoke(() -> {

					while (q.size() == 0) {

						try {

							cond.await();

						} catch (InterruptedException e) {

							throw new InterruptedRTException(e);

						}

					}

					return q.poll();

				});
		} catch(InterruptedRTException e) {
			throw e.getInterruptedException();
		}
	}

	private class IteratorWrapper implements Iterator<T> {

		private final Iterator<T> i;

		private IteratorWrapper(Iterator<T> i) {

			this.i = i;

		}

		@Override
		public boolean hasNext() {

			return lock.readLock.invoke(() -> i.hasNext());

		}

		@Override
		public T next() {

			return lock.readLock.invoke(() -> i.next());

		}

	}

}
