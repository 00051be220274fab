/*
 * Static rules that decide which ads may be shown and in what form. Network and API-level checks
 * gate some advertiser types. Date, hour-of-day and per-user show-count checks drop ineligible
 * ads. Weighted or random selection then picks one entry, and the chosen server bean is copied
 * into the app's display models. For splash ads, an image variant is picked from the screen's
 * height-to-width ratio. The only shared state is the per-thread date formatter. The show-limit
 * filters and the priority sort change the list they are given rather than a copy.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdShowBean;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;
import com.sollalix.zhuishushenqi.adcenter.bean.SplashDirectAdBean;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.SplashAdvert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 广告验证/过滤规则
 *
 */
public class AdValidator {
    /**
     * SimpleDateFormat keeps mutable state while parsing, so each thread gets its own yyyy-MM-dd
     * instance, created lazily by getDateFormat.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    /**
     * True only on API 16 or later and when the network type name is exactly "WIFI" or "4G".
     */
    public static boolean isFastNetwork(Context context) {
        return Build.VERSION.SDK_INT >= 16 && isWifiOr4G(context);
    }

    /**
     * True only when Wi-Fi is connected and the device runs API 14 or later.
     */
    public static boolean isSdkSupported(Context context) {
        return NetworkUtils4.isWifiConnected(context) && Build.VERSION.SDK_INT >= 14;
    }

    /**
     * 检验时间是不是今天
     *
     * @param time 某一个 yyyy-MM-dd 时间
     * @return true 是今天
     */
    public static boolean isToday(String time) {
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        Date date;
        // A string that cannot be parsed is treated as today, so callers get true rather than an
        // error.
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        c2.setTime(date);
        // The day counts as today only when both the calendar year and the day-of-year match the
        // current clock.
        return c2.get(Calendar.YEAR) == c.get(Calendar.YEAR) && c2.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static SimpleDateFormat getDateFormat() {
        if (dateFormatHolder.get() == null) {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    /**
     * Any exception while reading the network type yields false, so callers fall back to treating
     * the network as slow.
     */
    public static boolean isWifiOr4G(Context context) {
        try {
            String networkType = NetworkUtils4.getNetworkTypeName(context);
            return "WIFI".equals(networkType) || "4G".equals(networkType);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True as soon as one advert has a positive showAdRate. A null list, an empty list or all
     * rates at zero or below give false.
     */
    public static boolean hasShowableAd(List<AdListBean.DataBean.AdvertsBean> adverts) {
        if (adverts == null || adverts.isEmpty()) {
            return false;
        }
        for (AdListBean.DataBean.AdvertsBean advert : adverts) {
            if (advert.showAdRate > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new AdvertData for the given position; a null advert yields null.
     */
    public static AdvertData toAdvertData(DirectAdBean.DataBean.AdvertsBean advert, String showAdPostion) {
        if (advert == null) {
            return null;
        }
        AdvertData advertData = null;
        if (advert != null) {
            advertData = new AdvertData();
            advertData.adType = advert.adType;
            advertData.adPosition = showAdPostion;
            advertData.setImg(advert.img);
            advertData.setTitle(advert.title);
            advertData.setDesc(advert.desc);
            advertData.setUrl(advert.url);
            advertData.set_id(advert.advId);
            // Only a jumpType equal to "apk" marks the ad as an APK download. A null jumpType
            // gives false.
            advertData.setIsApk(TextUtils.equals("apk", advert.jumpType));
            advertData.setApkSize(advert.apkSize);
            advertData.setPriority(advert.priority);
            advertData.setInsideLink(advert.insideLink);
            advertData.setType(advert.type);
            // showAt always holds exactly one entry, the advert's positionAlias.
            advertData.setShowAt(new String[]{advert.positionAlias});
            advertData.setScreenAdIcon(advert.screenAdIcon);
            advertData.smallAppUrl = advert.smallAppUrl;
            advertData.beginTime = advert.beginTime;
            advertData.endTime = advert.endTime;
            advertData.jumpType = advert.jumpType;
            advertData.ownerId = advert.advertOwnerId;
            advertData.productId = advert.productId;
            advertData.planId = advert.planId;
            advertData.adType = advert.adType;
            advertData.advType = advert.advType;
            // requestTime is stamped when the conversion runs, not taken from the bean.
            advertData.requestTime = AdvertReporter.currentTimeString();
        }
        return advertData;
    }

    /**
     * Copies the ids and links into a new SplashRecord attached to a new SplashAdvert. A null
     * advert yields null.
     */
    public static SplashAdvert toSplashAdvert(SplashDirectAdBean.DataBean.AdvertsBean advert) {
        if (advert != null) {
            SplashAdvert splashAdvert = new SplashAdvert();
            SplashRecord splashRecord = new SplashRecord();
            splashRecord.setSplashId(advert.advId);
            splashRecord.link = advert.url;
            splashRecord.img3x4 = advert.img3x4;
            splashRecord.insideLink = advert.insideLink;
            splashAdvert.ownerId = advert.advertOwnerId;
            splashAdvert.planId = advert.planId;
            splashAdvert.productId = advert.productId;
            splashAdvert.mTitle = advert.title;
            splashAdvert.mUrl = advert.url;
            splashAdvert.adType = advert.adType;
            splashAdvert.jumpType = advert.jumpType;
            splashAdvert.advType = advert.advType;
            splashAdvert.adposition = advert.adPosition;
            splashAdvert.requestTime = advert.requestTime;


            // advType 1 or 2 gets the current time string as videoPlayTime. Every other advType
            // gets the literal "-1".
            if (splashAdvert.advType == 1 || splashAdvert.advType == 2) {
                splashAdvert.videoPlayTime = AdvertReporter.currentTimeString();
            } else {
                splashAdvert.videoPlayTime = "-1";
            }

            splashAdvert.setSplashRecord(splashRecord);
            return splashAdvert;
        }
        return null;
    }

    /**
     * 移除展示次数已达到每人上限的广告
     */
    public static List<DirectAdBean.DataBean.AdvertsBean> filterByShowLimit(List<DirectAdBean.DataBean.AdvertsBean> hasShowableAds, List<AdShowBean> showBeanList) {
        // Null or empty ads give null, not an empty list. With no show records, the ads come back
        // untouched. Otherwise matching entries are removed from the caller's list in place, and
        // that same list is returned.
        if (hasShowableAds == null || hasShowableAds.isEmpty()) {
            return null;
        }
        if (showBeanList == null || showBeanList.isEmpty()) {
            return hasShowableAds;
        }
        for (AdShowBean bean : showBeanList) {
            Iterator<DirectAdBean.DataBean.AdvertsBean> it = hasShowableAds.iterator();
            while (it.hasNext()) {
                DirectAdBean.DataBean.AdvertsBean advert = it.next();
                // An ad is dropped when a record with the same id has showNum at or above its
                // everyoneLimit. For example, showNum 3 with limit 3 removes it, and a limit of 0
                // removes any ad that has a record at all.
                if (TextUtils.equals(advert.advId, bean.advertId) && bean.showNum >= advert.everyoneLimit) {
                    it.remove();
                }
            }
        }
        return hasShowableAds;
    }

    /**
     * The same in-place show-limit removal as filterByShowLimit, applied to splash beans, with the
     * same null and empty rules.
     */
    public static List<SplashDirectAdBean.DataBean.AdvertsBean> filterSplashByShowLimit(List<SplashDirectAdBean.DataBean.AdvertsBean> hasShowableAds, List<AdShowBean> showBeanList) {
        if (hasShowableAds == null || hasShowableAds.isEmpty()) {
            return null;
        }
        if (showBeanList == null || showBeanList.isEmpty()) {
            return hasShowableAds;
        }
        for (AdShowBean bean : showBeanList) {
            Iterator<SplashDirectAdBean.DataBean.AdvertsBean> it = hasShowableAds.iterator();
            while (it.hasNext()) {
                SplashDirectAdBean.DataBean.AdvertsBean advert = it.next();
                if (TextUtils.equals(advert.advId, bean.advertId) && bean.showNum >= advert.everyoneLimit) {
                    it.remove();
                }
            }
        }
        return hasShowableAds;
    }

    /**
     * @param ads 广告列表
     * @return 按权重选择的一个广告
     */
    public static AdListBean.DataBean.AdvertsBean pickWeightedAd(List<AdListBean.DataBean.AdvertsBean> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        // The candidates are copied so that removing ineligible ones leaves the caller's list
        // intact.
        List<AdListBean.DataBean.AdvertsBean> dust = new ArrayList<>();
        dust.addAll(ads);
        Iterator<AdListBean.DataBean.AdvertsBean> it = dust.iterator();
        String result = null;
        while (it.hasNext()) {
            AdListBean.DataBean.AdvertsBean advert1 = it.next();
            // An ad stays if it has a positive rate and a positive advertNum, or if advertClassify
            // is 1 whatever its rate. Kept rates are joined with ':' in list order. For example,
            // rates 30, 0 and 70 with the middle one dropped give "30:70" over two candidates.
            if ((advert1.showAdRate > 0 && advert1.advertNum > 0) || advert1.advertClassify == 1) {
                if (TextUtils.isEmpty(result)) {
                    result = advert1.showAdRate + "";
                } else {
                    result += ":" + advert1.showAdRate;
                }
            } else {
                it.remove();
            }
        }
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // The picker's result is treated as a 1-based position. -1 means nothing was picked, and
        // any position outside the filtered list also yields null.
        int index = WeightedPicker.pickWeightedFlag(result, dust.size() );
        if (index == -1) {
            return null;
        }
        index -= 1;
        if (index < 0 || index >= dust.size()) {
            return null;
        }
        return dust.get(index);
    }


    /**
     * Unlike pickWeightedAd, no advertiser is removed. An unsupported type contributes a rate of
     * 0, so each slot in the joined string stays aligned with its list index.
     */
    public static AdListBean.DataBean.AdvertsBean.Advertiser pickWeightedAdvertiser(List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers) {
        if (advertisers == null || advertisers.isEmpty()) {
            return null;
        }
        String result = null;
        for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : advertisers) {
            int ratePre = getEffectiveShowRate(advertiser.advertiserType, advertiser.showAdRate);
            if (TextUtils.isEmpty(result)) {
                result = ratePre + "";
            } else {
                result += ":" + ratePre;
            }
        }
        int index = WeightedPicker.pickWeightedFlag(result, advertisers.size() );
        if (index == -1) {
            return null;
        }
        index -= 1;
        if (index < 0 || index >= advertisers.size()) {
            return null;
        }
        return advertisers.get(index);
    }

    /**
     * Type "9" is zeroed unless isSdkSupported holds, and type "15" is zeroed unless isFastNetwork
     * holds. All other types keep their configured rate.
     */
    public static int getEffectiveShowRate(String type, int showAdRate) {
        if (TextUtils.equals(type, "9") && !AdValidator.isSdkSupported(GlobalConfig.getInstance().getContext())) {
            return 0;
        }
        if (TextUtils.equals(type, "15") && !AdValidator.isFastNetwork(GlobalConfig.getInstance().getContext())) {
            return 0;
        }
        return showAdRate;
    }

    /**
     * A single element is returned without touching Random. Otherwise each call draws a uniform
     * index from a new Random.
     */
    public static <T> T pickRandom(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        int size = list.size();
        if (size == 1) {
            return list.get(0);
        }
        return list.get(new Random().nextInt(size));
    }

    /**
     * Returns the advertisers of the first ad with advertClassify 1, which may itself be null. If
     * no ad has that classification, the result is null.
     */
    public static List<AdListBean.DataBean.AdvertsBean.Advertiser> getClassifiedAdvertisers(List<AdListBean.DataBean.AdvertsBean> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        for (AdListBean.DataBean.AdvertsBean advert : ads) {
            if (advert.advertClassify == 1) {
                return advert.advertisers;
            }
        }
        return null;
    }

    /**
     * Returns the first ad with advertClassify 1, or null if none qualifies.
     */
    public static AdListBean.DataBean.AdvertsBean getFirstClassifiedAd(List<AdListBean.DataBean.AdvertsBean> ads) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        for (AdListBean.DataBean.AdvertsBean advert : ads) {
            if (advert.advertClassify == 1) {
                return advert;
            }
        }
        return null;
    }

    /**
     * 按屏幕宽高比选取最接近的开屏图片
     */
    public static String getSplashImageByRatio(SplashDirectAdBean.DataBean.AdvertsBean adv, Rect screenRect) {
        // A missing advert or rect, or a zero width or height, gives null, which also keeps the
        // ratio division from dividing by zero.
        if (adv == null || screenRect == null || screenRect.width() == 0 || screenRect.height() == 0) {
            return null;
        }
        // The ratio is height over width, so a 1080-wide, 2160-tall screen gives 2.0.
        float ratio = (float) (screenRect.height() * 1.0 / screenRect.width());
        float[] ratios = new float[5];
        float ratio1 = 1.33f;
        float ratio3 = 1.5f;
        float ratio4 = 1.6f;
        float ratio2 = 1.78f;
        float ratio5 = 2.0f;
        // Each slot holds the distance from the screen ratio to one fixed ratio. Slots 0 to 4 map
        // to img3x4, img2x3, img10x16, img9x16 and img8x16 in the switch below.
        ratios[0] = Math.abs(ratio1 - ratio);
        ratios[1] = Math.abs(ratio3 - ratio);
        ratios[2] = Math.abs(ratio4 - ratio);
        ratios[3] = Math.abs(ratio2 - ratio);
        ratios[4] = Math.abs(ratio5 - ratio);
        int leastRatio = 0;
        // The loop keeps the last index whose distance is smaller than the one just before it. For
        // a ratio of 1.78 the distances are 0.45, 0.28, 0.18, 0 and 0.22, so leastRatio ends at 3
        // and img9x16 is returned.
        for (int i = 1; i < ratios.length; i++) {
            if (ratios[i - 1] > ratios[i]) {
                leastRatio = i;
            }
        }
        Logger4.logDebug("jack","getSplashAdUrl" + leastRatio);
        switch (leastRatio) {
            case 0:
                return adv.img3x4;
            case 1:
                return adv.img2x3;
            case 2:
                return adv.img10x16;
            case 3:
                return adv.img9x16;
            case 4:
                return adv.img8x16;
        }
        return adv.img9x16;
    }

    public static String getSplashImageUrl(SplashDirectAdBean.DataBean.AdvertsBean adv,Rect screenRect){
        // The online parameter "switch_splash_stretch_open" chooses the rule. Empty or "0" uses
        // the nearest-ratio choice. Any other value uses a single cutoff: below 1.5889968 the
        // result is img3x4, otherwise img8x16. A 720-wide, 1280-tall screen gives 1.78, which
        // selects img8x16.
        String openStretchConfig = SharedPreferencesUtil.getOnlineParam(GlobalConfig.getInstance().getContext(), "switch_splash_stretch_open","");
        if(TextUtils.isEmpty(openStretchConfig) || openStretchConfig.equals("0")){
            //开关false
            return getSplashImageByRatio(adv,screenRect);
        }else {
            //开关true
            return adv == null || screenRect == null || screenRect.width() == 0 || screenRect.height() == 0 ?
                    null : ((float) (screenRect.height() * 1.0 / screenRect.width())) < 1.5889968f ? adv.img3x4 : adv.img8x16;
        }
    }

    /**
     * Parses beginTime as yyyy-MM-dd'T'HH:mm:ss into epoch millis. A null ad, an empty string or a
     * parse failure all give 0.
     */
    public static long parseBeginTimeMillis(DirectAdBean.DataBean.AdvertsBean ad) {
        if (ad == null || TextUtils.isEmpty(ad.beginTime)) {
            return 0L;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        String start = ad.beginTime;
        try {
            return simpleDateFormat.parse(start).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Both hours at 0 means no hour window. An endHour of 0 alone is read as 24, so begin 8 with
     * end 0 allows hours 8 through 23. The end hour is exclusive here, so with end 22 an ad shown
     * at 22:xx is out of hours.
     */
    public static boolean isOutOfHours(DirectAdBean.DataBean.AdvertsBean ad) {
        if (ad == null) {
            return false;
        }
        int begin = ad.beginHour;
        int end = ad.endHour;
        if (end == 0 && begin == 0) {
            return false;
        }
        if (end == 0) {
            end = 24;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (begin <= hour && hour < end) {
            return false;
        }
        return true;
    }

    /**
     * The splash rule differs: an endHour of 0 disables the check whatever beginHour is. The end
     * hour is inclusive, so begin 8 with end 22 still allows 22:xx.
     */
    public static boolean isOutOfHoursSplash(SplashDirectAdBean.DataBean.AdvertsBean ad) {
        if (ad == null) {
            return false;
        }
        int begin = ad.beginHour;
        int end = ad.endHour;
        if (end == 0) {
            return false;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (begin <= hour && hour <= end) {
            return false;
        }
        return true;
    }

    /**
     * True only when the current time is after endTime or before beginTime. A missing bound or a
     * parse failure leaves the ad treated as in range.
     */
    public static boolean isOutOfDateRange(DirectAdBean.DataBean.AdvertsBean ad) {
        if (ad == null || TextUtils.isEmpty(ad.beginTime) || TextUtils.isEmpty(ad.endTime)) {
            return false;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            String start = ad.beginTime;
            String end = ad.endTime;
            if (System.currentTimeMillis() > simpleDateFormat.parse(end).getTime() || System.currentTimeMillis() < simpleDateFormat.parse(start).getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * The same date-window rule as isOutOfDateRange, for splash beans.
     */
    public static boolean isOutOfDateRangeSplash(SplashDirectAdBean.DataBean.AdvertsBean ad) {
        if (ad == null || TextUtils.isEmpty(ad.beginTime) || TextUtils.isEmpty(ad.endTime)) {
            return false;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            String start = ad.beginTime;
            String end = ad.endTime;
            if (System.currentTimeMillis() > simpleDateFormat.parse(end).getTime() || System.currentTimeMillis() < simpleDateFormat.parse(start).getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Sorts the given list in place by ascending priority and returns that same list. Null or
     * empty input gives null.
     */
    public static List<DirectAdBean.DataBean.AdvertsBean> sortByPriority(List<DirectAdBean.DataBean.AdvertsBean> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        Collections.sort(source,new Comparator<DirectAdBean.DataBean.AdvertsBean>(){
            @Override
            public int compare(DirectAdBean.DataBean.AdvertsBean l, DirectAdBean.DataBean.AdvertsBean r) {
                return l.priority - r.priority;
            }
        });
        return source;
    }
}
