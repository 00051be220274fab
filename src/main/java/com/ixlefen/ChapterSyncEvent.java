package com.ixlefen;

import com.koushikdutta.async.AsyncServer;

/**
 * Combines DataEmitter and FrameWriter for a connection. The connection writes the inherited
 * setters and writes under its own names (its write callback is the emitter's data callback, its
 * data callback the writer's output), and the inherited ones hand on to them.
 */
public interface ChapterSyncEvent extends DataEmitter, FrameWriter {
    String getCharset();

    AsyncServer getServer();

    boolean isPaused();

    void pause();

    void resume();

    void setWriteCallback(DataAvailableCallback callback);

    DataAvailableCallback getWriteCallback();

    void setDataCallback(DataCallback callback);

    DataCallback getDataCallback();

    void writeBuffers(DataResponse data);

    void setCloseCallback(EndCallback callback);

    @Override
    default void setDataCallback(DataAvailableCallback callback) {
        setWriteCallback(callback);
    }

    @Override
    default FrameOutput getOutput() {
        return getDataCallback();
    }

    @Override
    default void setHeader(FrameOutput output) {
        setDataCallback((DataCallback) output);
    }

    @Override
    default void setSettings(DataResponse data) {
        writeBuffers(data);
    }

    @Override
    default void setPayload(BaseEventListener listener) {
        setCloseCallback(listener::onError);
    }
}
