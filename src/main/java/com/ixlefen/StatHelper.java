/*
 * Static helpers that send book exposure and click events to the shared exposure manager and map
 * category types to display labels.
 */
package com.ixlefen;

import android.content.Intent;

import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;

public class StatHelper {
    public static void reportExposure(String bookId, String sourceId, int position, String authorId, String algVer) {
        // The position is reported one-based, so index 0 is sent as 1.
        BookExposureBean exposureBean = new BookExposureBean("1006", authorId, bookId, sourceId, algVer, "0", position + 1);
        ExposureManager.getInstance().addExposure(exposureBean);
    }

    /**
     * Returns a fixed label for four known types. A null type or any other type gives null.
     */
    public static String toCategoryLabel(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "press":
                return "出版";
            case "picture":
                return "漫画";
            case "male":
                return "男生";
            case "female":
                return "女生";
        }
        return null;
    }

    public static void reportBookClick(Intent intent, CategoryDetailModel.BooksBean data, int pos, String from, String method) {
        // The label is "1" for configured books and "0" otherwise. The position is again sent
        // one-based.
        String label = data.isConfig() ? "1" : "0";
        ExposureManager.getInstance().reportClick(intent, from, "-1", method, "-1", (pos + 1) + "", "-1", label);
    }
}
