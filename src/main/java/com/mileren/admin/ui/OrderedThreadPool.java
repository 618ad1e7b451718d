package com.mileren.admin.ui;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A thread pool that runs the tasks of one key one after another, in the order they were
 * submitted, while tasks of different keys run side by side.
 *
 * @param <K> the key type
 */
public class OrderedThreadPool<K> {

	private final ExecutorService executor;

	/** The tasks waiting per key; a key is present while one of its tasks runs. */
	private final Map<K, LinkedList<Runnable>> queues = new HashMap<K, LinkedList<Runnable>>();

	public OrderedThreadPool(int size) {
		executor = Executors.newFixedThreadPool(size, new ThreadFactory() {
			private int count;

			public synchronized Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "OrderedThreadPool-" + (++count));
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public void submit(final K key, Runnable task) {
		synchronized (queues) {
			LinkedList<Runnable> queue = queues.get(key);
			if (queue != null) {
				queue.add(task);
				return;
			}
			queues.put(key, new LinkedList<Runnable>());
		}
		execute(key, task);
	}

	private void execute(final K key, final Runnable task) {
		executor.execute(new Runnable() {
			public void run() {
				try {
					task.run();
				} finally {
					Runnable next;
					synchronized (queues) {
						LinkedList<Runnable> queue = queues.get(key);
						next = queue.poll();
						if (next == null) {
							queues.remove(key);
						}
					}
					if (next != null) {
						execute(key, next);
					}
				}
			}
		});
	}

	public void shutdown() {
		executor.shutdown();
	}
}
