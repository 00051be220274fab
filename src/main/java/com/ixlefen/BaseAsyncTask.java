package com.ixlefen;

import android.content.Context;
import android.os.AsyncTask;

/** An AsyncTask that keeps the Context it works for. */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public Context context;

    public BaseAsyncTask() {
    }

    public BaseAsyncTask(Context context) {
        this.context = context;
    }

    /** Runs the task on the shared thread pool, so several may run at once. */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> start(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
