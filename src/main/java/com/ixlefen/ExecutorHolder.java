/*
 * Holds one process-wide set of executors, built with INSTANCE: a cached pool, a single-thread
 * scheduler and a CallDepthExecutor that runs work inline. Once nesting gets too deep, the inline
 * executor falls back to the cached pool through getExecutorService.
 */
package com.ixlefen;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
	public static final ExecutorHolder INSTANCE = new ExecutorHolder();

	public final ExecutorService executorService;

	public final ScheduledExecutorService scheduledExecutor;
	public final Executor directExecutor;

	public ExecutorHolder() {
		// On Android the pool comes from LogValidator.newCachedThreadPool instead of the JDK
		// factory.
		if (isAndroid()) {
			executorService = LogValidator.newCachedThreadPool();
		} else {
			executorService = Executors.newCachedThreadPool();
		}
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		directExecutor = new CallDepthExecutor();
	}

	public static ExecutorService getExecutorService() {
		return INSTANCE.executorService;
	}

	public static Executor getDirectExecutor() {
		return INSTANCE.directExecutor;
	}

	public static boolean isAndroid() {
		// Locale.US keeps the lowercasing independent of the default locale. A missing property
		// counts as not Android.
		String vmName = System.getProperty("java.runtime.name");
		if (vmName == null) {
			return false;
		}
		return vmName.toLowerCase(Locale.US).contains("android");
	}

	// Runs tasks inline until the nesting depth exceeds 15, then hands them to the pool.
	public static class CallDepthExecutor implements Executor {

		/**
		 * Per-thread nesting count. The entry is removed when the count returns to 0.
		 */
		public ThreadLocal<Integer> depth = new ThreadLocal<>();

		public final int decrementDepth() {
			Integer i = depth.get();
			int newDepth = (i == null ? 0 : i) - 1;
			if (newDepth == 0) {
				depth.remove();
			} else {
				depth.set(newDepth);
			}
			return newDepth;
		}

		public final int incrementDepth() {
			Integer i = depth.get();
			int newDepth = (i == null ? 0 : i) + 1;
			depth.set(newDepth);
			return newDepth;
		}

		@Override
		public void execute(Runnable command) {
			// Depth 1 is the outermost call, and depths 1 to 15 run inline. A 16th nested execute
			// on the same thread goes to the pool, where the task counts from scratch on its
			// worker thread.
			int depth = incrementDepth();
			try {
				if (depth <= 15) {
					command.run();
				} else {
					getExecutorService().execute(command);
				}
			} finally {
				// Runs even when the task throws, so a failure never leaves the thread's depth
				// raised.
				decrementDepth();
			}
		}
	}
}
