/*
 * Static helpers that count, place and check ads in a RecyclerView list. Each forwards a null
 * receiver and its arguments to the dispatcher and returns the dispatcher's int or boolean result.
 */
package com.zalroro.ad.yzz.help;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.network.model.AdConfig;

import java.util.List;

// Method bodies run inside the protection SDK, looked up by their index.
public class ListAdHelper {

    /**
     * Takes the same three arguments as getAdPosition but forwards under a different key, so the
     * two calls are not interchangeable.
     */
    public static int getAdCount(Context context, RecyclerView mRecyclerView, List<AdAdapterItem> originDatas) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13636, null, context, mRecyclerView, originDatas);
    }

    /**
     * Needs only the RecyclerView, with no data list or context.
     */
    public static int getVisibleAdCount(RecyclerView mRecyclerView) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13635, null, mRecyclerView);
    }

    /**
     * Works from the AdConfig alone, with no view or context.
     */
    public static boolean isAdValid(AdConfig adInfo) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13662, null, adInfo);
    }

    public static int getAdPosition(Context context, RecyclerView mRecyclerView, List<AdAdapterItem> originDatas) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13661, null, context, mRecyclerView, originDatas);
    }
}
