// Stand-in for the TTNet Chromium base result callback.
package com.ttnet.org.chromium.base;

public interface Callback<T> {

    void onResult(T result);
}
