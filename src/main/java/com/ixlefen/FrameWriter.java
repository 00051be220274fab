/*
 * Writer contract that takes settings, a header, a payload and raw ByteBuffer data, exposes its
 * FrameOutput and is finished by end.
 */
package com.ixlefen;

import java.nio.ByteBuffer;

public interface FrameWriter {
    FrameOutput getOutput();
    void end();

    void setSettings(DataResponse settingsValue);

    void setHeader(FrameOutput headerBlock);

    void setPayload(BaseEventListener payloadChunk);

    void write(ByteBuffer buffer);
}
