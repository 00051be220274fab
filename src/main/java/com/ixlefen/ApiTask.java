package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.io.IOException;

/**
 * One request to the book API off the main thread, its answer handed back on it. Subclasses send
 * it in doRequest (or request) and take the answer in onResult, or in onSuccess and onFailure
 * (an answer that is missing or not ok).
 */
public abstract class ApiTask<T> extends BaseAsyncTask<String, Void, T> {

    public T doRequest(ApiService api, String[] params) throws IOException {
        return request(api, params);
    }

    public T request(ApiService api, String[] params) throws IOException {
        return null;
    }

    public void onResult(T result) {
        if (result != null && (!(result instanceof Root) || ((Root) result).isOk())) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    public void onSuccess(T result) {
    }

    public void onFailure(T result) {
    }

    @Override
    protected T doInBackground(String... params) {
        try {
            return doRequest(BookApiProvider.getInstance().getApi(), params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        onResult(result);
    }
}
