/*
 * Opens the search screen in mode 2 for a keyword set earlier through setKeyword, and searches for
 * the book title found between the first 《 and the last 》. An empty keyword does nothing. Any
 * exception while building or starting the intent is printed rather than thrown.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;

public class SearchBookTitleAction implements BookHelpCallback {
    public String keyword;

    @Override
    public void openBookInfo(Activity activity) {
        try {
            if(TextUtils.isEmpty(keyword)){
                return;
            }
            String str = extractBookTitle(keyword);
            Intent createIntentWithMode = SearchMainActivity.createIntentWithMode(activity, 2);
            createIntentWithMode.putExtra("isFromNormalPost", true);
            createIntentWithMode.putExtra("extra_search_source","searchFromBookHelp");
            createIntentWithMode.putExtra("keyword", str);
            activity.startActivity(createIntentWithMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyword(String str) {
        keyword = str;
    }

    public final String extractBookTitle(String str) {
        try {
            int indexOf = str.indexOf("《");
            int lastIndexOf = str.lastIndexOf("》");
            // For example, "a《b》c" gives "b". With no 《 mark, substring(0, -1) throws and the
            // whole string is returned; with only a 》, the text before it is returned.
            return str.substring(indexOf + 1, lastIndexOf);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
