package com.ixlefen;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Connects again while the connection fails with a retry exception.
 */
public class RetryInterceptor implements ConnectionInterceptor, DownloadStrategy {

    @Override
    @NonNull
    public HttpConnection.HttpResponse intercept(Chain chain) throws IOException {
        // Loops until connect succeeds, retrying whenever the exception is a RetryException.
        // Interruption is checked on each pass, so an interrupted task leaves the loop by exception.
        final DownloadTask3 task = chain.getTask();
        HttpConnection.HttpResponse response = null;
        do {
            try {
                // check precondition
                if (task.isInterrupted()) {
                    throw com.liulishuo.okdownload.core.exception.InterruptException.SIGNAL;
                }
                // connect
                response = chain.connect();
                // connected
                break;
            }  catch (IOException e){
                if (e instanceof com.liulishuo.okdownload.core.exception.RetryException) {
                    chain.resetForRetry();
                } else {
                    // unknown error
                    chain.getTask().recordException(e);
                    // Any other IOException is recorded and the block marked failed before it is
                    // rethrown.
                    chain.getOutput().markBlockFailed(chain.getBlockIndex());
                    throw e;
                }
            }
        } while (true);
        return response;
    }

    @Override
    public long fetchLength(Chain chain) throws IOException {
        long length;
        try {
            length = chain.fetch();
        } catch (IOException e){
            // Recorded on the task before rethrowing.
            chain.getTask().recordException(e);
            throw e;
        }
        return length;
    }
}
