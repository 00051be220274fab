/*
 * Stateless request front end. requestAds takes a Context, a list of AdTemplate and the current
 * AdPageController and returns an AdRequestContext. requestAdsWithCallback does the same and also
 * takes a RequestCallback typed with a list of AdAdapterItem and an AdResponseBody.
 * convertToAdapters maps a SectionKey to a list of AdAdapterItem. All three forward to
 * Abeea493da710e86f057a62a687a9b222071bade0 with this.
 */
package com.zalroro.ad.yzz.adrequest;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.adrequest.cache.AdRequestContext;
import com.zalroro.ad.yzz.adrequest.cache.AdResponseBody;
import com.zalroro.ad.yzz.adrequest.cache.RequestCallback;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.innerconfig.prefs.SectionKey;
import com.zalroro.ad.yzz.network.model.AdTemplate;

import java.util.List;

public final class AdRequester {
    /**
     * No constructor is declared, so the implicit public one still lets others create instances;
     * INSTANCE is the shared one.
     */
    public static final AdRequester INSTANCE = new AdRequester();

    public final AdRequestContext requestAds(Context context, List<AdTemplate> adTemplateList, AdPageController currentAdPageController) {
        return (AdRequestContext) Abeea493da710e86f057a62a687a9b222071bade0.l(-15711, this, context, adTemplateList, currentAdPageController);
    }

    public final AdRequestContext requestAdsWithCallback(Context context, List<AdTemplate> adTemplateList, AdPageController currentAdPageController, RequestCallback<List<AdAdapterItem>, AdResponseBody> requestCallback) {
        return (AdRequestContext) Abeea493da710e86f057a62a687a9b222071bade0.l(-15706, this, context, adTemplateList, currentAdPageController, requestCallback);
    }

    public final List<AdAdapterItem> convertToAdapters(SectionKey sectionKey) {
        // The raw List is cast to List<AdAdapterItem> unchecked.
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-15705, this, sectionKey);
    }
}
