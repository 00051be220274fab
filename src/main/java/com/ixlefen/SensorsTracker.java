package com.ixlefen;

import android.view.View;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * The app's analytics events: named events with their properties, book events built from a book's
 * decorator, and clicks on page elements and inside links.
 */
public class SensorsTracker {

    public static void track(String eventName, EventParams params) {
        SensorsEventTracker.track(eventName, params);
    }

    /** A book event, with the book's properties. */
    public static void track(BookInfoDecorator decorator, String eventName) {
        if (decorator != null) {
            track(eventName, decorator.createParamBuilder());
        }
    }

    /** A book shown to the user; its exposure is kept for the book's later events. */
    public static void trackBookExposure(String bookId, SensorsBookExposureBean bean) {
        if (bean == null) {
            return;
        }
        SensorsBookInfoHelper.saveToMemory(bookId, bean);
        track("BookExposure", bean.createParamBuilder().put("book_id", bookId));
    }

    /** A click on an element of a page. */
    public static void trackPageElement(View view, String pageName, String elementName) {
        track("AppClick", EventParams.create().put("page_name", pageName).put("element_name", elementName));
    }

    public static void trackClick(View view, String pageName, String elementName) {
        trackPageElement(view, pageName, elementName);
    }

    /** A click on an element of the "mine" page. */
    public static void trackMineElement(View view, String elementName) {
        trackPageElement(view, "我的", elementName);
    }

    /** A click on an inside link: its type, value and label. */
    public static void trackLinkClick(View view, InsideLink link) {
        if (link == null) {
            return;
        }
        track("AppClick", EventParams.create()
                .put("link_type", link.getType() == null ? null : link.getType().getName())
                .put("link_value", link.getValue())
                .put("element_name", link.getLabel()));
    }

    public static void trackClick(View view, InsideLink link) {
        trackLinkClick(view, link);
    }
}
