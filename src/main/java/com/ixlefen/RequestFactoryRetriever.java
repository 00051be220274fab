package com.ixlefen;

import android.content.Context;

/** Hands out the application-wide ModelRequestFactory, whose requests live as long as the app. */
public class RequestFactoryRetriever {
    public static final RequestFactoryRetriever INSTANCE = new RequestFactoryRetriever();
    public volatile ModelRequestFactory applicationFactory;

    public static RequestFactoryRetriever getInstance() {
        return INSTANCE;
    }

    public ModelRequestFactory getRequestFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (applicationFactory == null) {
            synchronized (this) {
                if (applicationFactory == null) {
                    applicationFactory = new ModelRequestFactory(context.getApplicationContext(),
                            new StartDispatcher(), new RequestTracker());
                }
            }
        }
        return applicationFactory;
    }
}
