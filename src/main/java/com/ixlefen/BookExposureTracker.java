/*
 * Builds analytics exposure records for books and links shown in the book city, on the shelf and
 * on the book page. Each record goes either to ExposureReporter under a fragment, context or
 * activity hash, or into SensorsBookInfoHelper memory under the book id, where it waits for the
 * next book page. Most methods that take a fragment return early when it shows cached data. Four
 * of them report straight away only on the book-city channel, or when both the fragment and its
 * host fragment are visible, and otherwise queue the record on the fragment. Zero-based positions
 * become one-based where fillNormalBean gets position + 1.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.zhuishushenqi.module.booksshelf.scene.Book;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookReviewBean;
import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;
import com.talvavan.analysis.sensors.model.base.BaseDecorator;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

public class BookExposureTracker {

    /**
     * 运营资源曝光埋点
     */
    public static void reportAdSlotExposure(InsideLink bookInfo) {
        // Passes everything to FloatLayerStats with a fixed node name and a null third argument;
        // none of the fragment visibility checks used below apply here.
        FloatLayerStats.reportExposure("书城可配置跳转的广告位节点", "运营资源曝光", null, bookInfo);
    }

    /**
     * 运营资源上报
     */
    public static void reportInsideLinkExposure(BookCityNativeFragment fragment, InsideLink bookInfo) {
        // The link type must be present, because the reported type name and label are both derived
        // from it.
        if (fragment == null || fragment.isCacheData() || bookInfo == null || bookInfo.getType() == null)
            return;

        String insideType = bookInfo.getType().getName();
        SensorsActivityShowBean actBean = new SensorsActivityShowBean("书城可配置跳转的广告位节点", insideType, FloatLayerStats.getTypeLabel(insideType), bookInfo.getValue(), bookInfo.getLabel());

        // On the book-city channel the bean is reported at once under the fragment's hash.
        // Elsewhere it is reported only when the fragment and its host fragment both have the
        // user-visible hint; otherwise it is given to the fragment through addSensorsShowBean.
        if (fragment.isBookCityChannel()) {
            ExposureReporter.getInstance().reportActivityShow(fragment.hashCode(), actBean);
        } else if (fragment.getUserVisibleHint() && fragment.getHostFragment() != null && fragment.getHostFragment().getUserVisibleHint()) {
            ExposureReporter.getInstance().reportActivityShow(fragment.hashCode(), actBean);
        } else {
            fragment.addSensorsShowBean(actBean);
        }
    }

    /**
     * 书籍曝光上报
     *
     * @param panelName 运营位
     * @param position  书籍位置，从零开始
     * @param bookInfo  书籍资料
     */
    public static void reportBookCityBook(BookCityNativeFragment fragment, String panelName, int position, BookCityBookBean bookInfo) {
        if (fragment == null || bookInfo == null || fragment.isCacheData())
            return;

        // buildBookExposureDecorator repeats the null and cached-data checks made just above, so
        // the decorator here is never null.
        BookInfoDecorator sensorsDecorator = buildBookExposureDecorator(fragment, panelName, position, null, bookInfo);

        if (fragment.isBookCityChannel()) {
            ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
        }else if (fragment.getUserVisibleHint() && fragment.getHostFragment() != null && fragment.getHostFragment().getUserVisibleHint()) {
            ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
        } else {
            fragment.addPromotionDecorator(sensorsDecorator);
        }
    }


    public static void reportBookListExposure(BookCityNativeFragment fragment, String panelName, List<BookCityBookBean> result) {
        // A null or empty list reports nothing. Null entries are skipped, but i still advances, so
        // each book keeps its list index: in [a, null, c], c is recorded at one-based position 3.
        if (fragment == null || CollectionUtils.isEmpty(result) || fragment.isCacheData()){
            return;
        } else {
            for (int i = 0, size = result.size(); i < size; i++) {
                BookCityBookBean bookInfo = result.get(i);
                if (bookInfo == null) continue;

                BookInfoDecorator sensorsDecorator = buildBookExposureDecorator(fragment, panelName, i, null, bookInfo);

                if (fragment.isBookCityChannel()) {
                    ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
                } else if (fragment.getUserVisibleHint() && fragment.getHostFragment() != null && fragment.getHostFragment().getUserVisibleHint()) {
                    ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
                } else {
                    fragment.addPromotionDecorator(sensorsDecorator);
                }
            }
        }
    }

    public static void reportBookExposure(BookCityNativeFragment fragment, int position, BookCityBookBean book) {
        if (fragment == null || book == null || fragment.isCacheData()) {
            return;
        } else {
            // Uses fixed new-user recommendation labels instead of the fragment's tab title. The
            // finished flag passed on is the inverse of isIsSerial.
            SensorsBookExposureBean sensorsBean = new SensorsBookExposureBean().
                    fillNormalBean("场景推书", "新用户推荐", null, null, position + 1, null).
                    fillBookInfoSourceBean("书籍曝光");

            BookInfoDecorator sensorsDecorator = new BookInfoDecorator(sensorsBean).
                    fillBookData(book.get_id(), book.getTitle(), book.isAllowMonthly(), book.isAllowFree(), !book.isIsSerial());

            if (fragment.isBookCityChannel()) {
                ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
            } else if (fragment.getUserVisibleHint() && fragment.getHostFragment() != null && fragment.getHostFragment().getUserVisibleHint()) {
                ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
            } else {
                fragment.addPromotionDecorator(sensorsDecorator);
            }
        }
    }

    public static void reportGuessYouLikeExposure(BookCityNativeFragment fragment, BookItem databean) {
        // The item's position is reduced by one and the builder adds one back, so the recorded
        // position equals databean.getPosition(). This path reports straight away, without the
        // visibility checks.
        if (fragment == null || databean == null || fragment.isCacheData() || databean.getBook() == null) {
            return;
        } else {
            BookCityBookBean bookInfo = databean.getBook();

            BookInfoDecorator sensorsDecorator = buildBookExposureDecorator(fragment, "猜你喜欢", databean.getPosition() - 1, null, bookInfo);
            ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
        }
    }

    /**
     * The bean is always built, but nothing is reported when activityHashCode is 0.
     */
    public static void reportBookShelfExposure(long activityHashCode, String tabTitle, String panelName, int position, Boolean isPaid, String communityId, BookInfo book) {
        if (book == null) return;


        SensorsBookExposureBean sensorsBean = new SensorsBookExposureBean().
                fillNormalBean("书城", tabTitle, panelName, null, position + 1, isPaid).
                setCommunity_id(communityId).
                fillBookInfoSourceBean("书籍曝光");

        BookInfoDecorator sensorsDecorator = new BookInfoDecorator(sensorsBean).
                fillBookData(book.getId(), book.getTitle(), null, null, null);

        if (activityHashCode != 0) {
            ExposureReporter.getInstance().reportBookExposure(activityHashCode, sensorsDecorator);
        }
    }

    /**
     * Builds the same record as reportBookShelfExposure but stores it in memory under the book id
     * instead of reporting it.
     */
    public static void reportBookToSensors(String tabTitle, String panelName, int position, Boolean isPaid, String communityId, BookInfo book) {
        if (book == null) return;

        SensorsBookExposureBean sensorsBean = new SensorsBookExposureBean().
                fillNormalBean("书城", tabTitle, panelName, null, position + 1, isPaid).
                setCommunity_id(communityId).
                fillBookInfoSourceBean("书籍曝光");

        BaseDecorator baseDecorator = new BookInfoDecorator(sensorsBean).
                fillBookData(book.getId(), book.getTitle(), null, null, null);

        SensorsBookInfoHelper.saveToMemory(book.getId(), baseDecorator.getSensorsExposure());
    }

    public static void reportBookReviewExposure(BookCityNativeFragment fragment, String panelName, BookReviewBean data) {

        if (fragment == null || data == null || fragment.isCacheData() || data.getBook() == null) {
            return;
        } else {
            BookCityBookBean bookInfo = data.getBook();

            // A fixed position of 1 is passed, which the builder records as 2.
            BookInfoDecorator sensorsDecorator = buildBookExposureDecorator(fragment, panelName, 1, null, bookInfo);
            ExposureReporter.getInstance().reportBookExposure(fragment.hashCode(), sensorsDecorator);
        }
    }

    public static void reportReviewBookSensors(BookCityNativeFragment fragment, String panelName, BookReviewBean data) {
        if (fragment == null || data == null || fragment.isCacheData() || data.getBook() == null) {
            return;
        } else {
            BookCityBookBean bookInfo = data.getBook();

            BaseDecorator baseDecorator = buildBookExposureDecorator(fragment, panelName, 1, null, bookInfo);
            // The memory counterpart of reportBookReviewExposure: the same record is stored under
            // the book id and not reported.
            SensorsBookInfoHelper.saveToMemory(bookInfo.get_id(), baseDecorator.getSensorsExposure());
        }
    }

    public static void reportContextBookExposure(Context context, String tabTitle, String panelName, int position, BookCityBookBean book) {
        if (context == null) {
            return;
        } else {
            // Only the context is checked here. buildBookDecorator returns null when tabTitle or
            // book is null, and that null is what reportBookExposure then receives. isPaid is
            // always true on this path.
            BookInfoDecorator sensorsDecorator = buildBookDecorator(tabTitle, panelName, position, true, book);

            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), sensorsDecorator);
        }
    }

    public static void reportContextReviewExposure(Context context, String tabTitle, String panelName, BookReviewBean data) {

        if (context == null || data == null || data.getBook() == null) {
            return;
        } else {
            BookCityBookBean bookInfo = data.getBook();

            // The review's book is recorded at fixed position 1, recorded as 2, with isPaid true
            // and under the context's hash.
            BookInfoDecorator sensorsDecorator = buildBookDecorator(tabTitle, panelName, 1, true, bookInfo);
            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), sensorsDecorator);
        }
    }


    public static void reportReviewBookContext(String tabTitle, String panelName, BookReviewBean content) {
        if (content == null || content.getBook() == null) {
            return;
        } else {
            BookCityBookBean bookInfo = content.getBook();

            // The memory counterpart of reportContextReviewExposure, keyed by the review book's
            // id.
            BaseDecorator baseDecorator = buildBookDecorator(tabTitle, panelName, 1, true, bookInfo);
            SensorsBookInfoHelper.saveToMemory(bookInfo.get_id(), baseDecorator.getSensorsExposure());
        }
    }

    public static void reportDeeplinkExposure(String bookId) {
        // An empty or null id stores nothing. The stored bean carries only the deeplink scene
        // labels and no book fields.
        if (TextUtils.isEmpty(bookId)) return;
        SensorsBookExposureBean mBookExposureBean = new SensorsBookExposureBean().
                fillNormalBean("运营资源位", "deeplink吊起", null, null, null, null).
                fillBookInfoSourceBean("书籍曝光");
        SensorsBookInfoHelper.saveToMemory(bookId, mBookExposureBean);
    }

    public static void reportShelfBookExposure(Book book, int position, long activityId, SensorsBookExtraBean extraBean) {
        // book must be non-null because getId and getTitle are called on it directly. The bean
        // also gets an empty map and the caller's extra bean before it is reported under
        // activityId.
        SensorsBookExposureBean mBookExposureBean = new SensorsBookExposureBean().
                fillNormalBean("场景推书", "书架推荐位", null, null, null, null).
                fillBookInfoSourceBean("书籍曝光").
                fillMapInfo(new ArrayMap()).setExtraBean(extraBean);
        BookInfoDecorator decorator = new BookInfoDecorator(mBookExposureBean).fillBookData(book.getId(), book.getTitle(), null, null, null);
        ExposureReporter.getInstance().reportBookExposure(activityId, decorator);
    }

    public static void logSensorsEvents(String... args) {
        // The labels are passed on as click levels, with null as the first argument.
        StatisticsTracker.trackButtonClickLevels(null, args);
    }


    /**
     * Returns null when the fragment or book is null or the fragment shows cached data. Otherwise
     * the fragment's tab title and the position + 1 go into the record, for example position 0
     * becomes 1.
     */
    public static BookInfoDecorator buildBookExposureDecorator(BookCityNativeFragment fragment, String panelName, int position, Boolean isPaid, BookCityBookBean book) {
        BookInfoDecorator sensorsDecorator = null;
        if (fragment != null && book != null && !fragment.isCacheData()) {
            SensorsBookExposureBean sensorsBean = new SensorsBookExposureBean().
                    fillNormalBean("书城", fragment.getTabTitle(), panelName, null, position + 1, isPaid).
                    fillBookInfoSourceBean("书籍曝光");

            sensorsDecorator = new BookInfoDecorator(sensorsBean).
                    fillBookData(book.get_id(), book.getTitle(), book.isAllowMonthly(), book.isAllowFree(), !book.isIsSerial());
        }
        return sensorsDecorator;
    }

    /**
     * Returns null when tabTitle or book is null; panelName and isPaid may be null and are passed
     * on as they are.
     */
    public static BookInfoDecorator buildBookDecorator(String tabTitle, String panelName, int position, Boolean isPaid, BookCityBookBean book) {
        BookInfoDecorator decorator = null;
        if (tabTitle != null && book != null) {
            SensorsBookExposureBean sensorsBean = new SensorsBookExposureBean().
                    fillNormalBean("书城", tabTitle, panelName, null, position + 1, isPaid).
                    fillBookInfoSourceBean("书籍曝光");

            decorator = new BookInfoDecorator(sensorsBean).
                    fillBookData(book.get_id(), book.getTitle(), book.isAllowMonthly(), book.isAllowFree(), !book.isIsSerial());
        }
        return decorator;
    }

    /**
     * Unlike the other fragment methods, this does not check for cached data. The new-user labels
     * and position + 1 are stored under the book id.
     */
    public static void reportBookPositionExposure(BookCityNativeFragment fragment, int position, BookCityBookBean book) {
        if (fragment == null || book == null) {
            return;
        } else {
            SensorsBookExposureBean mBookExposureBean = new SensorsBookExposureBean().
                    fillNormalBean("场景推书", "新用户推荐", null, null, position + 1, null).
                    fillBookInfoSourceBean("书籍曝光");
            SensorsBookInfoHelper.saveToMemory(book.get_id(), mBookExposureBean);
        }
    }

    public static void reportBookDecoratorExposure(BookCityNativeFragment fragment, String panelName, int position, Boolean isPaid, BookCityBookBean book) {
        if (fragment == null || book == null) {
            return;
        } else {
            // Uses the fragment's tab title without a cached-data check; the record is stored, not
            // reported.
            BaseDecorator baseDecorator = buildBookDecorator(fragment.getTabTitle(), panelName, position, isPaid, book);
            SensorsBookInfoHelper.saveToMemory(book.get_id(), baseDecorator.getSensorsExposure());
        }
    }

    public static void reportBookDecoratorSensors(String tabTitle, String panelName, int position, Boolean isPaid, BookCityBookBean book) {
        // Nothing is null-checked here, so tabTitle and book must both be non-null for a decorator
        // to exist.
        BaseDecorator baseDecorator = buildBookDecorator(tabTitle, panelName, position, isPaid, book);
        SensorsBookInfoHelper.saveToMemory(book.get_id(), baseDecorator.getSensorsExposure());
    }

    // ---- the names the book city views call these by ----

    /** A new-user recommended book is shown. */
    public static void trackBookExposure(BookCityNativeFragment fragment, int position, BookCityBookBean book) {
        reportBookExposure(fragment, position, book);
    }

    /** A new-user recommended book is opened: its source waits in memory for the book page. */
    public static void trackBookClick(BookCityNativeFragment fragment, int position, BookCityBookBean book) {
        reportBookPositionExposure(fragment, position, book);
    }

    public static void trackBookExposure(BookCityNativeFragment fragment, String panelName, int position, BookCityBookBean book) {
        reportBookCityBook(fragment, panelName, position, book);
    }

    public static void trackBookClick(BookCityNativeFragment fragment, String panelName, int position, Boolean isPaid, BookCityBookBean book) {
        reportBookDecoratorExposure(fragment, panelName, position, isPaid, book);
    }

    public static void trackLinkExposure(BookCityNativeFragment fragment, InsideLink link) {
        reportInsideLinkExposure(fragment, link);
    }

    // ---- books listed on the book page (e.g. the author's other books) ----

    private static BookInfoDecorator buildPageBookDecorator(String panelName, int position, String bookId, String title, boolean monthly, boolean free, boolean finished) {
        // Unlike the book-city builders, this passes the position unchanged and leaves the tab
        // title null, under the book-detail scene label.
        SensorsBookExposureBean bean = new SensorsBookExposureBean().
                fillNormalBean("书籍详情页", null, panelName, null, position, null).
                fillBookInfoSourceBean("书籍曝光");
        return new BookInfoDecorator(bean).fillBookData(bookId, title, monthly, free, finished);
    }

    /**
     * A book listed on the book page is opened. The source waits in memory under the book id for
     * the next book page. position is already one-based here.
     */
    public static void trackBookClick(String source, String bookId, String title, String panelName, int position, boolean monthly, boolean free, boolean finished) {
        if (TextUtils.isEmpty(bookId)) return;
        SensorsBookInfoHelper.saveToMemory(bookId, buildPageBookDecorator(panelName, position, bookId, title, monthly, free, finished).getSensorsExposure());
    }

    /** A book listed on the book page is shown; reported under the activity's hash. */
    public static void trackBookExposure(Context activity, String bookId, String title, String panelName, int position, boolean monthly, boolean free, boolean finished) {
        // Both a context and a non-empty book id are needed before anything is built.
        if (activity == null || TextUtils.isEmpty(bookId)) return;
        ExposureReporter.getInstance().reportBookExposure(activity.hashCode(), buildPageBookDecorator(panelName, position, bookId, title, monthly, free, finished));
    }

    /**
     * A book-city link is opened. A link to a book leaves its source in memory under the book id
     * (the link's value), for the book page that opens next; other links are left to the click
     * stat the caller sends.
     */
    public static void trackLinkClick(InsideLink link) {
        if (link == null || link.getType() != com.sollalix.zhuishushenqi.model.InsideLinkType.BOOK || TextUtils.isEmpty(link.getValue())) {
            return;
        }
        // No book fields are filled in; the link's label is recorded as the panel name under the
        // operations-slot scene.
        SensorsBookExposureBean bean = new SensorsBookExposureBean().
                fillNormalBean("运营资源位", "书城可配置跳转的广告位节点", link.getLabel(), null, null, null).
                fillBookInfoSourceBean("书籍曝光");
        SensorsBookInfoHelper.saveToMemory(link.getValue(), bean);
    }
}
