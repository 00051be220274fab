package com.ixlefen;

import android.content.Context;

import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * Book exposures of recommendation slots. A shown book is reported under its screen; a clicked
 * book's exposure is kept in SensorsBookInfoHelper memory under its id, for the read and pay events
 * that follow.
 */
public class BookSensorsReporter {

    public static SensorsBookExposureBean buildBean(String source, String category1, String category2, Integer index,
            Boolean isMore, SensorsBookExtraBean extra) {
        SensorsBookExposureBean bean = new SensorsBookExposureBean().fillNormalBean(category1, category2, null, null, index, isMore)
                .fillBookInfoSourceBean(source);
        if (extra != null) {
            bean.setExtraBean(extra);
        }
        return bean;
    }

    /** Keeps the exposure that led to the book, until a read or pay event of it. */
    public static void trackBookExposure(String source, String bookId, String title, String category1, String category2,
            Integer index, Boolean isMonthly, Boolean isFree, Boolean isFinished, Boolean isMore, SensorsBookExtraBean extra) {
        SensorsBookInfoHelper.saveToMemory(bookId, buildBean(source, category1, category2, index, isMore, extra));
    }

    public static void trackSearchExposure(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished, Boolean isMore) {
        trackBookExposure(source, bookId, title, category1, null, index, isMonthly, isFree, isFinished, isMore, null);
    }

    public static void trackRecommendExposure(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished, Boolean isMore) {
        trackBookExposure(source, bookId, title, category1, null, index, isMonthly, isFree, isFinished, isMore, null);
    }

    public static void trackListExposure(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        trackBookExposure(source, bookId, title, category1, null, index, isMonthly, isFree, isFinished, null, null);
    }

    public static void trackEvent(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        trackListExposure(source, bookId, title, category1, index, isMonthly, isFree, isFinished);
    }

    public static void reportBookClick(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        trackListExposure(source, bookId, title, category1, index, isMonthly, isFree, isFinished);
    }

    public static void trackSceneExposure(String source, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        trackListExposure(source, bookId, title, category1, index, isMonthly, isFree, isFinished);
    }

    public static void reportReadClick(String source, String bookId, String title, String category1, Integer index) {
        trackListExposure(source, bookId, title, category1, index, null, null, null);
    }

    public static void trackBookExposureBasic(String source, String bookId, String title, String category1, Integer index) {
        trackListExposure(source, bookId, title, category1, index, null, null, null);
    }

    /** Reports a book shown on the context's screen, once per screen. */
    public static void trackExposure(Context context, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        if (context == null) {
            return;
        }
        BookInfoDecorator decorator = new BookInfoDecorator(buildBean("书籍曝光", category1, null, index, null, null))
                .fillBookData(bookId, title, isMonthly, isFree, isFinished);
        ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);
    }

    public static void reportBookShown(Context context, String bookId, String title, String category1, Integer index,
            Boolean isMonthly, Boolean isFree, Boolean isFinished) {
        trackExposure(context, bookId, title, category1, index, isMonthly, isFree, isFinished);
    }

    /** A click on a recommended book, with where it was shown. */
    public static void trackRecommendClick(SensorsBookExtraBean extra) {
        if (extra != null) {
            SensorsEventTracker.track("RecommendBookClick", extra.createParamBuilder());
        }
    }
}
