package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;

/** Reports the books of a category list shown and opened, by tag or by module. */
public final class CategoryBookTracker {

    public static void trackTagExposure(Context context, boolean ranked, String tagName, int index,
            CategoryDetailModel.BooksBean book, SensorsBookExtraBean extra) {
        Analytics.logEvent("CategoryBookExposure", params(ranked, null, tagName, index, book.get_id()));
    }

    public static void trackModuleExposure(Context context, boolean ranked, String moduleName, String tagName, int index,
            CategoryDetailModel.BooksBean book, SensorsBookExtraBean extra) {
        Analytics.logEvent("CategoryBookExposure", params(ranked, moduleName, tagName, index, book.get_id()));
    }

    public static void trackTagClick(boolean ranked, String tagName, int position, String bookId, SensorsBookExtraBean extra) {
        Analytics.logEvent("CategoryBookClick", params(ranked, null, tagName, position, bookId));
    }

    public static void trackModuleClick(boolean ranked, String moduleName, String tagName, int position, String bookId,
            SensorsBookExtraBean extra) {
        Analytics.logEvent("CategoryBookClick", params(ranked, moduleName, tagName, position, bookId));
    }

    private static EventParams params(boolean ranked, String moduleName, String tagName, int position, String bookId) {
        return EventParams.create()
                .putBoolean("is_ranked", ranked)
                .putString("module_name", moduleName)
                .putString("tag_name", tagName)
                .putInteger("position", position + 1)
                .putString("book_id", bookId);
    }
}
