/*
 * Keeps a set of primitive longs in which each value is dropped a fixed time after it was added,
 * and reports each drop to registered listeners. A Trove TLongHashSet holds membership. Each
 * accepted add also queues a Meta holding its absolute expiry time, in a queue ordered by that
 * time. A QueueProcessor thread started by the constructor waits on the queue head and sleeps
 * until that entry is due. It then removes the value under the set's write lock and passes the
 * event to the listeners on the pool.
 */
package com.talrolin.common.core.collection;

import com.talrolin.common.core.TimeUnit;
import com.talrolin.common.core.concurrent.ReadWriteLock;

import gnu.trove.set.hash.TLongHashSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LongExpiringHashSet {

	private static final float DEFAULT_LOAD_FACTOR = 0.5F;

	private static final int DEFAULT_CAPACITY = 10;

	private final BlockingQueue<Meta> queue;

	private final TLongHashSet set;

	private final ReadWriteLock lock = new ReadWriteLock();

	private final ReadWriteLock eventLock = new ReadWriteLock();

	private final long threshold;
	
	private final List<IExpiredEventListener> listeners = new ArrayList<>();

	// Runs the processor and the listener calls; close() stops it.
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public LongExpiringHashSet(int duration, TimeUnit unit,long noEntry) {
		
		// The expiry delay in milliseconds. For example, duration 5 with a unit whose
		// toMilliseconds() is 1000 gives 5000, so a value added at time 1000 expires at 6000.
		this.threshold = duration*unit.toMilliseconds();
		
		// noEntry is the value Trove uses to signal absence; the two-argument constructor passes
		// -1.
		this.set = new TLongHashSet(DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR, noEntry);
		
		this.queue = new BlockingQueue<Meta>(new PriorityQueue<>(DEFAULT_CAPACITY, new MetaComparator()));

		// Each instance starts its own processor thread, which loops until close() interrupts it.
		executor.execute(new QueueProcessor(this));
		
	}

	public LongExpiringHashSet(int duration, TimeUnit unit) {
		
		this(duration,unit,-1);
		
	}

	public long getNoEntryValue() {

		return lock.readLock.invoke(() -> set.getNoEntryValue());

	}

	public boolean add(long value) {

		return lock.writeLock.invoke(() -> {

			// A value already present is not queued again, so re-adding it returns false and it
			// keeps its first expiry time.
			if (!set.add(value)) {

				return false;

			}

			long time = System.currentTimeMillis() + threshold;

			queue.offer(new Meta(time, value));

			return true;

		});

	}
	
	 public boolean remove(long value) {

		 return lock.writeLock.invoke(() -> {

			 // Its queue entry is marked, so it cannot expire a later add of the same value early.
			 for (Meta m : queue) if (m.value == value) m.removed = true;

			 return set.remove(value);

		 });

	 }

	 public boolean contains(final long value) {

		 return lock.readLock.invoke(() -> set.contains(value));

	 }

	 public int size() {

		 return lock.readLock.invoke(() -> set.size());

	 }
	 
	 public void addListener(IExpiredEventListener l) {
		 
		 eventLock.writeLock.invoke(() -> listeners.add(l));
		 
	 }

	 // Stops the processor and listener threads; values no longer expire after this.
	 public void close() {

		 executor.shutdownNow();

	 }

	private static class Meta {

		private long time;

		private long value;

		private boolean removed;

		Meta(long time, long value) {

			this.time = time;

			this.value = value;

		}

	}

	private static class MetaComparator implements Comparator<Meta> {

		@Override
		public int compare(Meta x, Meta y) {

			if (x.time < y.time) {

				return -1;

			}

			if (x.time > y.time) {

				return 1;

			}

			return 0;

		}

	}

	// Removes entries as they expire and notifies the listeners
	private class QueueProcessor implements Runnable {

		private LongExpiringHashSet set;

		private QueueProcessor(LongExpiringHashSet s) {

			this.set = s;

		}

		@Override
		public void run() {

			try {

				for (;;) {

					long current = System.currentTimeMillis();

					// look blocks while the queue is empty and leaves the head in place so its
					// time can be compared with the clock.
					long time = queue.look().time;

					if (current >= time) {

						set.lock.writeLock.invoke(() -> {

							final Meta meta = queue.poll();

							// A marked entry is dropped without touching the set or notifying
							// listeners, because the value may have been added again with its own
							// later entry.
							if (meta.removed) return;
							
							set.set.remove(meta.value);
							
							// Listeners run on a pool thread, so a slow listener does not hold
							// the set's lock or delay later expiries.
							executor.execute(() -> {
								
								eventLock.readLock.invoke(() -> {
									
									for(IExpiredEventListener l : listeners) {
										
										l.onEvent(new ExpiredEvent(meta));
										
									}
									
								});
							
							});

						});

					} else {

						// Every Meta is due at its add time plus the same threshold, so a later
						// add never falls due before the head. For example, with the head due at
						// 6000 and the time at 5200, the thread sleeps 800 ms. A result of zero or
						// less just loops again.
						long sleep = time-System.currentTimeMillis();
						
						if(sleep>0) Thread.sleep(sleep);

					}

				}

			} catch (InterruptedException e) {

				// close() interrupts look or sleep, which ends the loop. The interrupt flag is
				// restored before the thread exits.
				Thread.currentThread().interrupt();

			}

		}

	}
	
	public static class ExpiredEvent {
		
		private Meta m;
		
		private ExpiredEvent(Meta meta) {
			
			this.m = meta;
			
		}
		
		public long getTime() {
			
			return m.time;
			
		}
		
		public long getValue() {
			
			return m.value;
			
		}
		
	}

	public interface IExpiredEventListener {
		
		public void onEvent(ExpiredEvent evt);
		
	}
	
}
