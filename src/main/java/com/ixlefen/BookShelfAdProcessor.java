/*
 * Decides which ad goes into which of the bookshelf's ad slots and keeps those ads in a list of
 * shelf items. The slots sit at list indices 0, 4 and shelfAdIndex and are named
 * dl_adr_Bookshelf1, dl_adr_Bookshelf5 and dl_adr_Bookshelf9. The constructor registers the shared
 * instance on EventBus: onAdResult routes each load result either to an ad SDK container or, for
 * self-promotion, straight into a DirectAdEvent, and onCacheThirdAdEvent stores ads the SDKs
 * return in cachedAds by slot index. showAdAtPosition then posts a cached ad as an AdvertBundle or
 * asks BookShelfAdManager to load one, and insertAd writes the chosen ad into the item list and
 * records it in shownAds. getAdCount sets how many slots a shelf gets from its book count.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.BookShelfAdResultEvent;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvertContainer;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.MyApkAdvert;
import com.sollalix.zhuishushenqi.model.MyUrlAdvert;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfAdProcessor extends BaseSyncProcessor {
    //书架第三个广告位的下标
    public static int shelfAdIndex = 8;
    public static BookShelfAdProcessor instance;
    //广告cache
    public Map<Integer, Advert> cachedAds = new HashMap<>(4, 1f);
    public long lastCacheTime = 0;
    //存放已显示的Advert实例
    public Map<Integer, Advert> shownAds = new HashMap<>();
    /**
     * Book count plus ad slot count, set by updateAdCount; for 5 books it is 5 + 2 = 7.
     */
    public int shelfAdSize;

    /**
     * Application context, held weakly; SDK requests, show recording and the preference lookup in
     * isDeleteTimeout all read it through get().
     */
    public WeakReference<Context> contextRef;

    public BookShelfAdProcessor() {
        super();
        contextRef = new WeakReference<Context>(GlobalConfig.getInstance().getContext().getApplicationContext());
        EventBus.getStore().register(this);
    }

    /**
     * Double-checked lazy creation: the class lock is taken only while instance is still null.
     */
    public static BookShelfAdProcessor getInstance() {
        if (instance == null) {
            synchronized (BookShelfAdProcessor.class) {
                if (instance == null) {
                    instance = new BookShelfAdProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRelease() {
        getProcessorManager().unregister(this);
    }

    /**
     * Tells insertAd whether a new ad item may go in at position, and first reorders allList in
     * place, even when it then returns false. An ad at index 5 is dropped; with position 0 and no
     * ad at index 0, an ad at index 4 moves to 3 and an ad at shelfAdIndex moves one step back;
     * with position 4 and no ad at index 4, the ad at shelfAdIndex also moves back. Example:
     * [b0,b1,b2,b3,AD,...] with position 0 becomes [b0,b1,b2,AD,b3,...], so the insert at 0 pushes
     * AD back to index 4.
     */
    public final boolean canInsertAd(List<BookShelfItem> allList, int position) {
        if (allList.size() > 5 && isAdType(allList.get(5).getType())) {
            Logger4.logError("BookShelfAdProcessor", "aa--" + position);
            allList.remove(5);
        }
        //position==0的有两种可能 1：列表中有广告，但是广告还没显示，2：列表中无广告，不显示广告
        if ((position == 0) && allList.size() > 4 && !isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType())) {//说明第一个广告位还没展示
            Logger4.logError("BookShelfAdProcessor", "bb--" + position);
            BookShelfItem item = allList.get(4);
            allList.remove(4);
            allList.add(3, item);
        }
        if ((position == 0) && allList.size() > shelfAdIndex && !isAdType(allList.get(0).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {
            Logger4.logError("BookShelfAdProcessor", "bb**--" + position);
            BookShelfItem item = allList.get(shelfAdIndex);
            allList.remove(shelfAdIndex);
            allList.add(shelfAdIndex - 1, item);
        }
        if ((position == 4) && allList.size() > shelfAdIndex && !isAdType(allList.get(4).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {//说明第5个广告位还没展示
            Logger4.logError("BookShelfAdProcessor", "bb@@--" + position);
            BookShelfItem item = allList.get(shelfAdIndex);
            allList.remove(shelfAdIndex);
            allList.add(shelfAdIndex - 1, item);
        }
        //返回false的条件
        if (position >= allList.size()) {
            Logger4.logError("BookShelfAdProcessor", "cc--" + position);
            return false;
        }

        //返回true的条件,在第一位插入广告
        if (position == 0 && !allList.isEmpty() && !isAdType(allList.get(0).getType())) {
            Logger4.logError("BookShelfAdProcessor", "dd--" + position);
            return true;
        }
        //返回true的条件,第1个元素为广告 第5个元素为非广告
        if (position > 0 && allList.size() >= 5 && isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType())) {
            Logger4.logError("BookShelfAdProcessor", "ee--" + position);
            return true;
        }
        //返回true的条件,position在第5个广告位 第1,5个元素都为非广告
        if (position > 0 && allList.size() >= 4 && !isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType())) {
            Logger4.logError("BookShelfAdProcessor", "ff--" + position);
            return true;
        }
        // For position shelfAdIndex this block is reached only when index 4 already holds an ad,
        // so only the branches expecting an ad at index 4 can match here.
        if (position == shelfAdIndex) {
            //返回true的条件,position在第5个广告位 第1,5个元素为广告 shelfAdIndex个元素为非广告
            if (position > 0 && allList.size() >= shelfAdIndex + 2 && isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType()) && !isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logError("BookShelfAdProcessor", "gg--" + position);
                return true;
            }//返回true的条件,position在第5个广告位 第1个元素为广告 第5个元素为非广告 shelfAdIndex个元素为非广告
            else if (position > 0 && allList.size() >= shelfAdIndex + 1 && isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType()) && !isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logError("BookShelfAdProcessor", "ff--" + position);
                return true;
            }//返回true的条件,position在第5个广告位 第1个元素为非广告 第5个元素为广告 shelfAdIndex个元素为非广告
            else if (position > 0 && allList.size() >= shelfAdIndex + 1 && !isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType()) && !isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logError("BookShelfAdProcessor", "gg--" + position);
                return true;
            }//返回true的条件,position在第5个广告位 第1，5的元素为非广告 shelfAdIndex个元素为非广告
            else if (position > 0 && allList.size() >= shelfAdIndex && !isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType()) && !isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logError("BookShelfAdProcessor", "hh--" + position);
                return true;
            }
        }
        // Every other combination, for example position 4 when index 4 already holds an ad, or
        // position 0 when index 0 holds one, ends here.
        Logger4.logError("BookShelfAdProcessor", "ii--" + position);
        return false;
    }

    /**
     * 能否替换书架数据中的广告
     */
    public final boolean canReplaceAd(List<BookShelfItem> allList, int position) {
        //返回false的条件
        if (position >= allList.size()) {
            return false;
        }
        //返回true的条件,第一位已是广告
        if (position == 0 && !allList.isEmpty() && isAdType(allList.get(0).getType())) {
            return true;
        }
        //小于shelfAdIndex
        if (position < shelfAdIndex) {
            //返回true的条件,position在第1个广告位 第1，5的元素为广告
            if (position > 0 && allList.size() >= 5 && isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 33333333");
                return true;
            }
            //返回true的条件,position在第5个广告位 第1为非广告第5为广告
            if (position > 0 && allList.size() >= 4 && !isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 444444444");
                return true;
            }
        }
        //等于shelfAdIndex
        if (position == shelfAdIndex) {
            //返回true的条件,position在第5个广告位 第1,5个元素为广告 shelfAdIndex个元素为广告
            if (position > 0 && allList.size() >= shelfAdIndex + 2 && isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 555555555555");
                return true;
            }
            //返回true的条件,position在第5个广告位 第1,5的元素为非广告 shelfAdIndex个元素为广告
            if (position > 0 && allList.size() >= shelfAdIndex && !isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 66666666");
                return true;
            }//返回true的条件,position在第5个广告位 第1个元素为广告 第5个元素为非广告 shelfAdIndex个元素为广告
            else if (position > 0 && allList.size() >= shelfAdIndex + 1 && isAdType(allList.get(0).getType()) && !isAdType(allList.get(4).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 777777777");
                return true;
            }//返回true的条件,position在第5个广告位 第1个元素为非广告 第5个元素为广告 shelfAdIndex个元素为广告
            else if (position > 0 && allList.size() >= shelfAdIndex + 1 && !isAdType(allList.get(0).getType()) && isAdType(allList.get(4).getType()) && isAdType(allList.get(shelfAdIndex).getType())) {
                Logger4.logInfo("BookShelfAdProcessor", "enter canReplaceShelfAd 8888888888");
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the Advert subtype from the data's apk flag and attaches the data to it.
     */
    public Advert createAd(AdvertData data) {
        Advert advert;
        if (data.isApk()) {
            advert = new MyApkAdvert();
        } else {
            advert = new MyUrlAdvert();
        }
        advert.setData(data);
        return advert;
    }

    /**
     * Maps a slot name to its list index; any other name, null included, maps to 0 and so shares
     * slot 1's cache entry.
     */
    public final int positionToIndex(String position) {
        if (TextUtils.equals(position, "dl_adr_Bookshelf1")) {
            return 0;
        } else if (TextUtils.equals(position, "dl_adr_Bookshelf5")) {
            return 4;
        } else if (TextUtils.equals(position, "dl_adr_Bookshelf9")) {
            return shelfAdIndex;
        }
        return 0;
    }

    /**
     * Turns a self-promotion result into an Advert of type promotion and posts it as a
     * DirectAdEvent for the given slot name. The if-chain assigns each known name its own value,
     * so the name passes on unchanged; nothing is posted when the data is null or its own
     * adPosition is empty.
     */
    public final void handleSelfPromotion(String adPostion, AdvertData advertData) {
        if (advertData == null)
            return;
        if (TextUtils.equals(adPostion, "dl_adr_Bookshelf1")) {
            adPostion = "dl_adr_Bookshelf1";
        } else if (TextUtils.equals(adPostion, "dl_adr_Bookshelf5")) {
            adPostion = "dl_adr_Bookshelf5";
        } else if (TextUtils.equals(adPostion, "dl_adr_Bookshelf9")) {
            adPostion = "dl_adr_Bookshelf9";
        }
        if (TextUtils.isEmpty(advertData.adPosition))
            return;
        Advert advert = createAd(advertData);
        advert.setType("promotion");
        Logger4.logError("BookShelfAdProcessor", "书架收到自投广告事件1:" + adPostion);
        EventBus.getStore().post(new DirectAdEvent(advert, adPostion));
    }

    /**
     * 第三方广告的加载
     */
    public final void loadThirdPartyAd(String position, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, boolean isCache) {
        if (advertiser == null) {
            return;
        }

        // Stays -1 when advertiserType is null or not a number, and -1 matches no branch below, so
        // nothing is requested.
        int advertiserType = -1;
        try {
            advertiserType = Integer.valueOf(advertiser.advertiserType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (TextUtils.equals(position, "dl_adr_Bookshelf1")) {
            position = "dl_adr_Bookshelf1";
        } else if (TextUtils.equals(position, "dl_adr_Bookshelf5")) {
            position = "dl_adr_Bookshelf5";
        } else if (TextUtils.equals(position, "dl_adr_Bookshelf9")) {
            position = "dl_adr_Bookshelf9";
        }
        Map<String, Object> advertiserMap = AdEventTracker.buildAdvertiserMap(advertiser);
        // Types 1, 3 and 56 choose the container and any other type is ignored. The containers
        // take the slot name at different argument positions, and only the TopOn container
        // receives isCache, through setShowDirectly.
        if (advertiserType == 1) { //广点通广告
            GdtAdvertContainer gdtAdvertContainer = new GdtAdvertContainer();
            gdtAdvertContainer.setExtras(advertiserMap);
            gdtAdvertContainer.requestAd(contextRef.get(), position, advertiser.advertiserAppId, advertiser.showAdId);
        } else if (advertiserType == 3) {
            TouTiaoAdverContainer touTiaoAdverContainer = new TouTiaoAdverContainer();
            touTiaoAdverContainer.setExtras(advertiserMap);
            touTiaoAdverContainer.requestAd(contextRef.get(), advertiser.advertiserAppId, advertiser.showAdId, position);
        } else if (advertiserType == 56) {
            TopOnAdvertContainer topOnAdvertContainer = new TopOnAdvertContainer();
            topOnAdvertContainer.setExtras(advertiserMap);
            topOnAdvertContainer.setShowDirectly(isCache);
            topOnAdvertContainer.loadTopOnAd(contextRef.get(), position, advertiser.advertiserAppId, advertiser.showAdId);
        }
    }


    /**
     * 获取第三方广告缓存的标识
     */
    public int getCacheEventIndex(AdvertBundle event) {
        if (event.getAdvert() != null) {
            return event.getSourceTag().equals("dl_adr_Bookshelf9") ? 8 : event.getSourceTag().equals("dl_adr_Bookshelf1") ? 0 : 4;
        }
        return -1;
    }

    /**
     * Taking the ad out of the map means each cached ad is posted at most once; a negative key,
     * such as the -1 from the index methods, returns null without touching the map.
     */
    public final Advert removeCachedAd(int key) {
        Advert advert = null;
        if (cachedAds != null && key >= 0) {
            advert = cachedAds.remove(key);
        }
        return advert;
    }

    /**
     * 重新发送已展示的广告
     */
    public void postCachedAds() {
        if (shownAds == null || shownAds.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, Advert> entry : shownAds.entrySet()) {
            int index = entry.getKey();
            Advert advert = entry.getValue();
            String position = index == 0 ? "dl_adr_Bookshelf1" : 4 == index ? "dl_adr_Bookshelf5" : 8 == index ? "dl_adr_Bookshelf9" : "";
            EventBus.getStore().post(new AdvertBundle(advert, position));
        }
    }

    /**
     * 获取书架自投广告的缓存标识
     */
    public int getPromotionEventIndex(DirectAdEvent event) {
        if (event.getAdvert() != null) {
            return event.getPosition().equals("dl_adr_Bookshelf9") ? 8 : event.getPosition().equals("dl_adr_Bookshelf1") ? 0 : 4;
        }
        return -1;
    }

    /**
     * 加载下一优先级的第三方广告
     */
    public void loadNextPriorityAd(String aposition) {
        String position;
        switch (aposition) {
            case "dl_adr_Bookshelf1":
                position = "dl_adr_Bookshelf1";
                break;
            case "dl_adr_Bookshelf9":
                position = "dl_adr_Bookshelf9";
                break;
            case "dl_adr_Bookshelf5":
                position = "dl_adr_Bookshelf5";
                break;
            default:
                position = "";
                break;
        }
        Logger4.logDebug("shelfdev", "load next priority ad========================" + position);
        BookShelfAdManager.getInstance().showSdkAd(position);
    }

    @Subscribe
    public void onAdResult(BookShelfAdResultEvent resultEvent) {
        if (resultEvent == null)
            return;
        Logger4.logDebug("shelfdev", "广告数据返回==================position===========" + resultEvent.getAdPosition() + resultEvent.toString());
        int adType = resultEvent.getAdType();
        if (adType == 1) {//表示是第三方sdk广告
            loadThirdPartyAd(resultEvent.mAdPosition, resultEvent.getSdkAdData(), !resultEvent.isPreload());
        } else if (adType == 2) { //自投广告
            handleSelfPromotion(resultEvent.mAdPosition, resultEvent.getAdvertData());
        }
    }

    @Subscribe
    public void onCacheThirdAdEvent(AdvertEntry event) {
        if (event == null) {
            return;
        }
        //存储广告物料
        final String position = event.getKey();
        final int index = positionToIndex(position);
        Advert advert = event.getAdvert();
        int adCount = 0;
        if (cachedAds != null && advert != null) {
            cachedAds.put(index, advert);
            adCount = cachedAds.size();
        }
        Log.i("ShelfAd", "cacheAd position:" + position + ", index:" + index + ", cachedAdCount:" + adCount);
    }

    /**
     * 是否有缓存广告
     */
    public final boolean hasCachedAd(int index) {
        boolean hasAd = cachedAds != null && (!cachedAds.isEmpty()) && cachedAds.get(index) != null;
        return hasAd;
    }

    /**
     * An existing ad item at position just gets the new Advert; otherwise a new item is inserted
     * there if canInsertAd allows, which may first reorder the list. The ad is then recorded in
     * shownAds, named and recorded as shown even when neither path changed the list.
     */
    public void insertAd(List<BookShelfItem> allList, int position, Advert ad) {
        if (canReplaceAd(allList, position)) {
            BookShelfItem item = allList.get(position);
            item.setAdvert(ad);
            item.setPosition(position);
        } else if (canInsertAd(allList, position)) {
            BookShelfItem item = new BookShelfItem();
            item.setAdvert(ad);
            item.setPosition(position);
            allList.add(position, item);
        }
        shownAds.put(position, ad);
        // Any positive position other than shelfAdIndex is named dl_adr_Bookshelf5, so position 2
        // would also become slot 5.
        if (position == shelfAdIndex) {
            ad.setPosition("dl_adr_Bookshelf9");
        } else {
            ad.setPosition(position > 0 ? "dl_adr_Bookshelf5" : "dl_adr_Bookshelf1");
        }
        ad.setType("promotion");
        ad.recordShow(contextRef.get());

    }

    /**
     * True once more than 24 hours (86400000 ms) have passed since the close time stored under
     * DELETE_SHELF_AD_KEY plus key; with nothing stored, the default 0 makes it true.
     */
    public boolean isDeleteTimeout(int key) {
        long closeTime = SharedPreferencesUtil.getLong2(contextRef.get(), "DELETE_SHELF_AD_KEY" + key, 0);
        long currentTime = new Date().getTime();
        return currentTime - closeTime > 86400000L;
    }

    /**
     * Item types 1 and 6 count as ads; every other type is treated as a book.
     */
    public final boolean isAdType(int type) {
        return 1 == type || 6 == type;
    }

    /**
     * For 5 books shelfAdSize becomes 7 and 2 ads are requested; an empty or null list sets
     * shelfAdSize to 0 and requests nothing.
     */
    public void updateAdCount(List<BookShelfItem> list) {
        int shelfSize = CollectionUtils.isEmpty(list) ? 0 : list.size();
        shelfAdSize = getShelfAdSize(shelfSize);
        if (shelfAdSize <= 0) {
            return;
        }
        int adCount = getAdCount(shelfSize);
        Logger4.logDebug("BookShelfAdProcessor", "adCount:" + adCount);
        BookShelfAdManager.getInstance().loadShelfAds(adCount);
    }

    /**
     * 预加载（当页面滚动在断点处后提前预加载，保证在断点处可以尽快展示）
     */
    public void preloadAtPosition(int breakPoint) {
        Log.i("ShelfAd", "preloadAdAtPosition index:" + breakPoint);
        String adPosition = null;
        if (breakPoint == 0) {
            adPosition = "dl_adr_Bookshelf1";
        } else if (4 == breakPoint) {
            adPosition = "dl_adr_Bookshelf5";
        } else if (shelfAdIndex == breakPoint) {
            adPosition = "dl_adr_Bookshelf9";
        }
        if (!TextUtils.isEmpty(adPosition)) {
            BookShelfAdManager.getInstance().loadAd(adPosition, true);
        }
    }

    /**
     * Preloads slot 1 and slot 5, each only if it has no cached ad; slot 9 is not touched here.
     */
    public void preloadAll() {
        if (!hasCachedAd(0)) {
            BookShelfAdManager.getInstance().loadAd("dl_adr_Bookshelf1", true);
        } else {
            Log.i("ShelfAd", "1 position exist advert");
        }
        if (!hasCachedAd(4)) {
            BookShelfAdManager.getInstance().loadAd("dl_adr_Bookshelf5", true);
        } else {
            Log.i("ShelfAd", "5 position exist advert");
        }
    }

    /**
     * 展示缓存的广告，没有缓存时加载
     */
    public final void showAdAtPosition(String position) {
        int breakPoint = positionToIndex(position);
        Advert advert = removeCachedAd(breakPoint);
        if (advert != null) {
            Log.i("ShelfAd", "post advert:" + position + ", adCount:" + shownAds.size() + ", title:" + advert.getTitle());
            EventBus.getStore().post(new AdvertBundle(advert, position));
        } else {
            Log.i("ShelfAd", "load advert:" + position + ", adCount:" + shownAds.size());
            BookShelfAdManager.getInstance().loadAd(position, false);
        }
    }

    public void clearCachedAds() {
        if (shownAds != null) {
            shownAds.clear();
        }
    }

    /**
     * Fills slots in order by getAdCount: slot 1 from 1 book, slot 5 from 4 books and slot 9 from
     * 8 books; an empty or null list shows nothing.
     */
    public void loadAdsForShelf(List<BookShelfItem> list) {
        int shelfSize = CollectionUtils.isEmpty(list) ? 0 : list.size();
        final int newShelfAdSize = getShelfAdSize(shelfSize);
        final int adCount = getAdCount(shelfSize);

        Log.i("ShelfAd", "showLoadAd shelfSize:" + shelfSize + ",shelfWithAdSize:" + newShelfAdSize + ",cacheAdSize:" + shownAds.size() + ",adCount:" + adCount);
        if (newShelfAdSize <= 0) {
            return;
        }

        showAdAtPosition("dl_adr_Bookshelf1");
        if (adCount >= 2) {
            showAdAtPosition("dl_adr_Bookshelf5");
        }
        if (adCount >= 3) {
            showAdAtPosition("dl_adr_Bookshelf9");
        }
    }

    /**
     * Zero or fewer books give 0 slots, 1 to 3 books give 1, 4 to 7 give 2 and 8 or more give 3.
     */
    public final int getAdCount(int shelfSize) {
        if (shelfSize <= 0) {
            return 0;
        } else if (shelfSize <= 3) {
            return 1;
        } else if (shelfSize <= 7) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Book count plus getAdCount for the same count; 8 books give 8 + 3 = 11 items.
     */
    public final int getShelfAdSize(int shelfSize) {
        if (shelfSize <= 0) {
            return 0;
        } else if (shelfSize <= 3) {
            return shelfSize + 1;
        } else if (shelfSize <= 7) {
            return shelfSize + 2;
        } else {
            return shelfSize + 3;
        }
    }
}
