package com.ixlefen;

import java.io.IOException;

/** One block's connection of a download, passed through its interceptors. */
public interface Chain {

    /** Where the block's bytes go. */
    interface Output {
        void markBlockFailed(int blockIndex);
    }

    DownloadTask3 getTask();

    HttpConnection getConnection() throws IOException;

    /** Runs the rest of the chain and answers the connection's response. */
    HttpConnection.HttpResponse connect() throws IOException;

    /** Drops the connection so the next connect opens a new one. */
    void resetForRetry();

    Output getOutput();

    int getBlockIndex();

    /** Runs the rest of the fetch and answers how many bytes it took. */
    long fetch() throws IOException;
}
