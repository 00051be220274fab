/*
 * Shows the user-made book lists that recommend a given book. newInstance stores the book id in
 * the arguments. onViewCreated binds views, links the "more" label to RecommendBookListActivity
 * and starts loadRecommendUgcs. On success the load either shows the empty placeholder or adds one
 * row per list through addUgcItem, and on failure it shows the placeholder. Each row shows three
 * covers, a title, an author and count line and a description, and opens a web page for that list
 * when tapped. The lifecycle overrides forward events to the analytics tracking helper.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.ui.RecommendBookListActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

public class RelateUgcFragment extends Fragment {

    /**
     * Captured in onViewCreated. The load callback checks it to drop results once the host is
     * finishing, and addUgcItem inflates rows with it.
     */
    public Activity activity;
    public LinearLayout relateUgcRoot;
    public TextView moreBookListView;

    public LinearLayout ugcContainer;
    public RelativeLayout emptyView;

    /**
     * The id travels in the arguments bundle under "book_id", the key that onViewCreated and the
     * "more" click read back.
     */
    public static RelateUgcFragment newInstance(String bookId) {
        RelateUgcFragment fragment = new RelateUgcFragment();
        Bundle bundle = new Bundle();
        bundle.putString("book_id", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_relate_ugcs, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the load at the end of this method, because the callback and
        // addUgcItem both use activity.
        activity = getActivity();

        ugcContainer = view.findViewById(R.id.ugcs);
        relateUgcRoot = view.findViewById(R.id.relate_ugc_root);
        moreBookListView = view.findViewById(R.id.more_book_list);
        emptyView = view.findViewById(R.id.book_list_top_empty);

        moreBookListView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendBookListActivity.class);
                // The extra key is "bookId", not the "book_id" argument key.
                intent.putExtra("bookId", getArguments().getString("book_id"));
                getActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The load starts only after every view is bound, since both callbacks write to those
        // fields.
        loadRecommendUgcs(getArguments().getString("book_id"));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public final void loadRecommendUgcs(String bookId) {
        // The id and the value 2 are passed to the manager, and the result arrives later through
        // the callback.
        BookInfoConfigManager.getInstance().getRecommendUgc(bookId, 2, new ResponseCallback<RecommendUgcRoot>() {
            @Override
            public void onSuccess(RecommendUgcRoot result) {
                try {
                    // A result that arrives after the host activity is finishing or destroyed is
                    // ignored, so no views are touched.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // A null result, a null array and an empty array are all treated alike: with
                    // zero lists, the section and the "more" link are hidden and the placeholder
                    // is shown.
                    if (result == null || result.getBooklists() == null || result.getBooklists().length <= 0) {
                        relateUgcRoot.setVisibility(View.GONE);
                        moreBookListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        emptyView.setVisibility(View.GONE);
                        relateUgcRoot.setVisibility(View.VISIBLE);
                        moreBookListView.setVisibility(View.VISIBLE);
                        moreBookListView.setText("查看全部书单");
                    }

                    // Rows are appended to whatever the container already holds, in the order the
                    // array gives.
                    for (final RecommendUgcRoot.RecommendUGC ugc : result.getBooklists()) {
                        addUgcItem(ugc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // A failure produces the same layout as an empty result.
                relateUgcRoot.setVisibility(View.GONE);
                moreBookListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void addUgcItem(final RecommendUgcRoot.RecommendUGC ugc) {
        try {
            // The container is passed so the row gets its layout params, but it is attached only
            // at the end, once it is fully bound.
            View item = LayoutInflater.from(activity).inflate(R.layout.new_book_list_item_ugc_book, ugcContainer, false);
            RecommendUgcViewHolder holder = new RecommendUgcViewHolder(item);
            // Covers 0 to 2 are read by index, so a list with only two covers throws here, the
            // catch below skips that row, and later rows still get added.
            holder.leftCover.setImageUrl(ugc.getFullCovers().get(0), R.drawable.cover_default);
            holder.middleCover.setImageUrl(ugc.getFullCovers().get(1), R.drawable.cover_default);
            holder.rightCover.setImageUrl(ugc.getFullCovers().get(2), R.drawable.cover_default);
            holder.title.setText(ugc.getTitle());
            // For example, author "Lin", 12 books and 30 collectors gives "Lin  ·  12本  ·  收藏30".
            holder.messageCount.setText(String.format("%1$s  ·  %2$d本  ·  收藏%3$d", ugc.getAuthor(), ugc.getBookCount(), ugc.getCollectorCount()));
            holder.desc.setText(ugc.getDesc());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The id goes straight after AppConstants.bookListDetailUrl, then fixed parameters
                    // joined with "&".
                    Intent intent = IntentFactory.createHeartModeWebIntent(getActivity(),
                            "书单详情", AppConstants.bookListDetailUrl + ugc.getId() + "&posCode=1030&navigationPathPrefix=书籍详情页$_$包含本书的书单");
                    getActivity().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A row is added only if every binding step above succeeded.
            ugcContainer.addView(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a row's child views once, so addUgcItem can bind them by field.
     */
    public class RecommendUgcViewHolder {
        public CoverView leftCover;
        public CoverView middleCover;
        public CoverView rightCover;
        public TextView title;
        public TextView messageCount;
        public TextView desc;
        public View container;

        public RecommendUgcViewHolder(View item) {
            leftCover = item.findViewById(R.id.book_list_left_cover);
            middleCover = item.findViewById(R.id.book_list_middle_cover);
            rightCover = item.findViewById(R.id.book_list_right_cover);
            title = item.findViewById(R.id.title);
            messageCount = item.findViewById(R.id.message_count);
            desc = item.findViewById(R.id.desc);
            container = item.findViewById(R.id.container);
        }
    }
}
