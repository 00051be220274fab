package com.ixlefen;

/** Moves queued data on to an emitter's data callback. */
public final class DataPipe {

    /**
     * Offers the data to the filter's data callback until it is all taken, or the callback takes
     * none of it (it stays queued for the next call).
     */
    public static void emitAllData(DataFilter filter, DataResponse data) {
        DataCallback2 callback;
        while ((callback = filter.getDataCallback()) != null && data.getTotalBytes() > 0) {
            int before = data.getTotalBytes();
            callback.onDataAvailable(filter, data);
            if (data.getTotalBytes() == before) {
                break;
            }
        }
    }
}
