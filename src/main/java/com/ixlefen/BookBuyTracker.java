/*
 * Sends book purchase analytics events through SensorsEventTracker, each built from the same set
 * of book fields. The coin click, voucher click and coin show methods start from buildBookParams.
 * Each adds its own type key and tracks under NewBuyCoinClick or NewBuyCoinShow. The exposure
 * method builds its own parameters without the first-recharge flag. Every track method returns
 * without sending anything when the book is null.
 */
package com.ixlefen;

/**
 * BookBuyTracker
 *
 * 书籍相关购买事件的统一打点工具，封装 {@link SensorsEventTracker} 的简洁接口。
 */
public class BookBuyTracker {

    /**
     * 记录购买金币的点击事件。
     *
     * @param book  书籍/章节相关对象，可为空
     * @param value 业务上传入的点击值
     */
    public static void trackNewBuyCoinClick(BookData book, String value) {
        // A null book sends no event; buildBookParams reads the book's fields without checking, so
        // this guard must come before it.
        if (book == null) {
            return;
        }
        EventParams eventParams = buildBookParams(book);
        eventParams.putString("click_type", value);
        SensorsEventTracker.track("NewBuyCoinClick", eventParams);
    }

    /**
     * 记录带订单信息的购买金币点击事件。
     *
     * @param book               书籍/章节相关对象，可为空
     * @param value              业务上传值
     * @param useCurrency        上报为 s_order_useCurrency 的值
     * @param useVoucher         上报为 s_order_useVoucher 的值
     * @param cacheChapterNumber 上报为 cache_chapter_number 的值
     */
    public static void trackBuyCoinClickWithVoucher(BookData book, String value, Integer useCurrency,
                                                    Integer useVoucher, Integer cacheChapterNumber) {
        if (book == null) {
            return;
        }
        EventParams eventParams = buildBookParams(book);
        eventParams.putString("click_type", value);
        // Uses the same event name and click_type key as trackNewBuyCoinClick, plus three
        // order-related counts.
        eventParams.putInt("s_order_useVoucher", useVoucher);
        eventParams.putInt("s_order_useCurrency", useCurrency);
        eventParams.putInt("cache_chapter_number", cacheChapterNumber);
        SensorsEventTracker.track("NewBuyCoinClick", eventParams);
    }

    /**
     * 记录购买金币相关的展示事件。
     *
     * @param book  书籍/章节相关对象，可为空
     * @param value 展示场景标识
     */
    public static void trackNewBuyCoinShow(BookData book, String value) {
        if (book == null) {
            return;
        }
        EventParams eventParams = buildBookParams(book);
        eventParams.putString("show_type", value);
        SensorsEventTracker.track("NewBuyCoinShow", eventParams);
    }

    /**
     * 记录书籍购买页曝光事件。
     *
     * @param book 书籍/章节相关对象，可为空
     */
    public static void trackBookBuyExposure(BookData book) {
        if (book == null) {
            return;
        }
        // Carries the same book fields as buildBookParams but omits is_first_recharge, so this
        // event never consults BuyBalanceHelper.
        SensorsEventTracker.track("BookBuyExposure", EventParams.create()
                .putString("book_id", book.bookId)
                .putString("book_name", book.bookTitle)
                .putBoolean("is_vip_book", book.monthlyBook)
                .putBoolean("is_finish_book", !book.serial)
                .putBoolean("is_freeread_book", book.allowFree)
                .putInt("chapter_order_num", book.currentChapterOrder));
    }

    /**
     * 构建通用的 EventParams，包含书籍基础信息，便于多个埋点事件复用。
     *
     * @param book 书籍/章节相关对象
     * @return 填充好的 {@link EventParams}
     */
    public static EventParams buildBookParams(BookData book) {
        // Has no null check, so callers must pass a non-null book. is_finish_book is the negation
        // of serial, so a serial book reports false. is_first_recharge is read from
        // BuyBalanceHelper at call time.
        return EventParams.create()
                .putString("book_id", book.bookId)
                .putString("book_name", book.bookTitle)
                .putBoolean("is_vip_book", book.monthlyBook)
                .putBoolean("is_finish_book", !book.serial)
                .putBoolean("is_freeread_book", book.allowFree)
                .putInt("chapter_order_num", book.currentChapterOrder)
                .putBoolean("is_first_recharge", BuyBalanceHelper.isFirstRecharge());
    }
}
