package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;

/**
 * The book city's search bar: shows the suggested search as its placeholder and opens the search
 * page when tapped.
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
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(v -> getContext().startActivity(SearchMainActivity.createDefaultIntent(getContext())));
    }

    public void setSearchText(String placeholder) {
        searchText.setHint(placeholder);
    }
}
