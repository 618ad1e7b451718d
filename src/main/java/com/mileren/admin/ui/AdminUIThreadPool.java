package com.mileren.admin.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The admin window's pool for background work such as logins to secured services.
 */
public class AdminUIThreadPool {

	private static final ExecutorService threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AdminUIThreadPool");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static ExecutorService getThreadPool() {
		return threadPool;
	}
}
