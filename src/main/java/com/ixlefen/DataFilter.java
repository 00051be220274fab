package com.ixlefen;

/**
 * A data emitter that sits on another: what its source emits comes in through onDataAvailable
 * and goes on to this filter's own data callback (subclasses change it on the way); the source's
 * end is reported once to the end callback.
 */
public class DataFilter implements DataEmitter, DataAvailableCallback {
    private DataEmitter source;
    private DataAvailableCallback dataCallback;
    private EndCallback endCallback;
    private boolean ended;

    /** Reads from source from now on. */
    public void setSource(DataEmitter source) {
        this.source = source;
        source.setDataCallback(this);
        source.setEndCallback(this::report);
    }

    @Override
    public void setDataCallback(DataAvailableCallback callback) {
        dataCallback = callback;
    }

    public DataAvailableCallback getDataCallback() {
        return dataCallback;
    }

    @Override
    public void setEndCallback(EndCallback callback) {
        endCallback = callback;
    }

    @Override
    public void close() {
        if (source != null) {
            source.close();
        }
    }

    @Override
    public final void onDataAvailable(DataRequest emitter, DataResponse data) {
        onDataAvailable((DataEmitter) emitter, data);
    }

    /** Hands the data on unchanged. */
    public void onDataAvailable(DataEmitter emitter, DataResponse data) {
        DataPipe.emitAllData(this, data);
    }

    /** The stream ended, with e or normally (null); told to the end callback once. */
    public void report(Exception e) {
        if (ended) {
            return;
        }
        ended = true;
        if (endCallback != null) {
            endCallback.onError(e);
        }
    }
}
