package com.ixlefen;

/** A book opened from outside a list (e.g. a channel's direct book), reported as a read click on page. */
public class StatisticalHelper {

    public static void trackEvent(String source, String page, String bookId, String title, Integer index) {
        BookSensorsReporter.reportReadClick(page, bookId, title, source, index);
    }
}
