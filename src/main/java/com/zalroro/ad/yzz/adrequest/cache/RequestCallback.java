/*
 * Result callback: onSuccess receives both a result and the response, while onFailure receives
 * only the response.
 */
package com.zalroro.ad.yzz.adrequest.cache;

public interface RequestCallback<T, F> {
    void onSuccess(T result, F response);

    void onFailure(F response);
}
