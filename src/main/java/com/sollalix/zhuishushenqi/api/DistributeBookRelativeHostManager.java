package com.sollalix.zhuishushenqi.api;

import com.ixlefen.BookLibHostManager;

/**
 * The host of the book-relative requests (book info, tables of contents, CPS books): the book
 * library's host, chosen at start and moved on after a failed request.
 */
public class DistributeBookRelativeHostManager {

    public enum DistributeReason {
        AppStart,
        HttpError
    }

    public static String getHost() {
        return BookLibHostManager.currentHost;
    }

    public static synchronized void selectHost(DistributeReason reason) {
        if (reason == DistributeReason.AppStart) {
            BookLibHostManager.loadRootUrl();
        } else {
            BookLibHostManager.rotateHost();
        }
    }

    /** A failed request on the current host moves to the next one; other hosts are left alone. */
    public static void onRequestFailed(String url) {
        if (url != null && url.startsWith(getHost())) {
            selectHost(DistributeReason.HttpError);
        }
    }
}
