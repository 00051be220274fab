/*
 * List-row adapter for search hot words. It binds four views in the order rank, word, rising
 * count, new badge, and update's indices 0 to 3 follow that order.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.zhuishushenqi.R;

public class SearchHotWordItem extends SingleLayoutAdapter<SearchHotWordsResult.SearchHotWordsBean> {
    public SearchHotWordItem(LayoutInflater layoutInflater) {
        super(layoutInflater, R.layout.list_item_search_hot_words);
    }

    @Override
    public int[] getViewIds() {
        return new int[]{R.id.tv_search_number, R.id.tv_search_key_word, R.id.tv_search_up, R.id.tv_search_new};
    }

    @Override
    public void update(int i, SearchHotWordsResult.SearchHotWordsBean searchHotWordsBean) {
        try {
            // The rank shown is one-based, so position 0 shows "1".
            getViewAs(0, TextView.class).setText("" + (i + 1));
            getViewAs(1, TextView.class).setText(searchHotWordsBean.getWord());
            // Positions 0, 1 and 2 get a fake-bold rank number; other positions are not changed
            // here.
            if (i == 0) {
                getViewAs(0, TextView.class).getPaint().setFakeBoldText(true);
            } else if (i == 1) {
                getViewAs(0, TextView.class).getPaint().setFakeBoldText(true);
            } else if (i == 2) {
                getViewAs(0, TextView.class).getPaint().setFakeBoldText(true);
            }
            // The new badge takes priority: isNew 1 shows the badge and hides the rising count
            // even when soaring is positive. Otherwise a positive soaring value is shown as text,
            // and zero or less hides both.
            if (1 == searchHotWordsBean.getIsNew()) {
                getViewAs(3, ImageView.class).setVisibility(View.VISIBLE);
                getViewAs(2, TextView.class).setVisibility(View.GONE);
            } else if (searchHotWordsBean.getSoaring() > 0) {
                getViewAs(2, TextView.class).setVisibility(View.VISIBLE);
                getViewAs(3, ImageView.class).setVisibility(View.GONE);
                getViewAs(2, TextView.class).setText("" + searchHotWordsBean.getSoaring());
            } else {
                getViewAs(3, ImageView.class).setVisibility(View.GONE);
                getViewAs(2, TextView.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, such as a null bean, is printed and the row keeps whatever was set
            // before it.
            e.printStackTrace();
        }
    }
}
