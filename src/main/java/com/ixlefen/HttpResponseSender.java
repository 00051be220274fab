/*
 * Describes an HTTP response writer that sends text, files or length-bounded streams and manages
 * headers, while also acting as a frame writer and end callback.
 */
package com.ixlefen;

import java.io.File;
import java.io.InputStream;

public interface HttpResponseSender extends FrameWriter , EndCallback{
    void sendString(String msg);

    void sendFile(File file);

    HeaderMap getHeaders();

    void sendStream(InputStream stream, long length);

    void setHeader(String name, String value);

    void send(String text);
}
