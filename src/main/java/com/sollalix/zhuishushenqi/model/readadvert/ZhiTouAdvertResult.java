/*
 * Models the direct-placement advert response: ZhiTouAdverts wraps a list of ZhiTouAdvertData, and
 * each of these extends AdvertData with start and end text timestamps. matchDate tests an advert
 * against a time window, matchPosition tests it against a display position, and getSortAdverts
 * orders the list. All date parsing goes through one shared formatter, and a failed parse yields 0
 * or false rather than an exception.
 */
package com.sollalix.zhuishushenqi.model.readadvert;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AdvertData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ZhiTouAdvertResult {

    public static class ZhiTouAdvertData extends AdvertData {
        public static final String JUMPTYPE_APP = "smallApp";
        public static final String JUMPTYPE_REWARD_VIDEO = "encouragevedio:sdk";
        public static final String JUMPTYPE_APK = "apk";
        public static final String JUMPTYPE_WEB = "web";

        public String end;
        public String start;
        /**
         * Static, so every advert shares this one formatter; times are read in the default time
         * zone.
         */
        private static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

        public String getEnd() {
            return end;
        }

        /**
         * parse with a ParsePosition returns null rather than throwing on bad text, so the getTime
         * call raises a NullPointerException that the catch turns into 0; a null end also ends at
         * 0.
         */
        public long getEndTime() {
            try {
                ParsePosition pos = new ParsePosition(0);
                return SERVER_DATE_FORMAT.parse(end, pos).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * URLs that are already absolute http or https are returned unchanged; any other value,
         * including an empty one, is appended to ApiService.staticsImageBase.
         */
        public String getFullImageUrl() {
            String imgUrl = getImg();
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
                return imgUrl;
            }
            return ApiService.staticsImageBase + imgUrl;
        }

        public String getJumpType() {
            return jumpType == null ? "" : jumpType;
        }

        public String getSmallAppUrl() {
            return smallAppUrl == null ? "" : smallAppUrl;
        }

        public String getStart() {
            return start;
        }

        public long getStartTime() {
            try {
                ParsePosition pos = new ParsePosition(0);
                return SERVER_DATE_FORMAT.parse(start, pos).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Inclusive on both ends. Unlike getStartTime and getEndTime, an unparsable or null start
         * or end makes the whole check false instead of falling back to 0.
         */
        public boolean matchDate(long nowTime) {

            try {
                ParsePosition pos = new ParsePosition(0);
                long startTime = SERVER_DATE_FORMAT.parse(start, pos).getTime();

                ParsePosition pos2 = new ParsePosition(0);
                long endTime = SERVER_DATE_FORMAT.parse(end, pos2).getTime();

                return nowTime >= startTime && nowTime <= endTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * True if any entry from getShowAt equals position; a null array means no match.
         */
        public boolean matchPosition(String position) {
            String[] shows = getShowAt();
            if (shows != null) {
                for (String showPosition : shows) {
                    if (TextUtils.equals(position, showPosition)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static class ZhiTouAdverts {
        private List<ZhiTouAdvertData> adverts;

        public List<ZhiTouAdvertData> getAdverts() {
            return adverts == null ? new ArrayList<ZhiTouAdvertData>() : adverts;
        }

        /**
         * Sorts the list in place by ascending priority, with ties broken by the earlier start
         * time; with priorities 2 and 1, the priority-1 advert comes first, and an unparsable
         * start counts as 0 and sorts ahead. Unlike getAdverts, this returns the field itself,
         * which is null when no list was set.
         */
        public List<ZhiTouAdvertData> getSortAdverts() {
            if (adverts != null && adverts.size() > 1) {
                Collections.sort(adverts, new Comparator<ZhiTouAdvertData>() {
                    @Override
                    public int compare(ZhiTouAdvertData obj1, ZhiTouAdvertData obj2) {
                        // 我们先看priority
                        int proi1 = obj1.getPriority();
                        int proi2 = obj2.getPriority();
                        if (proi1 == proi2) {
                            long startTime1 = obj1.getStartTime();
                            long startTime2 = obj2.getStartTime();
                            if (startTime1 == startTime2) {
                                return 0;
                            }
                            return startTime1 < startTime2 ? -1 : 1;
                        } else {
                            return proi1 < proi2 ? -1 : 1;
                        }
                    }
                });
            }
            return this.adverts;
        }
    }

    private ZhiTouAdverts data;
    private boolean ok;

    public ZhiTouAdverts getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(ZhiTouAdverts data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
