/*
 * Footer view for a load-more list. It maps the adapter's load-more status onto three containers
 * in one layout and shows only the one that matches; all three are hidden in the default state.
 * Once loading has ended, it fills three links. When tags are set, the links show the first three
 * tag names and open a tag list. Otherwise they show fixed labels that open a ranking web page, a
 * book-help screen and a feedback web page.
 */
package com.ixlefen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sollalix.zhuishushenqi.model.category.CategoryTagsBean;
import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityTitledLoadMoreView extends LoadMoreView {
    public String title;
    /**
     * Optional tags. While null, convert falls back to the fixed links. The list is public and is
     * assigned only from outside this class. Each link reads it again when clicked, so replacing
     * the list changes what an already bound link opens.
     */
    public List<CategoryTagsBean.TagsBean> tags;
    /**
     * Picks which ranking URL the fixed first link opens: ranking2Url when true, rankingUrl
     * otherwise.
     */
    public boolean isMale;

    public BookCityTitledLoadMoreView(String title, boolean isMale) {
        this.title = title;
        this.isMale = isMale;
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_native_load_more_recycler_item;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.ll_loading_container;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.ll_load_retry_container;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.rl_load_complete_container;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Each known status shows at most one container: loading, fail or end. STATUS_DEFAULT
        // hides all three, and an unknown status leaves visibility as it was.
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_FAIL:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_END:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            case STATUS_DEFAULT:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            default:
                break;
        }
        // Links are filled only in the end state. In every other state the end container has just
        // been hidden.
        if (getLoadMoreStatus() != STATUS_END) {
            return;
        }

        TextView rankView = holder.getView(R.id.tv_load_more_complete_rank);
        TextView bookHelpView = holder.getView(R.id.tv_load_more_complete_bookhelp);
        TextView serviceView = holder.getView(R.id.tv_load_more_complete_kefu);

        // Indices 0, 1 and 2 are read, so a non-null list needs at least three tags. The click
        // handlers look the name up again at click time rather than reusing the text shown.
        if (tags != null) {
            rankView.setText(tags.get(0).getName());
            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BookTagListActivity.createIntent(v.getContext(), tags.get(0).getName());
                    v.getContext().startActivity(intent);
                }
            });

            bookHelpView.setText(tags.get(1).getName());
            bookHelpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BookTagListActivity.createIntent(v.getContext(), tags.get(1).getName());
                    v.getContext().startActivity(intent);
                }
            });

            serviceView.setText(tags.get(2).getName());
            serviceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BookTagListActivity.createIntent(v.getContext(), tags.get(2).getName());
                    v.getContext().startActivity(intent);
                }
            });
        }else {
            rankView.setText("HOT 排行榜");
            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both URLs get the same query suffix. For example, isMale true yields
                    // ranking2Url followed by "&posCode=B1&from=6".
                    String url = isMale ? AppConstants.ranking2Url + "&posCode=B1&from=6" :
                            AppConstants.rankingUrl + "&posCode=B1&from=6";
                    Intent intentRank = IntentFactory.createHeartModeWebIntent(rankView.getContext(), "排行榜", url);
                    rankView.getContext().startActivity(intentRank);
                }
            });

            bookHelpView.setText("书荒求助");
            bookHelpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bookhelpIntent = ZssqFindBookHelperActivity.createIntent(bookHelpView.getContext());
                    // Attaches three source strings to the intent before the activity is started.
                    PostSourceHelper.putPostSource(bookhelpIntent, "书城", "B1", "书城$_$加载更多完成");
                    bookHelpView.getContext().startActivity(bookhelpIntent);
                }
            });

            serviceView.setText("客服姐姐");
            serviceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The feedback URL is the FAQ base URL with a fixed node parameter appended.
                    Intent intent = IntentFactory.createHeartModeWebIntent(serviceView.getContext(), "意见反馈", AppConfig2.FAQ_URL + "&node=dcdf58af0c034152bf2fed2667a0e92c");
                    serviceView.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * setGone shows the view when visible is true and sets it GONE otherwise, so hidden containers
     * take no layout space.
     */
    public final void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    public final void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    public final void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        // An id of 0 means there is no end view, so the call is skipped. The override above
        // returns a real layout id.
        final int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setGone(loadEndViewId, visible);
        }
    }
}
