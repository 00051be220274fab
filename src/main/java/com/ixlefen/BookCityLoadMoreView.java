/*
 * Renders the footer row of a load-more list from one layout, showing one of the loading, retry
 * and completed containers for the current load status, or none for the default status. Once
 * loading has ended, convert also wires the links in the completed container: a ranking web page
 * whose address depends on the flag given to the constructor, a find-book helper screen tagged
 * with a post source, and customer service. Each click is then reported to the Sensors analytics
 * helper.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class BookCityLoadMoreView extends LoadMoreView {
    /**
     * Read when a ranking link is clicked, not when it is bound, so changing it after convert
     * still affects the next click.
     */
    public boolean useAltRankUrl = false;
    public BookCityLoadMoreView(boolean useAltRankUrl) {
        this.useAltRankUrl = useAltRankUrl;
    }

    /**
     * Static accessor the ranking click listener uses to read the flag of the enclosing instance.
     */
    public static boolean isUseAltRankUrl(BookCityLoadMoreView view) {
        return view.useAltRankUrl;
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
    public void convert(BaseViewHolder base) {
        // The cases follow the library's load-more status codes, matching the notes below: 1 is
        // the default with everything hidden, 2 is loading, 3 is failed and 4 is ended, the
        // STATUS_END value tested after the switch. Any other value leaves visibility as it was.
        switch (this.getLoadMoreStatus()) {
            case 1:
                // 加载更多不可见
                this.visibleLoading(base, false);
                // 加载失败不可见
                this.visibleLoadFail(base, false);
                // 加载完成不可见
                this.visibleLoadEnd(base, false);
                break;
            case 2:
                // 加载更多可见
                this.visibleLoading(base, true);
                // 加载失败不可见
                this.visibleLoadFail(base, false);
                // 加载完成不可见
                this.visibleLoadEnd(base, false);
                break;
            case 3:
                // 加载更多不可见
                this.visibleLoading(base, false);
                // 加载失败可见
                this.visibleLoadFail(base, true);
                // 加载完成不可见
                this.visibleLoadEnd(base, false);
                break;
            case 4:
                // 加载更多不可见
                this.visibleLoading(base, false);
                // 加载失败不可见
                this.visibleLoadFail(base, false);
                // 加载完成可见
                this.visibleLoadEnd(base, true);
                break;
            default:
                break;
        }
        // Listeners are attached only in the end state, where the completed container holding
        // these links is shown. They are set again on each end-state bind, so a recycled holder
        // gets listeners for this instance.
        if (getLoadMoreStatus() != STATUS_END) {
            return;
        }
        final View rankView = base.getView(R.id.tv_load_more_complete_rank);
        // Each link is optional: when the layout has no such view, its listener is skipped.
        if (rankView != null) {
            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    String rankingUrl;
                    if (isUseAltRankUrl(BookCityLoadMoreView.this)) {
                        // Both addresses get the same query suffix, so only the base address
                        // differs between the two rankings. The page opens in a web screen titled
                        // with the ranking label.
                        rankingUrl = AppConstants.ranking2Url + "&posCode=B1&from=6";
                    } else {
                        rankingUrl = AppConstants.rankingUrl + "&posCode=B1&from=6";
                    }
                    Intent createHeartModeWebIntent = IntentFactory.createHeartModeWebIntent(rankView.getContext(), "排行榜", rankingUrl);
                    rankView.getContext().startActivity(createHeartModeWebIntent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        final View findBookHelpView = base.getView(R.id.tv_load_more_complete_bookhelp);
        if (findBookHelpView != null) {
            findBookHelpView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent createIntent = ZssqFindBookHelperActivity.createIntent(findBookHelpView.getContext());
                    // Tags the intent with the book-city page, position code B1 and the
                    // completed-footer path, the same position code the ranking link sends.
                    PostSourceHelper.putPostSource(createIntent, "书城", "B1", "书城$_$加载更多完成");
                    findBookHelpView.getContext().startActivity(createIntent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        final View customerServiceView = base.getView(R.id.tv_load_more_complete_kefu);
        if (customerServiceView != null) {
            customerServiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Opening customer service needs an Activity, so from any other kind of
                    // context the click opens nothing but is still tracked.
                    if (customerServiceView.getContext() instanceof Activity) {
                        CustomerServiceHelper.openCustomerService((Activity) customerServiceView.getContext(), "书城底部客服小姐姐");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public final void visibleLoading(BaseViewHolder base, boolean visible) {
        // As the notes in convert state, passing true here makes the container visible and false
        // hides it with GONE, so the parameter reads as visibility despite the method name.
        base.setGone(getLoadingViewId(), visible);
    }

    public final void visibleLoadFail(BaseViewHolder base, boolean visible) {
        base.setGone(getLoadFailViewId(), visible);
    }

    public final void visibleLoadEnd(BaseViewHolder base, boolean visible) {
        // A zero id stands for "no end view", so in that case nothing is toggled.
        final int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            base.setGone(loadEndViewId, visible);
        }
    }
}
