package com.ixlefen;

/**
 * Answer of a request sent through HttpClient: onSuccess with the parsed model, or onFailure
 * with the error. The same callback as RequestCallback, under the name most callers use.
 */
public interface ResponseCallback<T> extends RequestCallback<T> {
}
