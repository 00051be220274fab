/*
 * Models the reader advertising response: a ReaderAdvertData payload holds per-mode display
 * switches (AdModeConfig) and per-placement advert slots (AdSSPInfo). A mode's switches come from
 * getAdModeConfig. A slot is found either directly by type, mode and position through
 * getAdSSPInfo, or by weighted random choice among all slots for a mode and position through
 * getAdConfig. The wrapper lookups return null when the payload or the relevant list is absent, so
 * their results need a null check.
 */
package com.sollalix.zhuishushenqi.model.readadvert;

import android.text.TextUtils;

import com.ixlefen.WeightedPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReaderAdvertModel {

    /**
     * Display switches for one mode type; in both canShow checks, isCloseAdvert overrides the
     * banner and turn-page flags.
     */
    public static class AdModeConfig implements Serializable {
        public int modeType;
        public boolean isCloseAdvert;
        public boolean isCloseMakeMoneyAdvert;
        public boolean isCloseMakeMoneyGuide;
        public int adShowIntervalPage;
        public int adShowIntervalPageNotVip;
        public boolean isShowBannerAdvert;
        public boolean isShowTurnPageAdvert;

        public boolean canShowBannerAd(){
            return !isCloseAdvert && isShowBannerAdvert;
        }

        public boolean canShowChapterChangeAd(){
            return !isCloseAdvert && isShowTurnPageAdvert;
        }

        public int getAdShowIntervalPage() {
            return adShowIntervalPage;
        }

        public int getAdShowIntervalPageNotVip() {
            return adShowIntervalPageNotVip;
        }

        public int getModeType() {
            return modeType;
        }

        public boolean isCloseAdvert() {
            return isCloseAdvert;
        }

        public boolean isCloseMakeMoneyAdvert() {
            return isCloseMakeMoneyAdvert;
        }

        public boolean isCloseMakeMoneyGuide() {
            return isCloseMakeMoneyGuide;
        }

        public boolean isShowBannerAdvert() {
            return isShowBannerAdvert;
        }

        public boolean isShowTurnPageAdvert() {
            return isShowTurnPageAdvert;
        }
    }

    /**
     * One advert slot for a mode and position. The rate fields act both as on/off switches, where
     * any value above 0 enables, and as weights in getAdConfig. The id getters return an empty
     * string instead of null.
     */
    public static class AdSSPInfo implements Serializable {
        public int advType;
        public int banner0_Rate;
        public String banner0_adId;
        public String banner0_appId;
        public int banner_Rate;
        public String banner1_adId;
        public String banner1_appId;
        public String banner2_adId;
        public String banner2_appId;
        public int modeType;
        public int turnPage_Rate;
        public String turnPage_adId;
        public String turnPage_appId;

        public String adPosition;
        public boolean isUseBanner2;

        /**
         * bMain0 selects banner0_Rate; otherwise banner_Rate is checked.
         */
        public boolean canShowBannerAd(boolean bMain0) {
            return bMain0 ? banner0_Rate > 0 : this.banner_Rate > 0;
        }

        public boolean canShowTurnPageAd() {
            return this.turnPage_Rate > 0;
        }

        public int getAdvType() {
            return advType;
        }

        public int getBanner0_Rate() {
            return banner0_Rate;
        }

        public String getBanner0_adId() {
            return banner0_adId == null ? "" : banner0_adId;
        }

        public String getBanner1_adId() {
            return banner1_adId == null ? "" : banner1_adId;
        }

        public String getBanner2_adId() {
            return banner2_adId == null ? "" : banner2_adId;
        }

        public int getBanner_Rate() {
            return banner_Rate;
        }

        public int getModeType() {
            return modeType;
        }

        public int getTurnPage_Rate() {
            return turnPage_Rate;
        }

        public String getTurnPage_adId() {
            return turnPage_adId == null ? "" : turnPage_adId;
        }

        public boolean isUseBanner2() {
            return isUseBanner2;
        }
    }

    public static class ReaderAdvertData implements Serializable {
        public List<AdSSPInfo> adverts;
        public List<AdModeConfig> configs;

        /**
         * Picks one advert among those whose modeType and adPosition both equal the arguments,
         * weighting each by its rate; returns null when nothing matches or no valid pick comes
         * back.
         */
        public AdSSPInfo getAdConfig(int modeType, String position) {
            List<AdSSPInfo> advetsList = new ArrayList<>();
            if (adverts != null && !adverts.isEmpty()) {
                for (AdSSPInfo info : adverts) {
                    if (info.getModeType() == modeType
                            && TextUtils.equals(info.adPosition, position)) {
                        advetsList.add(info);
                    }
                }
                if (advetsList.size() > 0) {
                    // Rates joined with ':' as weights for picking one of the matching adverts
                    String rateString = null;
                    // Turn-page positions contribute getTurnPage_Rate and banner positions
                    // getBanner_Rate, while any other position adds no weight. For two matching
                    // turn-page adverts with rates 30 and 70, the string becomes "30:70".
                    for (AdSSPInfo info : advetsList) {
                        switch (info.adPosition) {
                            case "dl_adr_VipTurnChapFoot":
                            case "dl_adr_VipTurnChap": {
                                if (TextUtils.isEmpty(rateString)) {
                                    rateString = "" + info.getTurnPage_Rate();
                                } else {
                                    rateString = rateString + ":" + info.getTurnPage_Rate();
                                }
                            }
                            break;
                            case "dl_adr_VipBanner":
                            case "dl_adr_VipBannerFoot": {
                                if (TextUtils.isEmpty(rateString)) {
                                    rateString = "" + info.getBanner_Rate();
                                } else {
                                    rateString = rateString + ":" + info.getBanner_Rate();
                                }
                            }
                        }
                    }
                    // The returned value is treated as 1-based. -1 means no pick; after one is
                    // subtracted, the value must index into advetsList, or the method falls
                    // through to null.
                    int pickIndex = WeightedPicker.pickWeightedFlag(rateString, advetsList.size());
                    if (pickIndex == -1) {
                        return null;
                    }
                    pickIndex = pickIndex -1;
                    if (pickIndex > -1 && pickIndex < advetsList.size() ){
                        return advetsList.get(pickIndex);
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first non-null config whose modeType matches, or null.
         */
        public AdModeConfig getAdModeConfig(int modeType){
            if (configs != null && !configs.isEmpty()){
                for (AdModeConfig config : configs) {
                    if (config != null && config.getModeType() == modeType) {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first advert whose advType equals position, whose modeType matches and whose
         * adPosition equals fileType, with no weighting.
         */
        public AdSSPInfo getAdSSPInfo(int position, int modeType, String fileType) {
            if (adverts != null && !adverts.isEmpty()) {
                for (AdSSPInfo info : adverts) {
                    if (info.getAdvType() == position
                            && info.getModeType() == modeType
                            && TextUtils.equals(info.adPosition, fileType)) {
                        return info;
                    }
                }
            }
            return null;
        }

        /**
         * When adverts is null a fresh empty list is returned, so anything added to it is not kept
         * on this object.
         */
        public List<AdSSPInfo> getAdverts() {
            return adverts == null ? new ArrayList<AdSSPInfo>() : adverts;
        }

        /**
         * Same fallback as getAdverts: a new empty list when configs is null.
         */
        public List<AdModeConfig> getAllConfigs() {
            return this.configs == null ? new ArrayList<AdModeConfig>() : this.configs;
        }

        public boolean hasAdverts(){
            return adverts != null && !adverts.isEmpty();
        }

        public boolean hasConfig(){
            return this.configs != null && !this.configs.isEmpty();
        }
    }

    /**
     * Payload from the response; it may be absent, which the wrapper lookups below check for.
     */
    private ReaderAdvertData data;
    private boolean ok;

    /**
     * Guards against a missing payload or config list before delegating.
     */
    public AdModeConfig getAdModeConfig(int modeType) {
        if (data != null && data.configs != null) {
            return data.getAdModeConfig(modeType);
        }
        return null;
    }

    public AdSSPInfo getAdSSPInfo(int advType, int modeType, String adPosition) {
        if (data != null && data.adverts != null) {
            return data.getAdSSPInfo(advType, modeType, adPosition);
        }
        return null;
    }

    public ReaderAdvertData getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }
}
