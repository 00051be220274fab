/*
 * An Executor that adds no methods, so any Executor implementation fits it.
 */
package com.ixlefen;

import java.util.concurrent.Executor;

public abstract interface TaskExecutor
  extends Executor
{}
