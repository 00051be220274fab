package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/** Orders a slot's SDK advertisers for trying them one after another (splash and bookshelf slots). */
public final class AdvertiserUtils {

    private AdvertiserUtils() {
    }

    /**
     * Groups the advertisers with a non-zero show rate by priority, smallest number first, each
     * group in list order. Null for a null or empty input.
     */
    public static List<List<AdListBean.DataBean.AdvertsBean.Advertiser>> groupAdvertisers(List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers) {
        if (advertisers == null || advertisers.isEmpty()) {
            return null;
        }
        TreeMap<Integer, List<AdListBean.DataBean.AdvertsBean.Advertiser>> groups = new TreeMap<>();
        for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : advertisers) {
            if (advertiser != null && advertiser.canShowSdkAd()) {
                groups.computeIfAbsent(advertiser.priority, k -> new ArrayList<>()).add(advertiser);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * Takes the next advertiser to try out of the groups: the first one of the first non-empty
     * group. It is removed, so each call gives the next one; null when none is left.
     */
    public static AdListBean.DataBean.AdvertsBean.Advertiser getFirstAdvertiser(List<List<AdListBean.DataBean.AdvertsBean.Advertiser>> groups) {
        if (groups == null) {
            return null;
        }
        Iterator<List<AdListBean.DataBean.AdvertsBean.Advertiser>> it = groups.iterator();
        while (it.hasNext()) {
            List<AdListBean.DataBean.AdvertsBean.Advertiser> group = it.next();
            if (group != null && !group.isEmpty()) {
                return group.remove(0);
            }
            it.remove();
        }
        return null;
    }
}
