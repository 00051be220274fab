/*
 * Holds a public list of AdResponseItem entries; toString comes from the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry point rather than being built from the list
 * here.
 */
package com.zalroro.ad.yzz.adrequest.cache;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

public final class AdResponseBody {
    public List<AdResponseItem> items;

    @Override
    public String toString() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15760, this, null);
    }
}
