/*
 * Binds a list of unanswered book-help questions into RecyclerView rows of one registered item
 * type. For each row, convert skips other types and delegates to bindItem. bindItem caches an
 * exposure event, fills the title, description and tags, then calls bindAnswerViews for the read
 * count and two click handlers. Clicks open the search screen for a tag, the question detail or
 * the add-answer screen. A user who is not fully logged in is sent to login instead. Every handler
 * uses the activity taken from the fragment at construction, and the search and detail intents
 * also carry position and path from the tracking params.
 */
package com.sollalix.zhuishushenqi.community.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddAnswerActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpSearchActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.BookHelpBinder;
import com.ixlefen.BookHelpParams;
import com.ixlefen.ExposureTracker;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.List;

public class BookHelWaitAnswerAdapter extends BaseMultiItemQuickAdapter<NewBookHelpQuestionBean.QuestionsBean, BaseViewHolder> {
    public Activity mActivity;
    public BookHelpParams mTrackInfo;

    public BookHelWaitAnswerAdapter(List<NewBookHelpQuestionBean.QuestionsBean> list, Fragment fragment, BookHelpParams bookHelpParams) {
        super(list);
        // The activity is read from the fragment once, here. The exposure key and every click
        // handler use this stored value.
        this.mActivity = fragment.getActivity();
        this.mTrackInfo = bookHelpParams;
        // Only type 1 is registered, and convert ignores rows of any other type.
        addItemType(1, R.layout.my_bookhelp_wait_answer_item);
    }

    /**
     * Static accessors that let the anonymous tag listener reach the adapter's fields.
     */
    public static Activity getActivity(BookHelWaitAnswerAdapter adapter) {
        return adapter.mActivity;
    }

    public static BookHelpParams getTrackInfo(BookHelWaitAnswerAdapter adapter) {
        return adapter.mTrackInfo;
    }

    public final void bindItem(NewBookHelpQuestionBean.QuestionsBean questionsBean, BaseViewHolder baseViewHolder) {
        if (questionsBean != null) {
            // The exposure is cached under the activity's hashCode and the question id. The
            // reported position is 1-based, so layout position 0 is reported as 1.
            ExposureTracker.cacheExposure(this.mActivity.hashCode(), questionsBean.getId(), new SensorsBookExposureBean().fillCommunityBean("社区", "社区书荒问题列表item", Integer.valueOf(baseViewHolder.getLayoutPosition() + 1), questionsBean.getId()));
            TextView textView = (TextView) baseViewHolder.getView(R.id.title);
            BookHelpBinder.setTitleHighlight(questionsBean, textView);
            TextView textView2 = (TextView) baseViewHolder.getView(R.id.content);
            // TextUtils.isEmpty is true for both null and zero-length text. That branch changes
            // only visibility and leaves the previous row's text in the view.
            if (TextUtils.isEmpty(questionsBean.getDesc())) {
                textView2.setVisibility(8);
            } else {
                textView2.setVisibility(0);
                textView2.setText(questionsBean.getDesc());
            }
            // A tag tap opens the search screen with the tag's name, carrying the tracking
            // position and path.
            BookHelpBinder.showTags(false, this.mActivity, (LinearLayout) baseViewHolder.getView(R.id.ll_tags_container_empty), (LinearLayout) baseViewHolder.getView(R.id.book_info_tags_root_empty), questionsBean.getTagList(), new BookHelpBinder.TagClickListener() {
                @Override
                public void onTagClick(QuestionDetailBean.QuestionBean.TagListBean tagListBean) {
                    Intent intent = new Intent(BookHelWaitAnswerAdapter.getActivity(BookHelWaitAnswerAdapter.this), ZssqBookHelpSearchActivity.class);
                    PostSourceHelper.putPositionAndPath(intent, BookHelWaitAnswerAdapter.getTrackInfo(BookHelWaitAnswerAdapter.this).getPosition(), BookHelWaitAnswerAdapter.getTrackInfo(BookHelWaitAnswerAdapter.this).getPath());
                    intent.putExtra("tag", tagListBean.getName());
                    BookHelWaitAnswerAdapter.getActivity(BookHelWaitAnswerAdapter.this).startActivity(intent);
                }
            });
            Activity activity = this.mActivity;
            TextView textView3 = (TextView) baseViewHolder.getView(R.id.look_answers);
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.answer_view);
            View view = baseViewHolder.getView(R.id.item);
            // look_answers receives the read count, answer_view gets the answer handler, and the
            // item root gets the detail handler.
            bindAnswerViews(activity, questionsBean, textView3, linearLayout, (LinearLayout) view, this.mTrackInfo);
        }
    }

    /**
     * Here textView shows the read count, linearLayout2 (the row) opens the detail screen, and
     * linearLayout starts an answer. Listeners are replaced on every bind, so a recycled row
     * always acts on the question it currently shows.
     */
    public static void bindAnswerViews(Activity activity, NewBookHelpQuestionBean.QuestionsBean questionsBean, TextView textView, View linearLayout, View linearLayout2, BookHelpParams bookHelpParams) {
        if (questionsBean.getReadCount() > 0) {
            textView.setVisibility(0);
            // Only counts above zero are shown, formatted by formatWan with the reading label
            // appended. Zero or negative counts take the else branch.
            textView.setText(String.format("%s 阅读", NumberFormatUtil.formatWan(questionsBean.getReadCount())));
        } else {
            textView.setVisibility(8);
        }
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View clickedView) {
                Intent intent = new Intent(activity, ZssqBookHelpQuestionDetailActivity.class);
                intent.putExtra("questionId", questionsBean.getId());
                // The answer count is sent along with the id, so the detail screen gets both from
                // the intent.
                intent.putExtra("answerCount", questionsBean.getAnswerCount());
                PostSourceHelper.putPositionAndPath(intent, bookHelpParams.getPosition(), bookHelpParams.getPath());
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View clickedView) {
                // Answering requires a full login; otherwise open the login screen
                if (AccountManager.isLoggedIn() && !AccountUtils.isGuest()) {
                    Intent intent = new Intent(activity, ZssqBookHelpAddAnswerActivity.class);
                    intent.putExtra("questionId", questionsBean.getId());
                    intent.putExtra("question_title", questionsBean.getTitle());
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return;
                }
                // Guests fail the check above, so they reach this login path just like users who
                // are not logged in.
                activity.startActivity(ZssqLoginActivity.createIntent(activity));
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewBookHelpQuestionBean.QuestionsBean questionsBean) {
        // Rows of any type other than 1 are returned without binding.
        if (baseViewHolder.getItemViewType() != 1) {
            return;
        }
        // Binding errors are printed and swallowed so the rest of the list still renders. A failed
        // row may be left partly bound.
        try {
            bindItem(questionsBean, baseViewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
