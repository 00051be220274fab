/*
 * Wraps GDT unified native ad data in NativeAd objects and connects them to views for click and
 * exposure tracking. createAdverts and createGdtAdvert build each ad. Title and description come
 * from the SDK object, and the package name, corporation name and fallback fields come from a
 * JSONObject read by reflection out of the SDK object's private fields. Image URLs are chosen by
 * the SDK's pattern type. registerViewForInteraction binds the kept SDK response to a container,
 * and its listener records clicks and exposures. destroy releases that response.
 */
package com.android.zhuishushenqi.module.advert.gdt;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.ixlefen.AdClickUtils;
import com.ixlefen.CollectionUtils;
import com.ixlefen.GlobalConfig;
import com.talvavan.ad.click.AdClickManager;
import com.talvavan.ad.click.download.AdDownloadTaskManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdtNativeAd extends NativeAd {


    public GdtNativeAd() {
    }

    /**
     * Always returns a list, never null. Null entries in the response are skipped, so the result
     * can be shorter than the input.
     */
    public static List<NativeAd> createAdverts(List<NativeUnifiedADData> response, String umengKey,
        String placeId, boolean isDownloadImg, int expireTimeSec, Map<String, Object> sensorsData) {
        List<NativeAd> ads = new ArrayList<>();
        if (response == null || response.isEmpty()) {
            return ads;
        }
        for (NativeUnifiedADData nativeResponse : response) {
            if (nativeResponse == null) {
                continue;
            }
            GdtNativeAd nativeAd = createGdtAdvert(nativeResponse, umengKey, placeId, isDownloadImg,
                expireTimeSec, sensorsData);
            if (nativeAd != null) {
                ads.add(nativeAd);
            }
        }
        return ads;
    }

    /**
     * Every JSON lookup falls back to an empty string or null instead of throwing. A missing or
     * unreadable ext object therefore still produces an ad, just with blank package and
     * corporation names.
     */
    public static GdtNativeAd createGdtAdvert(NativeUnifiedADData nativeResponse, String umengKey,
        String placeId, boolean isDownloadImg, int expireTimeSec, Map<String, Object> sensorsData) {
        if (nativeResponse == null) {
            return null;
        }
        AdvertData advert = new AdvertData();
        advert.setDesc(nativeResponse.getDesc());
        advert.setTitle(nativeResponse.getTitle());
        advert.appMiitInfo = fillAppMiitInfo(nativeResponse.getAppMiitInfo());
        JSONObject gdtExp = getGDTExpParam(nativeResponse);
        advert.setAdPkgName(getGdtAdPkgName(gdtExp));
        advert.setAdCorpName(getGdtParamValue(gdtExp, "corporation_name"));
        // The ext JSON "desc" and "rl" values are used only when adDesc and the URL are still
        // empty after the fields above are copied.
        if (TextUtils.isEmpty(advert.adDesc)) {
            advert.setAdDesc(getGdtParamValue(gdtExp, "desc"));
        }
        if (TextUtils.isEmpty(advert.getUrl())) {
            advert.setUrl(getGdtParamValue(gdtExp, "rl"));
        }
        String iconUrl = "";
        String img = "";
        try {
            // Any throw while reading the pattern type or image URLs is caught, leaving iconUrl
            // and img at whatever they held. Unlisted pattern types leave both as empty strings.
            int patternType = nativeResponse.getAdPatternType();
            if (3 == patternType) {
                List<String> imgList = nativeResponse.getImgList();
                if (imgList != null) {
                    // first non-empty url becomes the icon, the second one the main image
                    for (String url : imgList) {
                        // Example: for ["", "u1", "u2", "u3"], the empty entry is skipped, u1
                        // becomes the icon and u2 the image, and the loop stops there.
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        if (TextUtils.isEmpty(iconUrl)) {
                            iconUrl = url;
                        } else if (TextUtils.isEmpty(img)) {
                            img = url;
                            break;
                        }
                    }
                    // With only one non-empty URL, the same URL serves as both icon and image.
                    if (TextUtils.isEmpty(img)) {
                        img = iconUrl;
                    }
                }
            } else if (1 == patternType) {
                iconUrl = nativeResponse.getIconUrl();
                img = nativeResponse.getImgUrl();
            } else if (4 == patternType) {
                // This branch has no separate icon, so the main image URL fills both fields.
                iconUrl = nativeResponse.getImgUrl();
                img = iconUrl;
            } else if (2 == patternType) {
                iconUrl = nativeResponse.getIconUrl();
                img = nativeResponse.getImgUrl();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        advert.setImg(img);
        advert.setIsApk(nativeResponse.isAppAd());
        GdtNativeAd gdtNativeAd = new GdtNativeAd();
        // The receive time is set to now and the source type is fixed at 1 for every ad built
        // here, whichever loader asked for it.
        gdtNativeAd.expireTime = expireTimeSec;
        gdtNativeAd.setData(advert);
        gdtNativeAd.setIconUrl(iconUrl);
        gdtNativeAd.setResponse(nativeResponse);
        gdtNativeAd.setUmengKey(umengKey);
        gdtNativeAd.setRecvTime(System.currentTimeMillis());
        gdtNativeAd.setAdSourceType(1);
        gdtNativeAd.setPlaceId(placeId);
        gdtNativeAd.setExtraSensorsData(sensorsData);
        gdtNativeAd.setAdWidth(nativeResponse.getPictureWidth());
        gdtNativeAd.setAdHeight(nativeResponse.getPictureHeight());
        // The download starts only after setData, so getFullImg can see the image stored on the
        // advert.
        if (isDownloadImg) {
            AdImageManager.getInstance().downloadImage(gdtNativeAd.getFullImg());
        }
        return gdtNativeAd;
    }


    /**
     * Copies the six fields into AdvertData.AppMiitInfo in constructor order, and passes a null
     * input through as null.
     */
    public static AdvertData.AppMiitInfo fillAppMiitInfo(NativeUnifiedADAppMiitInfo appMiitInfo) {
        if (appMiitInfo == null) {
            return  null;
        }
        return new AdvertData.AppMiitInfo(appMiitInfo.getAppName(),
                appMiitInfo.getAuthorName(),
                appMiitInfo.getPackageSizeBytes(),
                appMiitInfo.getPermissionsUrl(),
                appMiitInfo.getPrivacyAgreement(),
                appMiitInfo.getVersionName());
    }

    /**
     * Gson target for the string held under "ext". The private constructor means instances come
     * only from parsing in getGdtAdPkgName.
     */
    public static class Ext {

        public String appname;
        public int appclass3;
        public int appclass;
        public int desttype;
        public int qzoneliked;
        public String creative_finger_print_productid;
        public String quality_productid;
        public String pkg_name;

        private Ext() {
        }
    }

    /**
     * 截取GDT广告ext里面的值
     */
    public static JSONObject getGDTExpParam(NativeUnifiedADData data) {
        JSONObject jsonObject = null;
        try {
            // getDeclaredField finds only fields declared on that exact runtime class, not
            // inherited ones. The chain reads field a of the data object, then field c of that
            // value.
            Field f = data.getClass().getDeclaredField("a");
            f.setAccessible(true);
            Object a = f.get(data);
            Field f1 = a.getClass().getDeclaredField("c");
            f1.setAccessible(true);
            Object c = f1.get(a);
            Class<?> clz = c.getClass();
            Field[] f2 = clz.getDeclaredFields();
            // Takes the first field typed exactly as JSONObject, in whatever order
            // getDeclaredFields returns them, which Java does not define.
            for (Field f3 : f2) {
                String name = f3.getGenericType().toString();
                if (name.equals("class org.json.JSONObject")) {
                    f3.setAccessible(true);
                    jsonObject = (JSONObject) f3.get(c);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String getGdtAdPkgName(JSONObject adExt) {
        if (adExt != null) {
            try {
                // "ext" must be present and hold a JSON string. A missing key or bad content is
                // caught and gives "".
                Ext ext = GsonHelper.fromJson(adExt.getString("ext"), Ext.class);
                if (ext != null) {
                    return ext.pkg_name;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static String getGdtParamValue(JSONObject adExt, String key) {
        if (adExt != null && key != null) {
            try {
                // JSONObject.getString throws for a missing key, which is caught so the caller
                // receives "".
                return adExt.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void destroy() {
        // Only releases the response when it is NativeUnifiedADData. The superclass cleanup runs
        // either way.
        if (response instanceof NativeUnifiedADData) {
            try {
                NativeUnifiedADData nativeResponse = (NativeUnifiedADData) response;
                if(nativeResponse != null) {
                    nativeResponse.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.destroy();
    }

    @Override
    public void onAdExposured(View view) {
    }

    @Override
    public void onAdClick(View view) {

    }

    public void registerViewForInteraction(final NativeAdContainer adContainer, List<View> adOptionalViews) {
        // Nothing is bound when the container is null or the list of clickable views is empty, so
        // no click or exposure events fire for this ad.
        if (adContainer == null || CollectionUtils.isEmpty(adOptionalViews)) {
            return;
        }

        if (response instanceof NativeUnifiedADData) {
            NativeUnifiedADData nativeResponse = (NativeUnifiedADData) response;
            try {
                nativeResponse.bindAdToView(GlobalConfig.getInstance().getContext(), adContainer, new FrameLayout.LayoutParams(0, 0), adOptionalViews);
                nativeResponse.setNativeAdEventListener(new NativeADEventListener() {

                    @Override
                    public void onADClicked() {
                        // Sets the global click flag before recording, with the container passed
                        // as the click source.
                        AdClickUtils.logAdEvent("click gdt ad");
                        AdClickManager.getInstance().setAdClicked(true);
                        addSensorsCountDownTime();
                        recordClick(adContainer);
                    }

                    @Override
                    public void onADError(AdError error) {

                    }

                    @Override
                    public void onADExposed() {
                        AdClickUtils.logAdEvent("expose gdt ad");
                        // isShow is set only the first time, while the showing flag and the show
                        // record are refreshed on every exposure callback.
                        if (!GdtNativeAd.this.isShow) {
                            GdtNativeAd.this.setShow(true);
                        }
                        GdtNativeAd.this.setShowing(true);
                        recordShow(adContainer.getContext());
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                // App-download ads are also registered with the download task manager under this
                // ad's place id.
                if (nativeResponse.isAppAd()) {
                    AdDownloadTaskManager.getInstance().handleQqAd(nativeResponse,getPlaceId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
