/*
 * Static helpers that report reader analytics events through SensorsTracker. Each method builds an
 * EventParams from scratch or from the decorator's createParamBuilder, adds chapter, book and
 * reading fields, and sends it under a fixed event name. Chapter data comes from ReaderManager or,
 * in the WithLinks and trackBookFinishRead methods, from EpubBookManager's link array. Methods
 * taking a decorator first pass isDecoratorValid and silently skip reporting when it is null.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * 描述：阅读器通用埋点工具类
 */
public class ReaderEventTracker {

    /**
     * 上报打开外部文件的事件
     */
    public static void trackOutFileOpen(String fileName) {
        // file_type is always "txt", whatever the file name's extension.
        EventParams prop = EventParams.create();
        prop.putString("file_name", fileName);
        prop.putString("file_type", "txt");
        SensorsTracker.track("OutFileOpenApp", prop);
    }

    /**
     * 上报阅读失败的事件
     */
    public static void trackReaderFail(String bookId, String bookTitle, int chapterOrderNum, String failedCode, String errorMsg) {
        // String.valueOf turns a null failedCode into the text "null" instead of leaving the value
        // empty.
        SensorsTracker.track("reader_fail",
                EventParams.create()
                        .putString("failed_code", String.valueOf(failedCode))
                        .putString("err_msg", errorMsg)
                        .putString("book_id", bookId)
                        .putString("book_name", bookTitle)
                        .putInt("chapter_order_num", chapterOrderNum));
    }

    /**
     * 上报付费章节展示事件
     */
    public static void trackChargeChapterExposure(String bookId, String bookTitle, int chapterOrderNum, boolean isUnfinish, boolean isVip, String zsUid) {
        // is_finish_book is sent as the inverse of isUnfinish.
        SensorsTracker.track("ChargeChapterExposure",
                EventParams.create()
                        .putString("book_id", bookId)
                        .putString("book_name", bookTitle)
                        .putInt("chapter_order_num", chapterOrderNum)
                        .putBoolean("is_finish_book", !isUnfinish)
                        .putBoolean("is_vip_book", isVip)
                        .putString("zs_uid", zsUid));
    }

    /**
     * 上报设置种类
     */
    public static void trackReaderSettingCategory(String category) {
        // All three setting reporters share the event name ReaderSettingOperation and the category
        // key, and differ only in the extra key they add.
        EventParams prop = EventParams.create();
        prop.putString("reader_setting_category", category);
        SensorsTracker.track("ReaderSettingOperation", prop);
    }

    /**
     * 上报设置资源
     */
    public static void trackReaderSettingResource(String category, String resourceName) {
        EventParams prop = EventParams.create();
        prop.putString("reader_setting_category", category);
        prop.putString("reader_setting_res_type", resourceName);
        SensorsTracker.track("ReaderSettingOperation", prop);
    }

    /**
     * 上报设置具体值
     */
    public static void trackReaderSettingValue(String category, int index) {
        EventParams prop = EventParams.create();
        prop.putString("reader_setting_category", category);
        prop.putInt("reader_setting_res_value", index);
        SensorsTracker.track("ReaderSettingOperation", prop);
    }

    /**
     * 上报章节访问转化事件
     */
    public static void trackBookChapterRead(BookInfoDecorator decorator, int readingPositionIndex) {
        // A null decorator means no event is sent at all.
        if (!isDecoratorValid(decorator)) {
            return;
        }
        // The index is zero-based while chapter_order_num is one-based: index 9 in a 10-chapter
        // book gives order 10, which equals the count, so is_lastchapter is true.
        ChapterLink link = ReaderManager.getInstance().getChapterLink(readingPositionIndex);
        int total = ReaderManager.getInstance().getChapterCount();
        int orderNum = readingPositionIndex + 1;
        boolean isLast = total == orderNum;

        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", orderNum)
                .putBoolean("is_vip_chapter", link == null ? null : link.isVip())
                .putBoolean("is_lastchapter", isLast);

        // read_operation_source is added only when the decorator carries exposure data.
        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }
        SensorsTracker.track("BookChapterRead", prop);
    }

    /**
     * 记录一次阅读行为
     */
    public static void trackBookContinueRead(BookInfoDecorator decorator, int chapterIndex, long readTime,
                                             String openBookFrom, int readChapterCount, boolean isReportEnter) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        ChapterLink link = ReaderManager.getInstance().getChapterLink(chapterIndex);

        // is_enter_reader and is_exit_reader are always opposites, both derived from
        // isReportEnter.
        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", chapterIndex + 1)
                .putBoolean("is_vip_chapter", link == null ? null : link.isVip())
                .putBoolean("is_enter_reader", isReportEnter)
                .putBoolean("is_exit_reader", !isReportEnter)
                .putString("how_enter_reader", openBookFrom)
                .putInt("read_chapter_count", readChapterCount)
                .putLong("read_time", readTime);

        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }

        // ReadHistory supplies both first-read flags for this book; applyPrivatePromoteExt returns
        // the params to keep, so prop must be reassigned.
        String bookId = decorator.getBook_id();
        prop.putBoolean("is_first_read", ReadHistory.isFirstRead(bookId));
        prop.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId));
        prop = SensorsBookExtCache.applyPrivatePromoteExt(prop, bookId);

        SensorsTracker.track("BookContinueRead", prop);
    }

    /**
     * 埋点：章节访问转化
     */
    public static void trackBookChapterReadWithLinks(BookInfoDecorator decorator, int readingPositionIndex) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        // The link comes from EpubBookManager and is taken only for an index within 0 and the
        // array length; otherwise it stays null and is_vip_chapter is sent as null.
        ChapterLink[] chapterLinks = EpubBookManager.getInstance().getChapterLinks();
        ChapterLink link = null;
        if (readingPositionIndex >= 0 && chapterLinks != null && chapterLinks.length > readingPositionIndex) {
            link = chapterLinks[readingPositionIndex];
        }

        // The chapter count still comes from ReaderManager, even though the link comes from the
        // EPUB link array.
        int total = ReaderManager.getInstance().getChapterCount();
        int orderNum = readingPositionIndex + 1;
        boolean isLast = total == orderNum;

        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", orderNum)
                .putBoolean("is_vip_chapter", (link == null ? null : link.isVip()))
                .putBoolean("is_lastchapter", isLast);
        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }
        SensorsTracker.track("BookChapterRead", prop);
    }

    /**
     * 埋点：记录一次阅读行为
     */
    public static void trackBookContinueReadWithLinks(BookInfoDecorator decorator, int readingPositionIndex, long readTime) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        ChapterLink[] chapterLinks = EpubBookManager.getInstance().getChapterLinks();
        ChapterLink link = null;
        if (readingPositionIndex >= 0 && chapterLinks != null && chapterLinks.length > readingPositionIndex) {
            link = chapterLinks[readingPositionIndex];
        }

        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", readingPositionIndex + 1)
                .putBoolean("is_vip_chapter", (link == null ? null : link.isVip()))
                .putLong("read_time", readTime);

        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }
        // Unlike trackBookContinueRead, this variant adds only the first-day flag, with no
        // is_first_read or promote extension.
        prop.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(decorator.getBook_id()));
        SensorsTracker.track("BookContinueRead", prop);
    }

    /**
     * 埋点：读完一本书
     */
    public static void trackBookFinishRead(BookInfoDecorator decorator, int readingPositionIndex) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        // Same bounds-checked EPUB lookup as above; this finish event carries no page count or
        // read time.
        ChapterLink[] chapterLinks = EpubBookManager.getInstance().getChapterLinks();
        ChapterLink link = null;
        if (readingPositionIndex >= 0 && chapterLinks != null && chapterLinks.length > readingPositionIndex) {
            link = chapterLinks[readingPositionIndex];
        }

        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", readingPositionIndex + 1)
                .putBoolean("is_vip_chapter", (link == null ? null : link.isVip()));
        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }
        SensorsTracker.track("BookFinishRead", prop);
    }

    /**
     * 从点击打开一本书到打开阅读页的时间
     */
    public static void trackEventProcess(ReaderIntentBookInfo intentInfo) {
        // Reports only while clickTs is positive and then zeroes it, so each click is measured
        // once; clicking at 1000 and arriving at 1350 sends 350 ms.
        if (intentInfo != null && intentInfo.clickTs > 0) {
            // Math.abs keeps the interval non-negative even if the wall clock moved backwards.
            long millis = Math.abs(System.currentTimeMillis() - intentInfo.clickTs);
            intentInfo.clickTs = 0;

            String bookId = intentInfo.bookId;
            EventParams prop = EventParams.create();
            prop.putLong("milli_second_interval", millis);
            prop.putBoolean("is_first_read", ReadHistory.isFirstRead(bookId));
            prop.putString("book_id", bookId);
            SensorsTracker.track("EventProcess", prop);
        }
    }

    /**
     * 读完一本书埋点
     */
    public static void trackBookFinishReadWithPages(BookInfoDecorator decorator, int readingPositionIndex, boolean isUnfinish, int totalPageCount, int totalReadTime) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        // Looks the chapter up in ReaderManager, not in the EPUB link array used by
        // trackBookFinishRead.
        ChapterLink link = ReaderManager.getInstance().getChapterLink(readingPositionIndex);

        EventParams prop = decorator.createParamBuilder()
                .putInt("chapter_order_num", readingPositionIndex + 1)
                .putBoolean("is_vip_chapter", link == null ? null : link.isVip());
        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }
        // The exit flag, page count and total time are attached only when isUnfinish is true.
        if (isUnfinish) {
            prop.putBoolean("is_exit_reader", true)
                    .putInt("read_page_count", totalPageCount)
                    .putInt("read_total_time", totalReadTime);
        }
        SensorsTracker.track("BookFinishRead", prop);
    }

    /**
     * 检查实体类是否合规
     */
    public static boolean isDecoratorValid(BookInfoDecorator decorator) {
        return decorator != null;
    }

    /**
     * 点击打开阅读埋点
     */
    public static void trackBookStartRead(BookInfoDecorator decorator, int chapterIndex) {
        if (!isDecoratorValid(decorator)) {
            return;
        }
        EventParams prop = decorator.createParamBuilder();
        // chapterIndex is sent as given, without the +1 the other methods add.
        prop.putInt("chapter_order_num", chapterIndex);

        if (decorator.getSensorsExposure() != null) {
            prop.putString("read_operation_source", decorator.getSensorsExposure().getBookInfoSource());
        }

        String bookId = decorator.getBook_id();
        // TextUtils.isEmpty covers both null and "", so without a book id the history flags and
        // extensions are skipped.
        if (!TextUtils.isEmpty(bookId)) {
            prop.putBoolean("is_first_read", ReadHistory.isFirstRead(bookId));
            prop.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId));

            // The deep link extension is applied before the private promote one, and each result
            // replaces prop.
            prop = SensorsBookExtCache.applyDeepLinkExt(prop, bookId, false);
            prop = SensorsBookExtCache.applyPrivatePromoteExt(prop, bookId);
        }

        SensorsTracker.track("BookStartRead", prop);
    }
}
