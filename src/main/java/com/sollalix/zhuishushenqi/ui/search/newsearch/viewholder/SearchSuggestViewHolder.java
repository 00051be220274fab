/*
 * Binds one auto-suggest row from the entity's keyword bean. The bean's tag chooses an icon and a
 * label, plus a gender label for categories, and any other tag hides the row. The click listener
 * switches on the same tag: authors and tags open their list screens with a fromSearch flag and
 * the current search word, then report the click with the entity's exposure position. Categories
 * are handed to SearchFragmentFactory. The search word is the result adapter's page tag, or an
 * empty string when no adapter is set.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchSuggestEntity;
import com.ixlefen.SearchFragmentFactory;
import com.ixlefen.SearchStats;
import com.zhuishushenqi.R;

public class SearchSuggestViewHolder extends SearchResultViewHolder<SearchSuggestEntity> {

    public ImageView tagIcon;
    public TextView titleView, tagView1, tagView2;

    public SearchSuggestViewHolder(View itemView) {
        super(itemView);
        tagIcon = itemView.findViewById(R.id.iv_left_tag);
        titleView = itemView.findViewById(R.id.tv_main_title);
        tagView1 = itemView.findViewById(R.id.tv_right_tag1);
        tagView2 = itemView.findViewById(R.id.tv_right_tag2);
    }

    @Override
    public void bind(final Context ctx, final SearchSuggestEntity entity, int position) {
        if (ctx == null) {
            return;
        }
        // entity must be non-null, because the bean is read from it directly.
        SearchAutoSuggestResult.KeywordsBean keywordsBean = entity.getKeywordsBean();
        // A null bean or tag hides the row. This check also protects the switch below, since
        // switching on a null String throws NullPointerException.
        if (keywordsBean == null || keywordsBean.getTag() == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Shown again explicitly because a recycled holder may have been hidden by an earlier
        // bind.
        itemView.setVisibility(View.VISIBLE);
        final String tag = keywordsBean.getTag();
        titleView.setText(keywordsBean.getText());
        switch (tag) {
            case "bookauthor":
                tagIcon.setImageResource(R.drawable.search_ic_suggest_author);
                tagView1.setText("作者");
                tagView2.setVisibility(View.GONE);

                break;
            case "tag":
                tagIcon.setImageResource(R.drawable.search_ic_suggest_tag);
                tagView1.setText("标签");
                tagView2.setVisibility(View.GONE);

                break;
            case "cat":
                tagIcon.setImageResource(R.drawable.search_ic_suggest_category);
                tagView1.setText("分类");
                // Only "male" or "female" shows the second label; any other value, including null,
                // hides it.
                String gender = keywordsBean.getGender();
                tagView2.setVisibility(View.VISIBLE);
                if ("male".equals(gender)) {
                    tagView2.setText("男频");

                } else if ("female".equals(gender)) {
                    tagView2.setText("女频");

                } else {
                    tagView2.setVisibility(View.GONE);

                }

                break;
            // An unknown tag hides the row, but the listener below is still attached and only
            // reports the click.
            default:
                itemView.setVisibility(View.GONE);
                break;
        }
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (tag) {
                    case "bookauthor":
                        Intent intentAuthor = AuthorBooksActivity.createIntent(ctx, keywordsBean.getText());
                        intentAuthor.putExtra("fromSearch", true);
                        // keywordOf reads the adapter's page tag at click time, so it uses the
                        // adapter attached at that moment rather than at bind time.
                        intentAuthor.putExtra("searchWord",keywordOf(SearchSuggestViewHolder.this));
                        ctx.startActivity(intentAuthor);
                        SearchStats.getInstance().reportAuthorSearch(entity.getSensorsExposurePosition(),keywordsBean.getText());
                        break;
                    case "tag":

                        Intent intent = BookTagListActivity.createIntent(ctx, keywordsBean.getText());
                        intent.putExtra("fromSearch", true);
                        intent.putExtra("searchWord",keywordOf(SearchSuggestViewHolder.this));
                        ctx.startActivity(intent);
                        SearchStats.getInstance().reportTagSearch(entity.getSensorsExposurePosition(),keywordsBean.getText());
                        break;
                    case "cat":
                        // Category clicks hand the bean and entity to the search tab factory. No extras are
                        // added here.
                        new SearchFragmentFactory().onKeywordClick(ctx, keywordsBean, entity);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final String getKeyword(){
        return getAdapter() != null ? getAdapter().getPageTag() : "";
    }

    public static String keywordOf(SearchSuggestViewHolder self){
        return  self.getKeyword();
    }
}
