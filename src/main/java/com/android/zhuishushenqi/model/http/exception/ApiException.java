package com.android.zhuishushenqi.model.http.exception;

/** An answer of the API that reports an error: NormalSubscriber reports it as a server error. */
public class ApiException extends RuntimeException {
}
