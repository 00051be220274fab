package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.BookShelfAdResultEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad requests of the bookshelf slots: a slot's SDK configuration is asked for, and its advertisers
 * are handed out one at a time, best priority first, as BookShelfAdResultEvents. When one fails,
 * showSdkAd hands out the next.
 */
public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();
    private static final String[] SHELF_POSITIONS = {"dl_adr_Bookshelf1", "dl_adr_Bookshelf5", "dl_adr_Bookshelf9"};

    /** Slot to the advertisers not yet tried, grouped by priority. */
    public final Map<String, List<List<AdListBean.DataBean.AdvertsBean.Advertiser>>> pending = new HashMap<>();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** Requests the first count shelf slots (at most three). */
    public void loadShelfAds(int count) {
        for (int i = 0; i < count && i < SHELF_POSITIONS.length; i++) {
            loadAd(SHELF_POSITIONS[i], false);
        }
    }

    public void loadAd(final String position, final boolean isPreload) {
        AdManager2.getInstance(GlobalConfig.getInstance().getContext()).requestAdList(new ResultCallback7<AdListBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(AdListBean.DataBean.AdvertsBean bean, String msg) {
                if (bean == null || bean.advertClassify != 1) {
                    return;
                }
                pending.put(position, AdvertiserUtils.groupAdvertisers(bean.advertisers));
                postNext(position, isPreload);
            }

            @Override
            public void onFailure(ApiError error, String msg) {
                pending.remove(position);
            }
        }, position);
    }

    /** The slot's last advertiser failed: the next one is tried. */
    public void showSdkAd(String position) {
        postNext(position, false);
    }

    private void postNext(String position, boolean isPreload) {
        AdListBean.DataBean.AdvertsBean.Advertiser advertiser = AdvertiserUtils.getFirstAdvertiser(pending.get(position));
        if (advertiser != null) {
            EventBus.getStore().post(new BookShelfAdResultEvent(BookShelfAdResultEvent.AD_TYPE_SDK, position, advertiser, isPreload));
        }
    }
}
