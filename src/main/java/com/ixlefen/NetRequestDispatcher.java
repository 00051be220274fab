/*
 * Runs network requests on a worker pool and hands results back through a wrapped callback. submit
 * must be called on the main thread; it wraps the callback with CallbackDelivery and queues
 * executeRequest, which refuses to run on the main thread. Every dispatcher made by create is kept
 * in a static list, so cancelAll can flag them all and empty the list. A flagged dispatcher
 * delivers a cancel instead of a result.
 */
package com.ixlefen;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NetRequestDispatcher {
    public static final String TAG = "jm1";
    public boolean cancelled = false;
    public static List<NetRequestDispatcher> instances = new ArrayList<>();

    public static NetRequestDispatcher create() {
        NetRequestDispatcher dispatcher = new NetRequestDispatcher();
        instances.add(dispatcher);
        return dispatcher;
    }

    public static void cancelAll() {
        if (instances != null && instances.size() > 0) {
            for (NetRequestDispatcher dispatcher : instances) {
                dispatcher.cancel();
            }
            instances.clear();
        }
    }

    public <T> void submit(BaseRequest<T> request, NetRequestCallback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            submitTask(request, callback);
        } else {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }
    }

    public final <T> void submitTask(BaseRequest<T> request, NetRequestCallback<T> callback) {
        final NetRequestCallback<T> delivery = CallbackDelivery.wrap(callback);
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NetRequestDispatcher.this.executeRequest(request, delivery);
            }
        });
    }

    public <T> void executeRequest(BaseRequest<T> request, NetRequestCallback<T> delivery) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GtLog.d(TAG, request.getTag() + " REQUEST START");
            GtLog.d(TAG, request.getTag() + " REQUEST URL: " + request.getUrl());
            if (ListenUiUtils.isNetworkAvailable(request.getContext())) {
                byte[] content = request.getBody();
                // The cancel flag is checked once before the HTTP call and once after it, so a
                // cancel during the call still drops the response without parsing it.
                if (cancelled) {
                    request.deliverCancel(delivery);
                    return;
                }
                String result = HttpClient.execute(request.getUrl(), request.getMethod(), request.getHeaders(),
                        content, request.getTimeout(), request.getTag());
                GtLog.d(TAG, request.getTag() + " REQUEST END");
                if (cancelled) {
                    request.deliverCancel(delivery);
                    return;
                }
                request.parseResponse(result);
            } else {
                // Without a network the request gets error code -1 and is still delivered through
                // the normal path.
                request.setError(-1, request.createError("Network Not Avaliable"));
            }
            request.deliver(delivery);
        } else {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
