/*
 * Sends search analytics events through Analytics.track. trackSearchShow maps a source code to a
 * label. The click variants take a caller-owned EventParams that may be reused across clicks. They
 * strip keys left over from earlier clicks, write the id under the key for the result type, and
 * then add the shared fields before tracking.
 */
package com.ixlefen;

import android.text.TextUtils;

public class SearchTracker {

    public static void trackSearchShow(String searchSource) {
        // Null or empty sources are reported with the label "其他" and skip the switch.
        if (TextUtils.isEmpty(searchSource)) {
            Analytics.track("SearchShow", EventParams.create().putString("search_source", "其他"));
            return;
        }

        String source;
        // Each known source code maps to a Chinese page label; for example, "searchFromShelf"
        // becomes "书架". Any other code falls to the default label.
        switch (searchSource) {
            case "searchFromShelf":
                source = "书架";
                break;
            case "searchFromBookCity":
                source = "书城";
                break;
            case "searchFromBookHelp":
                source = "社区";
                break;
            case "searchFromFind":
                source = "发现";
                break;
            default:
                source = "其它";
                break;
        }
        Analytics.track("SearchShow", EventParams.create().putString("search_source", source));
    }

    public static void trackSearchInput(EventParams eventBuilder) {
        Analytics.track("SearchInput", eventBuilder);
    }

    public static void trackTopicJump(EventParams eventBuilder) {
        Analytics.track("SearchTopicJump", eventBuilder);
    }

    public static void trackSearchResult(EventParams eventBuilder) {
        Analytics.track("SearchResult", eventBuilder);
    }

    public static void trackSearchResultClick(String id, String name, int position, String resultType, EventParams eventBuilder) {
        if (eventBuilder == null) {
            return;
        }
        // Passes empty author, tag and category names, so those values come only from the detailed
        // variant's own handling.
        trackSearchResultClickDetailed(id, name, position, resultType, "", "", "", eventBuilder);
    }

    public static void trackSearchResultClickDetailed(String id, String name, int position, String resultType, String authorName, String typeName, String minorName, EventParams eventBuilder) {
        if (eventBuilder == null) {
            return;
        }
        // When the id is empty, the id key for the given result type is removed so a stale id from
        // an earlier click is not sent.
        if (TextUtils.isEmpty(id)) {
            if ("书籍".equals(resultType)) {
                eventBuilder.remove("book_id");
            }
            else if ("书荒".equals(resultType)) {
                eventBuilder.remove("shortage_id");
            }
            else if ("社区".equals(resultType)) {
                eventBuilder.remove("topic_id");
            }
            else if ("书单".equals(resultType)) {
                eventBuilder.remove("booklist_id");
            }
            else if ("书荒回答".equals(resultType)) {
                eventBuilder.remove("shortage_answer_id");
            }
        }
        if (TextUtils.isEmpty(name)) {
            eventBuilder.remove("book_name");
        }
        if (TextUtils.isEmpty(authorName)) {
            eventBuilder.remove("author_name");
        }
        if (TextUtils.isEmpty(typeName)) {
            eventBuilder.remove("tag_name");
        }
        if (TextUtils.isEmpty(minorName)) {
            eventBuilder.remove("category_name");
        }
        // For the five recognized types, the id goes under the matching key and the other four id
        // keys are removed. For example, "书单" with id "42" leaves only booklist_id=42. An
        // unrecognized type writes no id key and removes none here.
        if ("书籍".equals(resultType)) {
            eventBuilder.putString("book_id", id);
            eventBuilder.remove("shortage_id");
            eventBuilder.remove("topic_id");
            eventBuilder.remove("booklist_id");
            eventBuilder.remove("shortage_answer_id");
        }
        else if ("书荒".equals(resultType)) {
            eventBuilder.putString("shortage_id", id);
            eventBuilder.remove("book_id");
            eventBuilder.remove("topic_id");
            eventBuilder.remove("booklist_id");
            eventBuilder.remove("shortage_answer_id");
        }
        else if ("社区".equals(resultType)) {
            eventBuilder.putString("topic_id", id);
            eventBuilder.remove("booklist_id");
            eventBuilder.remove("shortage_answer_id");
            eventBuilder.remove("book_id");
            eventBuilder.remove("shortage_id");
        }
        else if ("书单".equals(resultType)) {
            eventBuilder.putString("booklist_id", id);
            eventBuilder.remove("book_id");
            eventBuilder.remove("shortage_id");
            eventBuilder.remove("topic_id");
            eventBuilder.remove("shortage_answer_id");
        }
        else if ("书荒回答".equals(resultType)) {
            eventBuilder.putString("shortage_answer_id", id);
            eventBuilder.remove("booklist_id");
            eventBuilder.remove("book_id");
            eventBuilder.remove("shortage_id");
            eventBuilder.remove("topic_id");
        }

        // These fields are written for every click regardless of type. The position is stored as a
        // number, and the result type is stored under search_res_type.
        eventBuilder.putString("book_name", name);
        eventBuilder.putNumber("position_index", position);
        eventBuilder.putString("search_res_type", resultType);
        eventBuilder.putString("author_name", authorName);
        eventBuilder.putString("tag_name", typeName);
        eventBuilder.putString("category_name", minorName);
        Analytics.track("SearchResultClick", eventBuilder);
    }

}
