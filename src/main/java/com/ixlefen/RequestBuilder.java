/*
 * Chained builder: each setter returns the builder, and build yields a TouchHandler.
 */
package com.ixlefen;

import android.net.Uri;

/**
 * 链式编程，建造者模式
 */
public interface RequestBuilder {
    RequestBuilder setUri(Uri uri);

    RequestBuilder setOptions(TouchHandler options);

    TouchHandler build();
}
