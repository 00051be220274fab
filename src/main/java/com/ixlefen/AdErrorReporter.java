package com.ixlefen;

/**
 * Reports failures (ad, SDK, chapter and table-of-contents loads, attribution) as analytics
 * events, each with its scene and the failure's details.
 */
public class AdErrorReporter {

    private static void send(String scene, EventParams params) {
        SensorsEventTracker.track("AppError", params.put("error_scene", scene));
    }

    /** A scene's failure with the item it concerns and the reason. */
    public static void report(String scene, String itemId, String reason, String page) {
        send(scene, EventParams.create().put("item_id", itemId).put("error_reason", reason).put("page_name", page));
    }

    public static void reportAdError(String scene, String adPosition, String errorType, String code, String message, String extra) {
        send(scene, EventParams.create().put("ad_position", adPosition).put("error_type", errorType)
                .put("error_code", code).put("error_msg", message).put("extra", extra));
    }

    /** The error type of a server code: none is a network error, 200 a business error, else an http error. */
    public static String toErrorCode(String code) {
        if (code == null || code.isEmpty()) {
            return "网络错误";
        }
        return "200".equals(code) ? "业务错误" : "http错误";
    }

    public static void reportSdkError(String scene, String adId, String code, String message) {
        send(scene, EventParams.create().put("ad_id", adId).put("error_code", code).put("error_msg", message));
    }

    public static void reportRequestError(String scene, String url, String errorType, String code, String message, String extra) {
        send(scene, EventParams.create().put("url", url).put("error_type", errorType).put("error_code", code)
                .put("error_msg", message).put("extra", extra));
    }

    public static void reportChapterDownloadFailure(String code, String message, String bookId, String cbid, String ccid) {
        send("章节下载", EventParams.create().put("error_code", code).put("error_msg", message)
                .put("book_id", bookId).put("cbid", cbid).put("ccid", ccid));
    }

    public static void reportDownloadError(String bookId, String chapterIndex, String message) {
        send("章节缓存", EventParams.create().put("book_id", bookId).put("chapter_index", chapterIndex).put("error_msg", message));
    }

    public static void reportChapterLoadFailure(String scene, String url, String errorType, String code, String message,
                                                String bookId, int chapterNumber, String uniqueUrl, String baseUrl) {
        send(scene, EventParams.create().put("url", url).put("error_type", errorType).put("error_code", code)
                .put("error_msg", message).put("book_id", bookId).put("chapter_number", chapterNumber)
                .put("unique_url", uniqueUrl).put("base_url", baseUrl));
    }

    public static void reportTocError(String scene, String url, String errorType, String code, String message, String bookId) {
        send(scene, EventParams.create().put("url", url).put("error_type", errorType).put("error_code", code)
                .put("error_msg", message).put("book_id", bookId));
    }

    public static void reportEmptyToc(String scene, String bookId, String code, String message) {
        send(scene, EventParams.create().put("book_id", bookId).put("error_code", code).put("error_msg", message));
    }
}
