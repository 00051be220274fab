/*
 * Turns a DataEmitter's stream into one future result: each chunk the emitter delivers is moved
 * into a single DataResponse, and the end callback completes the returned task with it or fails
 * the task with the error. Cancelling the task closes the emitter.
 */
package com.ixlefen;

public class AsyncBufferReader {
    public BufferFuture<DataResponse> toBufferFuture(final DataEmitter emitter) {
        final DataResponse result = new DataResponse();
        final CancellableTask<DataResponse> future = new CancellableTask<DataResponse>() {
            @Override // com.ixlefen.CancellableTask
            public void onCancel() {
                emitter.close();
            }
        };
        emitter.setDataCallback(new DataAvailableCallback() {
            @Override // com.ixlefen.DataAvailableCallback
            public void onDataAvailable(DataRequest source, DataResponse bb) {
                // moveAllTo drains bb into result, so bb is empty when this callback returns.
                bb.moveAllTo(result);
            }
        });
        emitter.setEndCallback(new EndCallback() {
            @Override // com.ixlefen.EndCallback
            public void onError(Exception ex) {
                // A null exception marks a normal end; only then is the gathered result delivered.
                if (ex != null) {
                    future.completeExceptionally(ex);
                    return;
                }
                try {
                    future.complete(result);
                } catch (Exception exc) {
                    future.completeExceptionally(exc);
                }
            }
        });
        return future;
    }
}
