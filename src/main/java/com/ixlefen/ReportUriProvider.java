/*
 * Provides one process-wide content URI for reports, built from the authority prefix passed on the
 * first call.
 */
package com.ixlefen;

import android.net.Uri;

public class ReportUriProvider {
    public static volatile ReportUriProvider instance;
    public final Uri uri;

    public ReportUriProvider(String str) {
        // The authority is the given string followed by ".YWDataContentProvider", with path
        // "reports".
        this.uri = Uri.parse("content://" + str + ".YWDataContentProvider/reports");
    }

    /**
     * Double-checked locking with the volatile field creates the instance once; later calls return
     * it and ignore their argument.
     */
    public static ReportUriProvider getInstance(String str) {
        if (instance == null) {
            synchronized (ReportUriProvider.class) {
                if (instance == null) {
                    instance = new ReportUriProvider(str);
                }
            }
        }
        return instance;
    }

    public Uri getUri() {
        return this.uri;
    }
}
