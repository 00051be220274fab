package com.ixlefen;

import com.sollalix.zhuishushenqi.model.AdsConfig;
import com.sollalix.zhuishushenqi.model.Advert;

import java.util.Calendar;
import java.util.List;

public class AdvertDataManager {
    public static AdvertDataManager instance;

    public static AdvertDataManager getInstance() {
        if (instance == null) {
            instance = new AdvertDataManager();
        }
        return instance;
    }

    public final AdsConfig loadAdsConfig() {
        return (AdsConfig) DiskCacheUtil.readFromFile("saved_adverts_1");
    }

    /**
     * 记录删除广告的时间
     */
    public void recordDeletion() {
        // With no saved config, the deletion time is not recorded.
        AdsConfig config = loadAdsConfig();
        if (config == null) {
            return;
        }
        config.setLastDeleteTime(Calendar.getInstance().getTimeInMillis());
        saveAdsConfig(config);
    }

    /**
     * The write is queued on the common pool, so this returns before the file changes. A
     * loadAdsConfig right after may still read the old data.
     */
    public final void saveAdsConfig(final AdsConfig config) {
        ScanCoordinator.getCommonPool().execute(new Runnable() {
            @Override
            public void run() {
                DiskCacheUtil.writeToFile(config, "saved_adverts_1");
            }
        });
    }

    public void markAdvertRead(Advert advert) {
        AdsConfig config = loadAdsConfig();
        if (config == null || config.getAdvertList() == null) {
            return;
        }
        List<Advert> adverts = config.getAdvertList();
        // The advert is matched by equals, and only the first match is marked. Nothing is saved
        // when it is absent.
        if (adverts.contains(advert)) {
            int idx = adverts.indexOf(advert);
            adverts.get(idx).setRead(true);
            saveAdsConfig(config);
        }
    }
}
