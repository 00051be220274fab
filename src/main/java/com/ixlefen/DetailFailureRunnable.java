/*
 * Runs a detail-ad failure on the manager's handler, passing the error and the owner's alias to
 * the owner's result callback.
 */
package com.ixlefen;

public class DetailFailureRunnable implements Runnable {
    public final DetailAdCallback owner;
    public final ApiError error;

    public DetailFailureRunnable(DetailAdCallback owner, ApiError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        this.owner.callback.onFailure(this.error, this.owner.alias);
    }
}
