package com.ixlefen;

import android.content.Context;

/**
 * Push service: the user alias and one tag per subscribed book.
 */
public interface DataManager {
    void init(Context context);

    boolean bindAlias2(Context context, String alias);

    boolean unbindAlias(Context context, String alias, boolean isSelf);

    void subscribeAll(Context context);

    void syncSubscribe(Context context);

    void subscribeBook(String bookId);

    void unsubscribeBook(String bookId);

    void unsubscribeBooks(String[] bookIds);

    void unsubscribeAll();

    boolean sendFeedback(Context context, String taskId, String actionId, int result);

    String getClientId(Context context);

    void turnOffPush(Context context);

    void turnOnPush(Context context);
}
