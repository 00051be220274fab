/*
 * Binds each tag string to a tag label. Each label gets a background, a 28 dp minimum height and
 * margins that set the spacing between tags.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

import java.util.List;

public class BookInfoTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public BookInfoTagsAdapter(@Nullable List<String> data) {
		super(R.layout.book_help_index_tags_item, data);
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		TextView tagview = helper.getView(R.id.tag_text);
		tagview.setBackgroundResource(R.drawable.bg_book_info_tags);
		tagview.setMinHeight(DensityUtil2.dp(28.0F));
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagview.getLayoutParams();
		int space = DensityUtil2.dp(9.0F);
		// Only the item at position 0 gets a 15 dp leading margin. Every item gets 9 dp above it
		// and 9 dp after it.
		if (helper.getAdapterPosition() == 0){
			params.setMargins(DensityUtil2.dp(15.0F), space, space, 0);
		} else {
			params.setMargins(0, space, space, 0);
		}
		tagview.setText(item);
	}

	@Nullable @Override public String getItem(int position) {
		return super.getItem(position);
	}
}
