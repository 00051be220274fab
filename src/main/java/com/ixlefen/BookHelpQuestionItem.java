/*
 * Binds each question row of a list from a QuestionsBean: the title with marked words, coloured
 * tag chips, the best answer with its upvote box, the follow box with its count, and the read and
 * answer counts. Views are reached by their index in getViewIds, through setText, setVisible and
 * findView. Upvote, follow and unfollow taps change the row at once, then start PraiseTask,
 * FollowTask or CancelAttentionTask with the item id and the current account's token. Other taps
 * open the search, answer, question or login screens, and most of them carry referrerPage and
 * trackingSource as extras.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.newbookhelp.AddAnswerActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpFirstPageActivity2;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpQuestionDetailActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpSearchActivity;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.io.IOException;
import java.util.List;

public class BookHelpQuestionItem extends SingleLayoutAdapter<NewBookHelpQuestionBean.QuestionsBean> {
    /**
     * 上下文对象
     */
    public Context context;

    public int listType;

    /**
     * Used only by the whole-row tap, which opens the question detail with startActivityForResult
     * so the result returns to this activity rather than to context.
     */
    public Activity activity;

    /**
     * When set and its getUserVisibleHint is false, answer text is bound without exposure caching
     * or tracking arguments; when null, rows are bound as if visible.
     */
    public Fragment parentFragment;

    /**
     * When null, answer links get the fixed community list path; otherwise this value is placed
     * before the answer id, and it also goes into each opened screen's extras.
     */
    public String trackingSource;
    /**
     * Passed with trackingSource to PostSourceHelper.putPositionAndPath on each screen opened from
     * a row, and to answer links when trackingSource is set.
     */
    public String referrerPage;
    /**
     * Forwarded unchanged to each tracked setLinkifyText call.
     */
    public String sourceLabel;
    /**
     * Fallback words to mark in titles; see bindTitleHighlight.
     */
    public String keyword;


    /**
     * Every row uses the newbookhelp_item layout, and context comes from the inflater, so intents
     * and toasts go through the inflater's context.
     */
    public BookHelpQuestionItem(LayoutInflater layoutInflater, int listType, Activity activity) {
        super(layoutInflater, R.layout.newbookhelp_item);
        this.context = layoutInflater.getContext();
        this.listType = listType;
        this.activity = activity;
    }

    /**
     * The position of each id in this array is the index passed to setText, setVisible and findView.
     */
    @Override
    public int[] getViewIds() {
        return new int[]{R.id.title, R.id.author, R.id.content, R.id.prise, R.id.prise_count, R.id.prise_view,
                R.id.answer, R.id.answer_count, R.id.answer_view, R.id.attention, R.id.attention_count,
                R.id.other_answers, R.id.attention_view, R.id.item, R.id.content2, R.id.ll_tags_container_empty, R.id.book_info_tags_root_empty,R.id.look_answers};
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    /**
     * Read on each update, so a fragment set later takes effect from the next rebind.
     */
    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * 绑定问题中的关键字段
     */
    public final void bindTitleHighlight(NewBookHelpQuestionBean.QuestionsBean question) {
        try {
            // Server-marked title words come first; a missing highlight object gives null.
            String[] titleHighlight = question.getHighlight() == null ? null : question.getHighlight().getTitle();
            // The adapter keyword fills in only when the server marks no words: with keyword
            // "magic" and no server words, the array becomes {"magic"}.
            if ((titleHighlight == null || titleHighlight.length == 0) && keyword != null && !keyword.isEmpty()) {
                titleHighlight = new String[]{keyword};
            }
            // With neither source, the plain title that update set earlier stays.
            if (titleHighlight != null && titleHighlight.length > 0) {
                setText(0, AccountManager.highlightTitle(question.getTitle(), titleHighlight));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as setQuestions; both hand the list to setData.
     */
    public void setItems(List<NewBookHelpQuestionBean.QuestionsBean> questions) {
        setData(questions);
    }

    public void setQuestions(List<NewBookHelpQuestionBean.QuestionsBean> questions) {
        setData(questions);
    }

    /** The searched words, highlighted in the titles where the server marks none. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds the shown rows so their titles pick up the new words.
        notifyDataSetChanged();
    }

    public void setReferrerPage(String referrerPage) {
        this.referrerPage = referrerPage;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    /**
     * Fills the chip area at index 16 with one tappable chip per tag. setVisible(15, ...) gets
     * true for a null or empty list, which returns before index 16 is touched, and false
     * otherwise.
     */
    public final void bindTags(List<QuestionDetailBean.QuestionBean.TagListBean> tagListBean) {
        if (tagListBean == null || tagListBean.size() == 0) {
            setVisible(15, true);
            return;
        } else {
            setVisible(15, false);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        setVisible(16, false);
        int count = tagListBean.size();
        // 5 dp converted to pixels. Each tag below wraps its own content.
        int size = DensityUtil2.dipToPx(context, 5.0f);
        int index = 0;
        View view = findView(16, View.class);
        TagsLayout tagsLayout = view.findViewById(R.id.tags_layout_empty);
        int[] tagDrawableId;
        // The night-theme preference, read as false when absent, picks the dark chip backgrounds.
        if (SharedPreferencesUtil.getBoolean2(context, "customer_night_theme", false)) {
            tagDrawableId = new int[]{
                    R.drawable.bg_book_info_tag1_dark,
                    R.drawable.bg_book_info_tag2_dark,
                    R.drawable.bg_book_info_tag3_dark,
                    R.drawable.bg_book_info_tag4_dark,
                    R.drawable.bg_book_info_tag5_dark,
                    R.drawable.bg_book_info_tag6_dark,
                    R.drawable.bg_book_info_tag1_dark
            };
        } else {
            tagDrawableId = new int[]{
                    R.drawable.bg_book_info_tag1,
                    R.drawable.bg_book_info_tag2,
                    R.drawable.bg_book_info_tag3,
                    R.drawable.bg_book_info_tag4,
                    R.drawable.bg_book_info_tag5,
                    R.drawable.bg_book_info_tag6,
                    R.drawable.bg_book_info_tag1,
            };
        }
        // Removes chips left from an earlier bind, so each call shows only this list's tags.
        tagsLayout.removeAllViews();
        int theme = 0;
        while (index < count) {
            View tagView = layoutInflater.inflate(R.layout.book_info_tags_item, tagsLayout, false);
            TextView textView = tagView.findViewById(R.id.tag_text);
            // Every chip uses white text; only the background varies with position and theme.
            textView.setTextColor(Color.parseColor("#ffffff"));
            final QuestionDetailBean.QuestionBean.TagListBean tag = tagListBean.get(index);
            textView.setText(tag.getName());
            // theme cycles through the seven backgrounds. With 9 tags, the chips use entries 0 to
            // 6 and then 0 and 1; entries 0 and 6 are the same drawable.
            if (theme >= tagDrawableId.length) {
                theme = 0;
            }
            textView.setBackgroundResource(tagDrawableId[theme]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // While the first-page activity reports userTouching, the tap is only tracked
                    // and no screen opens; the answer text and the whole row use the same guard.
                    if (context instanceof NewBookHelpFirstPageActivity2 && ((NewBookHelpFirstPageActivity2) context).userTouching) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, NewBookHelpSearchActivity.class);
                    PostSourceHelper.putPositionAndPath(intent, referrerPage, trackingSource);
                    // The search screen receives the tag name under the "tag" extra.
                    intent.putExtra("tag", tag.getName());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tagsLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            index++;
            theme++;
        }
    }

    /**
     * The whole body runs in one try, so an exception partway through leaves the row partly bound
     * and is only printed.
     */
    @Override
    public void update(final int position, final NewBookHelpQuestionBean.QuestionsBean question) {

        try {
            String title = question.getTitle();
            // A null title returns before any view is set.
            if (title == null) {
                return;
            }
            // The plain title is set first; bindTitleHighlight then replaces it only when it has
            // words to mark.
            setText(0, title);
            bindTags(question.getTagList());
            final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean answer = question.getBestAnswer();
            // Index 11 is other_answers in getViewIds and shows the answer count; index 17, read
            // just below, is look_answers and shows the read count.
            TextView answerCount = findView(11, TextView.class);
            bindTitleHighlight(question);
            TextView readCount = findView(17, TextView.class);
            // The two branches give indexes 1, 2, 5 and 8 opposite setVisible values. Index 8 and
            // the answer count are set again after the follow box from getAnswerCount, which
            // decides their final state.
            if (answer != null) {
                setVisible(1, false);
                setVisible(2, false);
                setVisible(5, false);
                setVisible(8, true);
                // When the best answer has no author, nothing else of the answer is bound.
                if (answer.getAuthor() != null) {
                    // a failure while binding the answer still lets the follow section below be bound
                    try {
                        setText(1, answer.getAuthor().getNickname() + " 回答了问题");
                        // Content with whitespace removed feeds both index 2 and index 14.
                        String content = NumberFormatUtil.removeWhitespaceRegex(answer.getContent());
                        LinkifyTextView textView2 = findView(2, LinkifyTextView.class);
                        if (question.getAuthor() != null) {
                            // Both user ids are passed to the text view only when the question has
                            // an author.
                            textView2.setQuestionUserAndAnswerUser(question.getAuthor().get_id(), answer.getAuthor().get_id());
                        }
                        // A parent fragment that the user cannot see gets plain linkified text
                        // with no exposure record.
                        if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                            textView2.setLinkifyText(content, false, false);
                        } else {
                            // Exposure is cached under the context's hash and the answer id, with
                            // a one-based position: row 0 is reported as 1.
                            ExposureTracker.cacheExposure(context.hashCode(), answer.getId(), new SensorsBookExposureBean()
                                    .fillCommunityBean("社区", "社区书荒问题列表item", position + 1, answer.getId()));
                            // Without trackingSource, the link path is the fixed community list
                            // path plus the answer id, paired with the direct path. With it, the
                            // path is trackingSource plus "$_$" plus the id, paired with
                            // referrerPage.
                            if (trackingSource == null) {
                                textView2.setLinkifyText(content,
                                        false, false, title, "社区$_$书荒问题列表item$_$" + answer.getId(), PostSourceHelper.directPath, sourceLabel);
                            } else {
                                textView2.setLinkifyText(content,
                                        false, false, title, trackingSource + "$_$" + answer.getId(), referrerPage, sourceLabel);
                            }
                        }
                        textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (context instanceof NewBookHelpFirstPageActivity2 && ((NewBookHelpFirstPageActivity2) context).userTouching) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                // Opens the answer detail with the answer id and the question's
                                // answer count.
                                Intent intent = new Intent(context, NewBookHelpAnswerDetailActivity.class);
                                intent.putExtra("answerId", answer.getId());
                                intent.putExtra("answerCount", question.getAnswerCount());
                                PostSourceHelper.putPositionAndPath(intent, referrerPage, trackingSource);
                                context.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        //答主问答内容
                        LinkifyTextView textView = findView(14, LinkifyTextView.class);
                        // Index 14 shows the same content; its third argument is true, where index
                        // 2's is false.
                        textView.setLinkifyText(content, false, true);
                        //点赞数
                        final TextView upvoteView = findView(4, TextView.class);
                        // A zero count hides the number instead of showing 0.
                        if (answer.getUpvoteCount() == 0) {
                            upvoteView.setVisibility(View.GONE);
                        } else {
                            upvoteView.setVisibility(View.VISIBLE);
                            upvoteView.setText(String.format("%s ", NumberFormatUtil.formatWan(answer.getUpvoteCount())));
                        }
                        final CheckBox praise = findView(3, CheckBox.class);
                        LinearLayout linearLayout = findView(5, LinearLayout.class);
                        // An answer the user has already upvoted shows checked and cannot be
                        // tapped again.
                        if (answer.isIsUpvote()) {
                            praise.setChecked(true);
                            praise.setEnabled(false);
                            praise.setClickable(false);
                        } else {
                            praise.setChecked(false);
                            praise.setEnabled(true);
                            praise.setClickable(true);
                        }
                        praise.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Check state and count are set before the request is sent. Here 5
                                // upvotes display as 6. PraiseTask keeps the upvote in the answer on
                                // success and rebinds the rows on failure. The token is read only
                                // after the login check.
                                if (AccountManager.isLoggedIn()) {
                                    praise.setChecked(true);
                                    praise.setEnabled(false);
                                    praise.setClickable(false);
                                    upvoteView.setVisibility(View.VISIBLE);
                                    upvoteView.setText(String.format("%s ", NumberFormatUtil.formatWan(answer.getUpvoteCount() + 1)));
                                    new PraiseTask(answer, context).start(new String[]{answer.getId(), AccountManager.getCurrentAccount().getToken()});
                                } else {
                                    // When no one is logged in, the box the tap just checked is
                                    // unchecked again and a toast asks the user to log in.
                                    praise.setChecked(false);
                                    ToastUtil.show(context, "请先登录哦～～", Toast.LENGTH_SHORT);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setVisible(1, true);
                setVisible(2, true);
                setVisible(5, true);
                setVisible(8, false);
                // Tapping the answer area opens the add-answer screen for this question, or the
                // login screen when no one is logged in.
                findView(8, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (AccountManager.isLoggedIn()) {
                            Intent intent = new Intent(context, AddAnswerActivity.class);
                            intent.putExtra("questionId", question.getId());
                            context.startActivity(intent);
                        } else {
                            context.startActivity(ZssqLoginActivity.createIntent(context));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                answerCount.setVisibility(View.GONE);
            }
            final TextView followCount = findView(10, TextView.class);
            // The code allows a layout without index 10, so both the count and the tap handler
            // below check for null.
            if (followCount != null) {
                followCount.setText(String.format("%s 人关注问题", NumberFormatUtil.formatWan(question.getFollowCount())));
            }
            final CheckBox checkBox = findView(9, CheckBox.class);
            // Restores the stored follow state, since this view may have shown another question.
            checkBox.setChecked(question.isIsFollow());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // When no one is logged in, the tap is undone and a toast asks the user to log
                    // in.
                    if (!AccountManager.isLoggedIn()) {
                        checkBox.setChecked(false);
                        ToastUtil.show(context, "请先登录哦～～", Toast.LENGTH_SHORT);
                    } else {
                        // isChecked already holds the state after the tap, so checked means follow
                        // and unchecked means unfollow.
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(true);
                            if (followCount != null) {
                                // The shown count is the question's stored count plus or minus
                                // one: 12 followers show as 13 after following and as 11 after
                                // unfollowing.
                                followCount.setText(String.format("%s 人关注问题", NumberFormatUtil.formatWan(question.getFollowCount() + 1)));
                            }
                            // The request gets the question id and the current account's token, in
                            // that order.
                            new FollowTask(question, context).start(new String[]{question.getId(), AccountManager.getCurrentAccount().getToken()});
                        } else {
                            checkBox.setChecked(false);
                            if (followCount != null) {
                                followCount.setText(String.format("%s 人关注问题", NumberFormatUtil.formatWan(question.getFollowCount() - 1)));
                            }
                            new CancelAttentionTask(question, context).start(new String[]{question.getId(), AccountManager.getCurrentAccount().getToken()});
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            readCount.setText(CommonUtils.formatReadCount(question.getReadCount()));
            // A positive answer count sets index 8 to true and shows the count at index 11;
            // otherwise both are turned off, whatever the answer branch above set.
            if (question.getAnswerCount() > 0) {
                setVisible(8, true);
                answerCount.setVisibility(View.VISIBLE);
                answerCount.setText(String.format("共 %s 人回答", NumberFormatUtil.formatWan(question.getAnswerCount())));
            } else {
                setVisible(8, false);
                answerCount.setVisibility(View.GONE);
            }
            // Tapping the count opens the question detail with a plain startActivity, unlike the
            // row tap below.
            answerCount.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", question.getId());
                    intent.putExtra("answerCount", question.getAnswerCount());
                    PostSourceHelper.putPositionAndPath(intent, referrerPage, trackingSource);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A tap anywhere on the row opens the question detail through the stored activity with
            // request code 101, so the result returns to that activity; the userTouching guard
            // applies.
            findView(13, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (context instanceof NewBookHelpFirstPageActivity2 && ((NewBookHelpFirstPageActivity2) context).userTouching) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, NewBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", question.getId());
                    intent.putExtra("answerCount", question.getAnswerCount());
                    PostSourceHelper.putPositionAndPath(intent, referrerPage, trackingSource);
                    activity.startActivityForResult(intent, 101);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞异步任务
     */
    public class PraiseTask extends BaseAsyncTask<String, Void, PriseAnswerResult> {

        /**
         * The same object the row was bound from; on success it is changed so that later binds
         * match what the tap showed.
         */
        public NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean answer;

        public Context context;

        public PraiseTask(NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean answer, Context context) {
            this.answer = answer;
            this.context = context;
        }

        @Override
        public PriseAnswerResult doInBackground(String... params) {
            try {
                // params[0] is the answer id and params[1] the token, in the order the upvote tap
                // passes them.
                return ApiManager.getInstance().getApi().upvoteAnswer(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(PriseAnswerResult priseAnswerResult) {
            super.onPostExecute(priseAnswerResult);
            if (priseAnswerResult != null && priseAnswerResult.isOk()) {
                answer.setIsUpvote(true);
                // Keeps the stored count in step with the display: 5 becomes 6, as shown at the
                // tap.
                answer.setUpvoteCount(answer.getUpvoteCount() + 1);
                ToastUtil.show(context, "点赞成功", Toast.LENGTH_SHORT);
            } else {
                // On failure the answer data is unchanged, so rebinding shows the box unchecked
                // and the old count again.
                notifyDataSetChanged();
                ToastUtil.show(context, "点赞失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 关注问题异步任务
     */
    public class FollowTask extends BaseAsyncTask<String, Void, AttentionResult> {

        public Context context;

        public NewBookHelpQuestionBean.QuestionsBean question;

        public FollowTask(NewBookHelpQuestionBean.QuestionsBean question, Context context) {
            this.question = question;
            this.context = context;
        }

        @Override
        public AttentionResult doInBackground(String... params) {
            try {
                // params[0] is the question id and params[1] the token; an IOException returns
                // null and leads to the failure toast.
                return ApiManager.getInstance().getApi().followBookAidQuestion(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(AttentionResult attentionResult) {
            super.onPostExecute(attentionResult);
            // Only a toast follows; the question's follow flag and count are left as they were.
            if (attentionResult != null && attentionResult.isOk()) {
                ToastUtil.show(context, "关注成功，请在'我-书荒互助'中查看", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(context, "关注问题失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 取关问题异步任务
     */
    public class CancelAttentionTask extends BaseAsyncTask<String, Void, AttentionResult> {

        public NewBookHelpQuestionBean.QuestionsBean question;

        public Context context;

        public CancelAttentionTask(NewBookHelpQuestionBean.QuestionsBean question, Context context) {
            this.question = question;
            this.context = context;
        }

        @Override
        public AttentionResult doInBackground(String... params) {
            try {
                // Uses the same id and token order as FollowTask but calls the unfollow endpoint.
                return ApiManager.getInstance().getApi().unfollowBookAidQuestion(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(AttentionResult attentionResult) {
            super.onPostExecute(attentionResult);
            if (attentionResult != null && attentionResult.isOk()) {
                // CancelAttentionEvent is posted only on a successful cancel, before the toast. Failures
                // post nothing.
                BusProvider.getStore().post(new CancelAttentionEvent());
                ToastUtil.show(context, "已取消关注", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(context, "取消关注失败", Toast.LENGTH_SHORT);
            }
        }
    }
}
