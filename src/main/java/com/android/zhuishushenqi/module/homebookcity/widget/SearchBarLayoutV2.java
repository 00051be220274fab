package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.zhuishushenqi.R;

/**
 * The book city's search bar: shows the suggested search (until one is set, a general one) as its
 * placeholder beside a search icon, and opens the search page when tapped.
 */
public class SearchBarLayoutV2 extends LinearLayout {
    public TextView searchText;

    public SearchBarLayoutV2(Context context) {
        this(context, null);
    }

    public SearchBarLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        searchText = new TextView(context);
        searchText.setSingleLine();
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        searchText.setHint("搜索书名、作者");
        searchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.booklist_icon_search, 0, 0, 0);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        searchText.setCompoundDrawablePadding(padding / 2);
        searchText.setPadding(padding, padding, padding, padding);
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(v -> getContext().startActivity(SearchMainActivity.createDefaultIntent(getContext())));
    }

    public void setSearchText(String placeholder) {
        searchText.setHint(placeholder);
    }
}
