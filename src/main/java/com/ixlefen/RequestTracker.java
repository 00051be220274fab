package com.ixlefen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks and manages pending loads allowing clearing and restarting of requests.
 */
public class RequestTracker {
    public final Set<LoadRequest> requests =
            Collections.newSetFromMap(new WeakHashMap<LoadRequest, Boolean>());
    public final List<LoadRequest> pendingRequests = new ArrayList<>();
    public boolean paused;
    /** The memory cache of decoded images, set by the image module that made this tracker. */
    public Cache<ImageCacheKey, CloseableImage> cache;

    /**
     * Starts tracking the given request.
     */
    public void addRequest(LoadRequest request) {
        requests.add(request);
        if (!paused) {
            request.begin();
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request.
     *
     * <p>This does not cancel the request, only remove references to the request so
     * that calls to {@link #clearRequests()} do not effect it.
     *
     * @param request The request to stop tracking.
     */
    public void removeRequest(LoadRequest request) {
        requests.remove(request);
        pendingRequests.remove(request);
    }

    /**
     * Stops any in progress requests.
     */
    public void pauseRequests() {
        paused = true;
        for (LoadRequest request : BitmapUtils4.copyToList(requests)) {
            if (request.isRunning()) {
                // Avoid clearing parts of requests that may have completed.
                request.pause();
                // Temporarily paused requests that may yet complete must be
                // restarted.
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Starts any not yet completed or failed requests.
     */
    public void resumeRequests() {
        paused = false;
        for (LoadRequest request : BitmapUtils4.copyToList(requests)) {
            if (!request.isComplete() && !request.isCancelled() && !request
                    .isRunning()) {
                request.begin();
            }
        }
        pendingRequests.clear();
    }

    /**
     * Cancels all requests and clears their resources.
     */
    public void clearRequests() {
        for (LoadRequest request : BitmapUtils4.copyToList(requests)) {
            request.clear();
        }
        pendingRequests.clear();
    }

    /**
     * Restarts failed requests and cancels and restarts in progress requests.
     */
    public void restartRequests() {
        for (LoadRequest request : BitmapUtils4.copyToList(requests)) {
            if (!request.isComplete() && !request.isCancelled()) {
                request.pause();
                if (!paused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    public Cache<ImageCacheKey, CloseableImage> getCache() {
        return cache;
    }
}
