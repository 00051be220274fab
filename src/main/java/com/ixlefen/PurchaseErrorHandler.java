package com.ixlefen;

import android.util.Log;

import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;

/**
 * The one place a failed chapter purchase (single or batch) is recorded: its code and message go to
 * the log, or "no answer" when there was none. The callers show what the user sees.
 */
public class PurchaseErrorHandler {
    public static final String TAG = "PurchaseError";

    public static void handle(PurchaseChapterResult result) {
        handleBuyError(result);
    }

    public static void handleBuyError(PurchaseChapterResult result) {
        record(result == null ? null : result.getCode(), result == null ? null : result.getMsg());
    }

    public static void handleBatchError(BatchPayResponse response) {
        record(response == null ? null : response.getCode(), response == null ? null : response.getMsg());
    }

    public static void record(String code, String message) {
        Log.w(TAG, code == null && message == null ? "no answer" : code + ": " + message);
    }
}
