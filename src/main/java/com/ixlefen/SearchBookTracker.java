package com.ixlefen;

import android.content.Context;

import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * The search pages' book analytics. A book shown is reported as an exposure of the page it was
 * shown on; a book tapped keeps its source (the search place and its position) for the book's
 * later events. Unknown book facts (VIP, free, finished) stay null.
 */
public class SearchBookTracker {

    private static SensorsBookExposureBean bean(String place, String subPlace, int position, SensorsBookExtraBean extra) {
        return new SensorsBookExposureBean().fillNormalBean("搜索", place, subPlace, null, position, null)
                .fillBookInfoSourceBean("书籍曝光").setExtraBean(extra);
    }

    private static void exposure(Context context, String bookId, String title, String place, String subPlace, int position,
                                 Boolean vip, Boolean free, Boolean finished, SensorsBookExtraBean extra) {
        BookInfoDecorator decorator = new BookInfoDecorator(bean(place, subPlace, position, extra)).fillBookData(bookId, title, vip, free, finished);
        ExposureReporter.getInstance().reportBookExposure(context == null ? 0L : context.hashCode(), decorator);
    }

    private static void click(String bookId, String title, String place, int position, Boolean vip, Boolean free,
                              Boolean finished, SensorsBookExtraBean extra) {
        if (bookId == null) {
            return;
        }
        BookInfoDecorator decorator = new BookInfoDecorator(bean(place, null, position, extra)).fillBookData(bookId, title, vip, free, finished);
        SensorsBookInfoHelper.saveToMemory(bookId, decorator.getSensorsExposure());
    }

    // ---- books shown ----

    public static void trackBookExposure(Context context, String bookId, String title, String place, int position,
                                         Boolean vip, Boolean free, Boolean finished) {
        exposure(context, bookId, title, place, null, position, vip, free, finished, null);
    }

    public static void trackExposure(Context context, String bookId, String title, String place, int position,
                                     Boolean vip, Boolean free, Boolean finished) {
        exposure(context, bookId, title, place, null, position, vip, free, finished, null);
    }

    public static void trackResultShown(Context context, String bookId, String title, String place, int position,
                                        Boolean vip, Boolean free, Boolean finished) {
        exposure(context, bookId, title, place, null, position, vip, free, finished, null);
    }

    public static void trackResultExposure(Context context, String bookId, String title, String place, int position,
                                           Boolean vip, Boolean free, Boolean finished, SensorsBookExtraBean extra) {
        exposure(context, bookId, title, place, null, position, vip, free, finished, extra);
    }

    /** A book of a tag's list: the keyword, the tag and the sub-place name the place. */
    public static void trackTagBookExposure(Context context, String bookId, String title, String keyword, String tag,
                                            String place, int position, Boolean vip, Boolean free, Boolean finished,
                                            SensorsBookExtraBean extra) {
        exposure(context, bookId, title, place, tag, position, vip, free, finished, extra);
    }

    // ---- books tapped; the first argument names the source ("书籍曝光") ----

    public static void trackBookEvent(String source, String bookId, String title, String place, int position) {
        click(bookId, title, place, position, null, null, null, null);
    }

    public static void trackBookEvent(String source, String bookId, String title, String place, int position,
                                      Boolean vip, Boolean free, Boolean finished) {
        click(bookId, title, place, position, vip, free, finished, null);
    }

    public static void trackSuggestClick(String source, String bookId, String title, String place, int position) {
        click(bookId, title, place, position, null, null, null, null);
    }

    public static void trackClick(String source, String bookId, String title, String place, int position,
                                  Boolean vip, Boolean free, Boolean finished) {
        click(bookId, title, place, position, vip, free, finished, null);
    }

    public static void trackBookClick(String source, String bookId, String title, String place, int position,
                                      Boolean vip, Boolean free, Boolean finished) {
        click(bookId, title, place, position, vip, free, finished, null);
    }

    /** A tag list's book (Kotlin callers give no source). */
    public static void trackBookClick(String bookId, String title, String place, int position, Boolean vip,
                                      Boolean free, Boolean finished, SensorsBookExtraBean extra) {
        click(bookId, title, place, position, vip, free, finished, extra);
    }

    public static void trackResultClick(String source, String bookId, String title, String place, int position,
                                        Boolean vip, Boolean free, Boolean finished) {
        click(bookId, title, place, position, vip, free, finished, null);
    }

    public static void trackSearchResultClick(String source, String keyword, String bookId, String title, String place,
                                              int position, Boolean vip, Boolean free, Boolean finished,
                                              SensorsBookExtraBean extra) {
        click(bookId, title, place, position, vip, free, finished, extra);
    }
}
