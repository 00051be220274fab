package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.zhuishushenqi.R;

/** The words suggested while a book name is typed, one a row. */
public class SearchPromptAdapter extends SingleLayoutAdapter<SuggestCompleteRoot.KeywordsBean> {

    public SearchPromptAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int[] getViewIds() {
        return new int[]{R.id.search_prompt_list_item};
    }

    @Override
    public void update(int position, SuggestCompleteRoot.KeywordsBean item) {
        setText(0, item.getText());
    }
}
