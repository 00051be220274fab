/*
 * Abstracts where a scheduled executor service comes from, through one getter.
 */
package com.ixlefen;

import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorStrategy {
	public ScheduledExecutorService get();
}
