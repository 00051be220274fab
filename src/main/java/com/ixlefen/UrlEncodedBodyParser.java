/*
 * Collects a request body chunk by chunk and, when the stream ends, parses it as URL-encoded form
 * data into multimap. It then reports through the caller's EndCallback, where a null error means
 * success.
 */
package com.ixlefen;

import com.koushikdutta.async.http.Multimap;

public class UrlEncodedBodyParser implements AsyncParser<Multimap> {
    public Multimap multimap;

    @Override
    public boolean isReusable() {
        return true;
    }

    public Multimap getMultimap() {
        return multimap;
    }

    @Override
    public void parse(DataRequest emitter, final EndCallback callback) {
        final DataResponse body = new DataResponse();

        emitter.setDataCallback(new DataAvailableCallback() {
            @Override
            public void onDataAvailable(DataRequest emitter, DataResponse bb) {
                // Each chunk is moved into the shared body buffer, so the whole body is held until
                // the end.
                bb.moveAllTo(body);
            }
        });

        emitter.setEndCallback(new EndCallback() {
            @Override
            public void onError(Exception ex) {
                // A stream error is passed on without parsing, and multimap keeps its earlier
                // value.
                if (ex != null) {
                    callback.onError(ex);
                    return;
                }
                try {
                    multimap = Multimap.parseUrlEncoded(body.takeString());
                    callback.onError(null);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
