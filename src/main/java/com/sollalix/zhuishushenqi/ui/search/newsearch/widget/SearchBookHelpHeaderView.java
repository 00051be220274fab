/*
 * Builds the community Q&A block shown at the top of search results: up to two question cards,
 * then a row that opens the full community search. Each card shows the question title with
 * highlighted terms, its tags, and either the best answer with an upvote control or a prompt to
 * add an answer, followed by read and answer counts. The `source` string from `addQuestionItems`
 * passes through every card into intent paths and search-stat reports. The zero-based card
 * position is reported as a one-based rank. Upvotes update the card at once and send the request
 * on a `BaseAsyncTask`.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddAnswerActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpSearchActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.ExposureTracker;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.SearchStats;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.io.IOException;
import java.util.List;

public class SearchBookHelpHeaderView extends LinearLayout {
    public Context context;
    public boolean isHotKeySearch;

    public SearchBookHelpHeaderView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the whole header on each call: removeAllViews drops the earlier cards, so calling
     * it twice replaces the content instead of adding to it. `questionBeans` must be non-null
     * because size() is called on it. The card count is min(2, size): five beans give two cards,
     * one bean gives one. The bottom row is added even when the list is empty.
     */
    public void addQuestionItems(List<NewBookHelpQuestionBean.QuestionsBean> questionBeans, String auto) {
        removeAllViews();
        int count = 2;
        if (questionBeans.size() < count) {
            count = questionBeans.size();
        }

        // Each card gets its index `i`, which becomes the one-based rank in its stats reports.
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                BookHelpItemView bookHelpItemView = new BookHelpItemView(context);
                bookHelpItemView.bindQuestion(questionBeans.get(i), auto, i);
                addView(bookHelpItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        // `auto` becomes the bottom row's search keyword; if it is empty, tapping that row does
        // nothing.
        BottomItemView bottomItemView = new BottomItemView(context);
        bottomItemView.setTag(auto);
        addView(bottomItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    public void setIsHotKeySearch(boolean isHotKeySearch) {
        this.isHotKeySearch = isHotKeySearch;
    }

    /**
     * Footer row whose button opens the community search for the keyword stored in `tag`.
     */
    public static class BottomItemView extends LinearLayout {

        public String tag;
        public final Context context;
        public TextView moreButton;

        public BottomItemView(Context context) {
            super(context);
            this.context = context;
            initView();
        }

        /**
         * This overloads View.setTag(Object) with a String parameter, so the value goes into the
         * `tag` field and not the view's generic tag slot. openSearchPage reads the field.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }

        public final void initView() {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.book_help_search_result_more_item, this, true);

            moreButton = (TextView) findViewById(R.id.book_help_search_more);
            moreButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    BottomItemView.this.openSearchPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Returns without navigating when `tag` is null or empty. Otherwise the keyword is passed
         * as the "tag" extra and is also put into the source path for position "25".
         */
        public final void openSearchPage() {
            if (TextUtils.isEmpty(tag))
                return;
            Intent intent = new Intent(context, ZssqBookHelpSearchActivity.class);
            PostSourceHelper.putPositionAndPath(intent, "25", "社区$_$" + tag);
            intent.putExtra("tag", tag);
            context.startActivity(intent);
        }
    }


    /**
     * One question card. initViews must run first, which the constructor does, because the bind
     * methods write to the views it looks up. bindQuestion is the entry point and calls bindTags,
     * setHighlightTitle and bindBestAnswer.
     */
    public static class BookHelpItemView extends LinearLayout {
        public Context context;
        /**
         * Set by bindQuestion and used later by the click listeners to build intent source paths,
         * so it must be set before any click.
         */
        public String source;
        public TextView titleText;
        public TextView authorText;
        public LinkifyTextView contentText;
        public CheckBox priseCheckBox;
        public TextView priseCountText;
        public LinearLayout priseView;
        public LinearLayout answerView;
        public LinearLayout emptyBookInfoTagsRoot;
        public LinearLayout emptyTagsContainer;
        public TextView otherAnswersText;
        public LinkifyTextView content2Text;
        public LinearLayout itemLayout;
        public TextView lookAnswersText;
        public NewBookHelpQuestionBean.QuestionsBean questionBean;

        public BookHelpItemView(Context context) {
            super(context);
            this.context = context;
            initViews(context);
        }

        /**
         * A null or empty list hides the tag container and returns. Otherwise one tag view is
         * inflated per entry, each with a click that searches for that tag's name.
         */
        public final void bindTags(List<QuestionDetailBean.QuestionBean.TagListBean> tagList) {
            if (tagList == null || tagList.size() == 0) {
                emptyTagsContainer.setVisibility(View.GONE);
                return;
            } else {
                emptyTagsContainer.setVisibility(VISIBLE);
                emptyBookInfoTagsRoot.setVisibility(VISIBLE);
            }
            int size = tagList.size();
            TagsLayout tagsLayout = (TagsLayout) emptyBookInfoTagsRoot.findViewById(R.id.tags_layout_empty);
            // The night-theme preference picks the dark or the light set of tag backgrounds. Both
            // sets hold seven entries, and the last repeats the first drawable.
            int[] tags = SharedPreferencesUtil.getBoolean2(context, "customer_night_theme", false) ? new int[]{
                    R.drawable.bg_book_info_tag1_dark,
                    R.drawable.bg_book_info_tag2_dark,
                    R.drawable.bg_book_info_tag3_dark,
                    R.drawable.bg_book_info_tag4_dark,
                    R.drawable.bg_book_info_tag5_dark,
                    R.drawable.bg_book_info_tag6_dark,
                    R.drawable.bg_book_info_tag1_dark,
            } :
                    new int[]{
                            R.drawable.bg_book_info_tag1,
                            R.drawable.bg_book_info_tag2,
                            R.drawable.bg_book_info_tag3,
                            R.drawable.bg_book_info_tag4,
                            R.drawable.bg_book_info_tag5,
                            R.drawable.bg_book_info_tag6,
                            R.drawable.bg_book_info_tag1,
                    };
            // Clears the tags from a previous bind so a re-bound card does not collect duplicates.
            tagsLayout.removeAllViews();
            for (int i = 0, j = 0; i < size; i++, j++) {
                LayoutInflater inflater = LayoutInflater.from(context);
                TextView view = (TextView) inflater.inflate(R.layout.book_info_tags_item, tagsLayout, false).findViewById(R.id.tag_text);
                view.setTextColor(Color.parseColor("#ffffff"));
                final QuestionDetailBean.QuestionBean.TagListBean tagBean = tagList.get(i);
                view.setText(tagBean.getName());
                // `j` wraps to 0 once it reaches the array length, so backgrounds cycle. With 9
                // tags, indices run 0 to 6 and then 0, 1.
                if (j >= tags.length) j = 0;
                view.setBackgroundResource(tags[j]);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ZssqBookHelpSearchActivity.class);
                        PostSourceHelper.putPositionAndPath(intent, "25", "社区$_$" + source);
                        intent.putExtra("tag", tagBean.getName());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                tagsLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Inflates the card layout into this view and caches its child views. The ids must exist
         * in search_bookhelp_list_item or the casts and later calls fail.
         */
        public final void initViews(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.search_bookhelp_list_item, this, true);
            titleText = (TextView) findViewById(R.id.title);
            authorText = (TextView) findViewById(R.id.author);
            contentText = (LinkifyTextView) findViewById(R.id.content);
            priseCheckBox = (CheckBox) findViewById(R.id.prise);
            priseCountText = (TextView) findViewById(R.id.prise_count);
            priseView = (LinearLayout) findViewById(R.id.prise_view);
            answerView = (LinearLayout) findViewById(R.id.answer_view);
            otherAnswersText = (TextView) findViewById(R.id.other_answers);
            itemLayout = (LinearLayout) findViewById(R.id.item);
            content2Text = (LinkifyTextView) findViewById(R.id.content2);
            emptyTagsContainer = (LinearLayout) findViewById(R.id.ll_tags_container_empty);
            emptyBookInfoTagsRoot = (LinearLayout) findViewById(R.id.book_info_tags_root_empty);
            lookAnswersText = (TextView) findViewById(R.id.look_answers);
        }

        /**
         * `source` and `questionBean` are stored before the title check. When the title is null
         * the method returns at once and no other view on the card is bound.
         */
        public void bindQuestion(final NewBookHelpQuestionBean.QuestionsBean questionBean, String source, final int position) {
            this.source = source;
            this.questionBean = questionBean;
            final String questionText = questionBean.getTitle();
            if (questionText == null) {
                return;
            }
            // The plain title is set first. setHighlightTitle then replaces it with a highlighted
            // version only when highlight terms exist.
            titleText.setText(questionText);
            bindTags(questionBean.getTagList());
            final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswer = questionBean.getBestAnswer();
            setHighlightTitle(questionBean);
            if (bestAnswer != null) {
                bindBestAnswer(questionBean, bestAnswer,questionText,position );
            } else {
                //没有最佳回答
                //只显示没有回答
                authorText.setVisibility(GONE);
                priseView.setVisibility(GONE);
                answerView.setVisibility(VISIBLE);

                // Shown only when there is no best answer. A logged-in user goes to the add-answer
                // screen and the click is reported with rank position + 1. A guest is sent to
                // login and nothing is reported.
                answerView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (AccountManager.isLoggedIn()) {
                            Intent intent = new Intent(context, ZssqBookHelpAddAnswerActivity.class);
                            intent.putExtra("questionId", questionBean.getId());
                            context.startActivity(intent);
                            //搜索点击回答问题
                            SearchStats.getInstance().reportSearchResult(5, questionBean.getId(), questionBean.getTitle(), position + 1);
                        } else {
                            context.startActivity(ZssqLoginActivity.createIntent(context));
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                //没有回答
                otherAnswersText.setVisibility(GONE);
            }
            //阅读量
            lookAnswersText.setText(String.format("%s阅读", NumberFormatUtil.formatWan(questionBean.getReadCount())));
            //回答个数
            if (questionBean.getAnswerCount() > 0) {
                answerView.setVisibility(GONE);
                otherAnswersText.setVisibility(VISIBLE);
                otherAnswersText.setText(String.format("共 %s 人回答", NumberFormatUtil.formatWan(questionBean.getAnswerCount())));
            } else {
                answerView.setVisibility(VISIBLE);
                otherAnswersText.setVisibility(GONE);
            }
            // The answer-count text and the card body (below) start the same question-detail
            // activity with the same extras. Both report rank position + 1.
            otherAnswersText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", questionBean.getId());
                    intent.putExtra("answerCount", questionBean.getAnswerCount());
                    PostSourceHelper.putPositionAndPath(intent, "25", "社区$_$" + source);
                    context.startActivity(intent);
                    //搜索点击回答个数
                    SearchStats.getInstance().reportSearchResult(5, questionBean.getId(), questionBean.getTitle(), position + 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            //点击事件
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZssqBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", questionBean.getId());
                    intent.putExtra("answerCount", questionBean.getAnswerCount());
                    PostSourceHelper.putPositionAndPath(intent, "25", "社区$_$" + source);
                    context.startActivity(intent);
                    //搜索点击问题
                    SearchStats.getInstance().reportSearchResult(5, questionBean.getId(), questionBean.getTitle(), position + 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            });
        }


        /**
         * Shows the author line and the upvote area and hides the add-answer prompt before
         * anything else. If the answer has no author the method returns there, leaving the content
         * text and upvote state unbound.
         */
        public final void bindBestAnswer(final NewBookHelpQuestionBean.QuestionsBean questionsBean, final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswer, final String questionText, final int position){
            titleText.setVisibility(VISIBLE);
            authorText.setVisibility(VISIBLE);
            priseView.setVisibility(VISIBLE);
            answerView.setVisibility(GONE);
            if (bestAnswer.getAuthor() == null) {
                return;
            }
            final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean finalBestAnswer = bestAnswer;
            authorText.setText(bestAnswer.getAuthor().getNickname() + " 回答了问题");
            String answerContent = bestAnswer.getContent();

            // Whitespace is stripped with NumberFormatUtil.removeWhitespaceRegex before the text
            // goes to both link views.
            answerContent = NumberFormatUtil.removeWhitespaceRegex(answerContent);
            LinkifyTextView contentLink = contentText;
            // Question-author and answer-author ids are passed to the link view only when the
            // question has an author.
            if (questionsBean.getAuthor() != null) {
                contentLink.setQuestionUserAndAnswerUser(questionsBean.getAuthor().get_id(), bestAnswer.getAuthor().get_id());
            }
            // Records an exposure for the best answer, keyed by this context's hash and the answer
            // id, with the one-based rank.
            ExposureTracker.cacheExposure(context.hashCode(), bestAnswer.getId(), new SensorsBookExposureBean().fillCommunityBean("搜索", "搜索结果", position + 1, bestAnswer.getId()));
            // The path passed here adds the answer id after the source, and "25" is the same
            // position used by the other intents in this view.
            contentLink.setLinkifyText(answerContent, false, false, questionText, "社区$_$" + source + "$_$" + bestAnswer.getId(), "25", source);
            contentLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZssqBookHelpAnswerDetailActivity.class);
                    intent.putExtra("answerId", bestAnswer.getId());
                    intent.putExtra("answerCount", questionsBean.getAnswerCount());
                    PostSourceHelper.putPositionAndPath(intent, "25", "社区$_$" + source);
                    context.startActivity(intent);
                    //搜索点击答案
                    SearchStats.getInstance().reportSearchResult(6, bestAnswer.getId(), "", position + 1);

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The same cleaned answer text also goes to the second link view, with a different
            // third flag.
            content2Text.setLinkifyText(answerContent, false, true);

            //点赞
            if (finalBestAnswer.getUpvoteCount() == 0) {
                priseCountText.setVisibility(GONE);
            } else {
                priseCountText.setVisibility(VISIBLE);
                priseCountText.setText(String.format("%s ", NumberFormatUtil.formatWan(finalBestAnswer.getUpvoteCount())));
            }
            // An answer the user already upvoted shows a checked, disabled box so it cannot be
            // upvoted again.
            if (finalBestAnswer.isIsUpvote()) {
                priseCheckBox.setChecked(true);
                priseCheckBox.setEnabled(false);
                priseCheckBox.setClickable(false);
            } else {
                priseCheckBox.setChecked(false);
                priseCheckBox.setEnabled(true);
                priseCheckBox.setClickable(true);
            }
            // CheckBox toggles its own checked state before this listener runs, so both branches
            // set the state explicitly. A logged-in user gets the box locked checked and the count
            // shown as count + 1 before the request starts. A guest gets the box unchecked again
            // and a login toast. The task result only shows a toast, and the box and count stay as
            // set here.
            priseCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (AccountManager.isLoggedIn()) {
                        priseCheckBox.setChecked(true);
                        priseCheckBox.setEnabled(false);
                        priseCheckBox.setClickable(false);
                        priseCountText.setVisibility(VISIBLE);
                        priseCountText.setText(String.format("%s ", NumberFormatUtil.formatWan(finalBestAnswer.getUpvoteCount() + 1)));
                        // Task parameters are positional: [0] is the answer id and [1] is the
                        // account token, matching doInBackground.
                        new PriseAnswerTask(finalBestAnswer, context).start(new String[]{finalBestAnswer.getId(), AccountManager.getAccount().getToken()});
                    } else {
                        priseCheckBox.setChecked(false);
                        ToastUtil.show(context, "请先登录哦～～", Toast.LENGTH_SHORT);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Wraps the highlight lookup in a catch-all, so a missing highlight object or any error
         * from highlightText leaves the plain title. A null or empty term array also leaves the
         * plain title.
         */
        public final void setHighlightTitle(NewBookHelpQuestionBean.QuestionsBean questionBean) {
            try {
                String[] title = questionBean.getHighlight().getTitle();
                if (title != null && title.length > 0) {
                    SpannableString ss = AccountManager.highlightText(questionBean.getTitle(), title);
                    titleText.setText(ss);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Sends the upvote request off the main thread and reports the outcome as a toast.
         */
        public class PriseAnswerTask extends BaseAsyncTask<String, Void, PriseAnswerResult> {
            public NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean answerBean;
            public Context context;

            public PriseAnswerTask(NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean answerBean, Context context) {
                this.answerBean = answerBean;
                this.context = context;
            }

            /**
             * Calls upvoteAnswer(answerId, token). An IOException is printed and null is returned,
             * which onPostExecute shows as a failure.
             */
            @Override
            public PriseAnswerResult doInBackground(String... params) {
                try {
                    return ApiManager.getInstance().getApi().upvoteAnswer(params[0], params[1]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }


            /**
             * Success requires a non-null result whose isOk() is true; a null result or any other
             * response shows the failure toast.
             */
            @Override
            public void onPostExecute(PriseAnswerResult priseAnswerResult) {
                super.onPostExecute(priseAnswerResult);
                if (priseAnswerResult != null && priseAnswerResult.isOk()) {
                    ToastUtil.show(context, "点赞成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(context, "点赞失败", Toast.LENGTH_SHORT);
                }
            }
        }


    }
}
