/*
 * Turns Retrofit responses into two outcomes that subclasses supply: a successful response with a
 * non-null body goes to onSuccess, and everything else becomes an ApiError passed to onFailed.
 * That includes HTTP error codes, empty successful bodies and transport failures.
 */
package com.ixlefen;

import java.lang.ref.WeakReference;
import retrofit2.Response;

public abstract class ApiResultCallback<T> implements ApiCallback<T> {

    public WeakReference<BaseView> mViewWeakReference;

    public abstract void onSuccess(T t);

    public abstract void onFailed(ApiError apiError);

    @Override
    public void onFailure(ApiCall<T> apiCall, Throwable throwable) {
        // Every transport-level failure shares code 10001 and carries only the throwable's
        // message.
        onFailed(new ApiError("10001", throwable.getMessage()));
    }

    @Override
    public void onResponse(ApiCall<T> call, Response<T> response) {

        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            int code = response.code();
            StringBuilder msg = new StringBuilder(response.message());
            // A missing body on a successful response overrides the HTTP code with 10009.
            if (response.isSuccessful() && response.body() == null) {
                code = 10009;
                msg.append(" response's body is null ");
            }
            // The message is built in order: HTTP status message, then the optional null-body
            // note, then the error body's toString() text.
            if (response.errorBody() != null) {
                msg.append(" ").append(response.errorBody().toString());
            }
            onFailed(new ApiError(String.valueOf(code), msg.toString()));
        }
    }
}
