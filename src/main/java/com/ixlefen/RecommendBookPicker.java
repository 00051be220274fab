/*
 * Picks one book from a recommendation list, preferring the first one not yet shown today, and
 * keeps the shown ids in a serialized list file. The day is tracked in session preferences.
 * isShownToday stores today's date as a side effect, so the first check on a new day returns
 * false, getShownIds clears the file, and later checks return true. Once every entry has been
 * shown, the file is cleared and a new round starts from the first entry.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选取和展示推荐日志记录
 */
public class RecommendBookPicker {

    /**
     * 优先获得上次未展示推荐，如果已全部展示，则弹出队列最上面一个
     * @param top
     */
    public static BookShelfEmptyRecommendBean pickTopRecommend(List<BookShelfEmptyRecommendBean> top) {

        List<String> ids = getShownIds();

        BookShelfEmptyRecommendBean selected;

        if (CollectionUtils.isEmpty(ids)) {

            // The list must be non-empty with a non-null first entry, or get(0) or get_id throws.
            selected = top.get(0);

            markShown(selected.get_id());

            return selected;

        } else {

            BookShelfEmptyRecommendBean candidate = null;
            // With top A, B, C and A already shown, B is returned; with all three shown, the file
            // is deleted and A is returned.
            for (BookShelfEmptyRecommendBean r : top) {
                if (r != null) {
                    if (!ids.contains(r.get_id())) {
                        candidate = r;
                        break;
                    }
                }
            }

            if (candidate == null) {

                // 全部展示完了，开始新一轮，弹出排行第1个
                StorageUtils.deleteFileIn("/MineNoShenQiAdFree/Shelf/TopRecommend",
                        "bookshelf_top_recommend_showed.txt");

                candidate = top.get(0);
            }

            markShown(candidate.get_id());

            return candidate;
        }
    }

    public static List<String> getShownIds() {

        if (!isShownToday()) {
            StorageUtils.deleteFileIn("/MineNoShenQiAdFree/Shelf/TopRecommend",
                    "bookshelf_top_recommend_showed.txt");

            return null;
        }

        List<String> ids =(List<String>) StorageUtils.readSerializedObject("/MineNoShenQiAdFree/Shelf/TopRecommend",
                "bookshelf_top_recommend_showed.txt");

        return ids;
    }

    public static boolean isShownToday() {
        String today = String.valueOf(DateTimeUtil.getTodayInt());

        PreferenceManager2 prefs = PreferenceManager2.getSessionPrefs();

        String filterDate = prefs.getString("sp_book_shelf_top_recommend_book_showed_filter_date", null);

        if (TextUtils.equals(today, filterDate)) {
            return true;
        } else {
            prefs.putString("sp_book_shelf_top_recommend_book_showed_filter_date", today);
            return false;
        }
    }

    public static void markShown(String id) {

        if (TextUtils.isEmpty(id)) {
            return;
        }

        // Calls getShownIds again, which on the same day reads the saved list; a null result
        // starts a new list.
        List<String> ids = getShownIds();
        if (ids == null) {
            ids = new ArrayList<>();
        }

        ids.add(id);

        StorageUtils.writeSerializedObject(ids, "/MineNoShenQiAdFree/Shelf/TopRecommend",
                "bookshelf_top_recommend_showed.txt");
    }

}
