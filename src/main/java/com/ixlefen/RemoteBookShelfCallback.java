package com.ixlefen;

import com.sollalix.zhuishushenqi.model.RemoteBookShelf;

/** The answer of a shelf request to the server. */
public interface RemoteBookShelfCallback {
    void onNoNeedUpdate();

    void onSuccess(RemoteBookShelf remoteResponse);
}
