/*
 * Binds each question tag to a chip-style TextView and keeps a caller-supplied set of selected tag
 * IDs in step with each tag's selected flag. The set changes only inside convert, so it covers
 * only tags that have been bound at least once.
 */
package com.android.zhuishushenqi.module.bookhelp.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

import java.util.List;
import java.util.Set;

public class QuestionTagsAdapter extends BaseQuickAdapter<QuestionTag.Tag, BaseViewHolder> {

    /**
     * This is the same set instance passed to the constructor, so the caller sees every add and
     * remove. A repeated add of the same ID has no effect on a Set.
     */
    public Set<String> selectedIds;

    public QuestionTagsAdapter(@Nullable List<QuestionTag.Tag> data, Set<String> ids) {
        super(R.layout.book_help_index_tags_item, data);
        this.selectedIds = ids;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionTag.Tag item) {
        TextView tv = helper.getView(R.id.tag_text);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
        int margin = DensityUtil2.dp2px(9.0F);
        // The first row gets a 15dp left inset while later rows start flush. Every row gets 9dp
        // top and right spacing.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.setMargins(DensityUtil2.dp2px(15.0F), margin, margin, 0);
        } else {
            layoutParams.setMargins(0, margin, margin, 0);
        }
        tv.setLayoutParams(layoutParams);
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.bg_book_help_tag_choose_selected);
            tv.setTextColor(Color.parseColor("#FFFFFF"));

            selectedIds.add(item.getId());
        } else {
            tv.setBackgroundResource(R.drawable.bg_book_help_tag_choose);
            tv.setTextColor(Color.parseColor("#879099"));

            selectedIds.remove(item.getId());
        }
        tv.setText(item.getName());

    }
}
