package com.ixlefen;

import android.content.Context;

import java.io.IOException;

/**
 * Sends a cashier statistics record. Statistics are not sent from this build: every send reports
 * that nothing went out.
 */
public class StatisticRequest {

    /** The server's answer, or null when the record was not sent; a failed request throws IOException. */
    public String send(Context context, String content) throws IOException {
        return null;
    }
}
