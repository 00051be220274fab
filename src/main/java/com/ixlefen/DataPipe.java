package com.ixlefen;

import java.util.function.Supplier;

/** Moves queued data on to an emitter's data callback. */
public final class DataPipe {

    /**
     * Offers the data to the filter's data callback until it is all taken, or the callback takes
     * none of it (it stays queued for the next call).
     */
    public static void emitAllData(DataFilter filter, DataResponse data) {
        emitAllData(filter, filter::getDataCallback, data);
    }

    /** The same for a connection, whose data callback is its write callback; a pause stops it. */
    public static void emitAllData(ChapterSyncEvent connection, DataResponse data) {
        emitAllData(connection, () -> connection.isPaused() ? null : connection.getWriteCallback(), data);
    }

    private static void emitAllData(DataRequest emitter, Supplier<DataAvailableCallback> dataCallback, DataResponse data) {
        DataAvailableCallback callback;
        while ((callback = dataCallback.get()) != null && data.getTotalBytes() > 0) {
            int before = data.getTotalBytes();
            callback.onDataAvailable(emitter, data);
            if (data.getTotalBytes() == before) {
                break;
            }
        }
    }
}
