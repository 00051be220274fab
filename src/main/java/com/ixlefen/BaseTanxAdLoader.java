/*
 * Adapts a request loader of type M to the ad-loading chain. loadAds passes the slot and delay to
 * the loader. On success, each returned bid slot of type T becomes a view provider of type F
 * through the subclass's convertItem, and the list goes to the caller's listener. Errors and
 * timeouts reach the listener unchanged.
 */
package com.ixlefen;

import android.content.Context;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTanxAdLoader<M extends TanxRequestLoader, T extends TanxBidAdSlot, F extends AdViewProvider>
        implements AdLoadChain {

    public Context context;

    public M loader;

    public BaseTanxAdLoader(Context context, M loader) {
        this.context = context;
        this.loader = loader;
    }

    /**
     * With a null listener no request is made; either way this loader is returned so calls can be
     * chained.
     */
    public AdLoadChain loadAds(TanxAdSlot adSlot, final AdLoader.AdLoadedListener listener, long delay) {
        if (listener == null) {
            return this;
        }
        loader.load(adSlot, new AdContract.AdRequestCallback<T>() {
            @Override
            public void onSuccess(List<T> adslotList) {
                List<? extends AdViewProvider> providerList = convertAll(adslotList);
                listener.onLoaded((List<AdViewProvider>) providerList);
            }

            @Override
            public void onError(TanxError tanxError) {
                listener.onError(tanxError);
            }

            @Override
            public void onTimeOut() {
                listener.onTimeOut();
            }
        }, delay);
        return this;
    }

    /**
     * Keeps input order, with one provider per slot.
     */
    public List<F> convertAll(List<T> adslotList) {
        List<F> list = new ArrayList<>(adslotList.size());
        for (T item : adslotList) {
            F adViewProvider = convertItem(item);
            list.add(adViewProvider);
        }
        return list;
    }

    public abstract F convertItem(T adslot);
}
