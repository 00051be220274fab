package com.ixlefen;

/**
 * The analytics events of the chapter comments (entry clicks, exposure, posting, deleting, praising,
 * time on the list), each with the book, the chapter index as given and where it happened.
 */
public class ChapterCommentNavigator {

    public static EventParams bookParams(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                         boolean isFinishBook) {
        return EventParams.create().putString("book_id", bookId).putString("book_name", bookTitle)
                .putInt("chapter_order_num", chapterIndex).putBoolean("is_vip_book", isVipBook)
                .putBoolean("is_finish_book", isFinishBook);
    }

    /** A post, delete or praise: its outcome, the reason of a failure, the action and its place. */
    public static void trackCommentAction(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                          boolean isFinishBook, boolean success, String failedReason,
                                          String action, String position) {
        Analytics.trackWithProperties("ChapterCommentAction",
                bookParams(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook).putBoolean("is_success", success)
                        .putString("failed_reason", failedReason).putString("action_type", action)
                        .putString("position_name", position));
    }

    public static void navigate(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                boolean isFinishBook, boolean success, String failedReason, String action,
                                String position) {
        trackCommentAction(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook, success, failedReason, action,
                position);
    }

    public static void trackPraise(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                   boolean isFinishBook, boolean praised, String failedReason, String action,
                                   String position) {
        trackCommentAction(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook, praised, failedReason, action,
                position);
    }

    public static void trackClick(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                  boolean isFinishBook, String page, String position) {
        Analytics.trackWithProperties("ChapterCommentClick",
                bookParams(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook).putString("page_name", page)
                        .putString("position_name", position));
    }

    public static void trackPageExposure(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                         boolean isFinishBook, String position) {
        Analytics.trackWithProperties("ChapterCommentExposure",
                bookParams(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook).putString("position_name", position));
    }

    public static void trackExposure(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                     boolean isFinishBook, String position) {
        trackPageExposure(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook, position);
    }

    /** Seconds spent on the comment list. */
    public static void trackStayTime(String bookId, String bookTitle, int chapterIndex, boolean isVipBook,
                                     boolean isFinishBook, long seconds, String position) {
        Analytics.trackWithProperties("ChapterCommentStayTime",
                bookParams(bookId, bookTitle, chapterIndex, isVipBook, isFinishBook).putLong("stay_time", seconds)
                        .putString("position_name", position));
    }
}
