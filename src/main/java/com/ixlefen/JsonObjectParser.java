package com.ixlefen;

import org.json.JSONObject;

/**
 * Gathers a whole body from a {@link DataRequest} and parses it into a JSONObject; the callback set
 * with {@link #setCallback} receives the result (or the error) once, whichever comes first.
 */
public class JsonObjectParser {
    private ResultCallback<JSONObject> callback;
    private boolean done;
    private Exception error;
    private JSONObject result;

    public JsonObjectParser parse(DataRequest emitter) {
        final DataResponse body = new DataResponse();
        emitter.setDataCallback(new DataAvailableCallback() {
            @Override
            public void onDataAvailable(DataRequest emitter, DataResponse bb) {
                bb.moveAllTo(body);
            }
        });
        emitter.setEndCallback(new EndCallback() {
            @Override
            public void onError(Exception ex) {
                if (ex != null) {
                    finish(ex, null);
                    return;
                }
                try {
                    finish(null, new JSONObject(body.takeString()));
                } catch (Exception e) {
                    finish(e, null);
                }
            }
        });
        return this;
    }

    public synchronized void setCallback(ResultCallback<JSONObject> callback) {
        this.callback = callback;
        if (done) {
            callback.onComplete(error, result);
        }
    }

    private synchronized void finish(Exception error, JSONObject result) {
        this.done = true;
        this.error = error;
        this.result = result;
        if (callback != null) {
            callback.onComplete(error, result);
        }
    }
}
