package com.ixlefen;

import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/**
 * The callbacks an ad loader reports through.
 */
public interface SdkAdapter {

    interface AdRequestCallback<T> {
        void onSuccess(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }

    interface BidCallback<T> {
        void onResult(List<T> winners);
    }
}
