package com.peltario.epubreader.scheduling;

import android.os.AsyncTask;

/**
 * An AsyncTask that a TaskQueue runs one after another. Subclasses put their UI-thread work in
 * the do* hooks; the queue is told when the task has finished or was cancelled.
 */
public abstract class QueueableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public interface QueueCallback {
        void taskCompleted(QueueableAsyncTask<?, ?, ?> task, boolean cancelled);
    }

    private QueueCallback callback;

    public void setCallback(QueueCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void onPreExecute() {
        doOnPreExecute();
    }

    @Override
    protected final void onPostExecute(Result result) {
        doOnPostExecute(result);
        if (callback != null) {
            callback.taskCompleted(this, false);
        }
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        doOnProgressUpdate(values);
    }

    @Override
    protected final void onCancelled() {
        doOnCancelled();
        if (callback != null) {
            callback.taskCompleted(this, true);
        }
    }

    public void doOnPreExecute() {
    }

    public void doOnPostExecute(Result result) {
    }

    public void doOnProgressUpdate(Progress... values) {
    }

    public void doOnCancelled() {
    }
}
