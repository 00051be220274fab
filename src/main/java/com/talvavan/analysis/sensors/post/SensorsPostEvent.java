/*
 * Reports community comment and post submissions to SensorsEventTracker. Each report method blanks
 * the failure reason and code on success and picks the book fields it has, or null. It then hands
 * all twelve values to trackEvent, which builds one EventParams and sends it as
 * CommunityWriteComment or CommunityWritePost by event type. reportCommentWithPost reads its book
 * fields from the post's PostBook instead of taking them as arguments.
 */
package com.talvavan.analysis.sensors.post;

import com.sollalix.zhuishushenqi.model.Post;
import com.sollalix.zhuishushenqi.model.PostBook;
import com.ixlefen.EventParams;
import com.ixlefen.SensorsEventTracker;

/**
 * Sensors数据收集 社区发布帖子/评论事件
 */

public class SensorsPostEvent {
    /**
     * Reports a comment with no book, so the six book fields go as null. is_success must not be
     * null, because the negation below unboxes it and would throw NullPointerException.
     */
    public static void reportCommentEvent (String review_type, String community_id,
        Boolean is_success, String failed_reason, String failed_code) {
        // Failure details default to empty strings and are passed on only when is_success is
        // false. For example, a success call with reason "timeout" still sends failed_reason as
        // "".
        String failed_reason_param = "";
        String failed_code_param = "";
        if (!is_success) {
            failed_reason_param = failed_reason;
            failed_code_param = failed_code;
        }

        //社区评论埋点
        trackEvent(EventType.ADD_COMMENT_EVENT,
            review_type,
            community_id,
            null, null, null, null , null, null,
            is_success, failed_reason_param,failed_code_param);
    }
    /**
     * Like reportCommentEvent, but passes the caller's book id, name, chapter number and three
     * flags through unchanged.
     */
    public static void reportCommentWithBook (String review_type, String community_id,
        String book_id, String book_name, Integer chapter_order_num,
        Boolean is_vip_book, Boolean is_finish_book, Boolean is_freeread_book,
        Boolean is_success, String failed_reason, String failed_code) {
        String failed_reason_param = "";
        String failed_code_param = "";
        if (!is_success) {
            failed_reason_param = failed_reason;
            failed_code_param = failed_code;
        }

        //社区评论埋点
        trackEvent(EventType.ADD_COMMENT_EVENT,
            review_type,
            community_id,
            book_id, book_name, chapter_order_num,
            is_vip_book, is_finish_book, is_freeread_book,
            is_success, failed_reason_param,failed_code_param);
    }

    /**
     * Reports a comment tied to a post; book fields are filled only when both the post and its
     * book are present.
     */
    public static void reportCommentWithPost (String review_type, String community_id, Post post,
        Boolean is_success, String failed_reason, String failed_code) {
        String failed_reason_param = "";
        String failed_code_param = "";
        if (!is_success) {
            failed_reason_param = failed_reason;
            failed_code_param = failed_code;
        }

        //社区评论埋点
        if (post != null && post.getBook() != null) {
            // Maps the post's book fields: isAllowMonthly becomes is_vip_book, the negation of
            // isSerial becomes is_finish_book, and isAllowFree becomes is_freeread_book.
            // chapter_order_num is always null here.
            PostBook book = post.getBook();
            trackEvent(EventType.ADD_COMMENT_EVENT,
                review_type,
                community_id ,
                book.get_id(),
                book.getTitle(),
                null,
                book.isAllowMonthly(),
                !book.isSerial(),
                book.isAllowFree(), is_success, failed_reason_param,failed_code_param);
        } else {
            // With no post or no book, the event is still sent, with all six book fields null.
            trackEvent(EventType.ADD_COMMENT_EVENT,
                review_type,
                community_id ,
                null,
                null,
                null,
                null,
                null,
                null, is_success, failed_reason_param,failed_code_param);
        }
    }
    /**
     * Post counterpart of reportCommentEvent, sent with ADD_POST_EVENT and null book fields.
     */
    public static void reportPostEvent (String review_type, String community_id,
        Boolean is_success, String failed_reason, String failed_code) {
        String failed_reason_param = "";
        String failed_code_param = "";
        if (!is_success) {
            failed_reason_param = failed_reason;
            failed_code_param = failed_code;
        }

        //发布帖子埋点
        trackEvent(EventType.ADD_POST_EVENT,
            review_type,
            community_id,
            null, null, null, null , null, null,
            is_success, failed_reason_param, failed_code_param);
    }
    /**
     * Post counterpart of reportCommentWithBook, passing the book fields through unchanged.
     */
    public static void reportPostWithBook (String review_type, String community_id,
        String book_id, String book_name, Integer chapter_order_num,
        Boolean is_vip_book, Boolean is_finish_book, Boolean is_freeread_book,
        Boolean is_success, String failed_reason, String failed_code) {
        String failed_reason_param = "";
        String failed_code_param = "";
        if (!is_success) {
            failed_reason_param = failed_reason;
            failed_code_param = failed_code;
        }

        //发布帖子埋点
        trackEvent(EventType.ADD_POST_EVENT,
            review_type,
            community_id,
            book_id, book_name, chapter_order_num,
            is_vip_book, is_finish_book, is_freeread_book,
            is_success, failed_reason_param,failed_code_param);
    }

    /**
     * Puts every argument into the params under its own key, whatever the event type, and uses the
     * type only to choose the event name. A null eventType builds the params but tracks nothing.
     */
    public static void trackEvent(EventType eventType,
                                   String review_type,
                                  String community_id,
                                  String book_id,
                                  String book_name,
                                  Integer chapter_order_num,
                                  Boolean is_vip_book,
                                  Boolean is_finish_book,
                                  Boolean is_freeread_book,
                                  Boolean is_success,
                                  String failed_reason,
                                  String failed_code) {
        //社区评论/发布帖子 公共参数模板
        EventParams eventParams = EventParams.create();
        eventParams.putString("review_type", review_type)
            .putString("community_id", community_id)
            .putString("book_id", book_id)
            .putString("book_name", book_name);
        eventParams.putInteger("chapter_order_num", chapter_order_num);
        eventParams.putBoolean("is_vip_book", is_vip_book)
            .putBoolean("is_finish_book", is_finish_book)
            .putBoolean("is_freeread_book", is_freeread_book)
            .putBoolean("is_success", is_success)
            .putString("failed_reason", failed_reason)
            .putString("failed_code", failed_code);
        // The return stops a comment event from reaching the post check, so a non-null type leads
        // to exactly one track call.
        if (eventType == EventType.ADD_COMMENT_EVENT) {
            SensorsEventTracker.track("CommunityWriteComment", eventParams);
            return;
        }

        if (eventType == EventType.ADD_POST_EVENT) {
            SensorsEventTracker.track("CommunityWritePost", eventParams);
        }

    }

    /**
     * Chooses the tracked event name in trackEvent: ADD_COMMENT_EVENT maps to
     * CommunityWriteComment and ADD_POST_EVENT maps to CommunityWritePost.
     */
    public enum EventType{
        //添加评论事件
        ADD_COMMENT_EVENT,
        //添加帖子事件
        ADD_POST_EVENT
    }

}
