/*
 * Shows book-help question search results in a RecyclerView list and sends taps to detail or
 * profile screens. The adapter inflates one row layout per item. It hands each question, with the
 * shared BookHelpParams and Activity, to the view holder's bind method. bind fills the title and
 * the answer and read counts. When a best answer exists, bind also fills its rich-text excerpt and
 * author row and registers an exposure record. Taps on the title, excerpt and avatar open the
 * question detail, answer detail and author profile, each carrying the source path from
 * BookHelpParams.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.rich.view.BookHelpItemSpanView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.List;

/**
 * The item type is the question bean; load-more behaviour comes from the base class.
 */
public class BookHelpSearchAdapter extends BaseLoadMoreAdapter<NewBookHelpQuestionBean.QuestionsBean, RecyclerView.ViewHolder> {
    /**
     * Serves as the inflation context and as the launcher for every screen the rows open; its hash
     * code is also passed to the exposure model and tracker.
     */
    public Activity activity;
    /**
     * Shared by all rows; its path, and for detail screens its position, are copied into every
     * intent the rows launch.
     */
    public BookHelpParams exposureInfo;
    public BookHelpSearchAdapter(Activity activity, List<NewBookHelpQuestionBean.QuestionsBean> data, BookHelpParams exposureInfo) {
        super(activity, data);
        this.exposureInfo = exposureInfo;
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and printed, so a failing item leaves its
        // row partly filled rather than ending the bind call with an error.
        try {
            // Only holders of this type are bound; any other holder passed in is skipped.
            if (holder instanceof BookHelpSearchViewHolder) {
                NewBookHelpQuestionBean.QuestionsBean item = getItem(position);
                ((BookHelpSearchViewHolder) (holder)).bind(item, exposureInfo, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        return new BookHelpSearchViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_book_help_search_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Looks up the row's child views once at construction, so bind does no view lookups when a
     * recycled row is reused.
     */
    public static class BookHelpSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public NewCoverView avatarView;
        public TextView nickNameView;
        public ImageView userTypeIcon;
        public TextView userLevelView;
        public BookHelpItemSpanView descView;
        public TextView answerReadNumView;
        public View mainContainer;

        public BookHelpSearchViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_post_title);
            avatarView = itemView.findViewById(R.id.item_post_avatar);
            nickNameView = itemView.findViewById(R.id.item_post_nick_name);
            userTypeIcon = itemView.findViewById(R.id.item_user_type);
            userLevelView = itemView.findViewById(R.id.item_user_level);
            descView = itemView.findViewById(R.id.desc);
            answerReadNumView = itemView.findViewById(R.id.tv_answer_read_num);
            mainContainer = itemView.findViewById(R.id.main_container);
        }

        /**
         * Static entry used by the excerpt click listener; it only forwards to the instance method
         * on the given holder.
         */
        public static void openAnswerDetail(BookHelpSearchViewHolder holder, NewBookHelpQuestionBean.QuestionsBean question,
                                            NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswer,
                                            BookHelpParams exposureInfo, Activity activity) {
            holder.startAnswerDetail(question, bestAnswer, exposureInfo, activity);
        }

        /**
         * Every branch below sets the visibility of the excerpt and author views, because a
         * recycled holder may still show views from an earlier question.
         */
        public void bind(final NewBookHelpQuestionBean.QuestionsBean question, final BookHelpParams exposureInfo, final Activity activity) {
            BookHelpBinder.setTitleHighlight(question, titleView);

            // For 12 answers and 340 reads this yields "12回答 · 340阅读".
            String answerNumStr = String.format("%1$d回答 · %2$d阅读", question.getAnswerCount(), question.getReadCount());
            answerReadNumView.setText(answerNumStr);
            // The listener captures this question and is replaced on every bind, so a reused row
            // opens the question it currently shows.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ZssqBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", question.getId());
                    intent.putExtra("answerCount", question.getAnswerCount());
                    // Marks the launch as coming from search results for the question detail
                    // screen.
                    intent.putExtra("isFromBookHelpSearch", true);
                    PostSourceHelper.putPositionAndPath(intent, exposureInfo.getPath(),exposureInfo.getPosition());
                    activity.startActivity(intent);
                    EventTrackUtil.report(null, "发现", "书荒互助-搜索结果页", "问题点击");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Without a best answer the row shows only the title and counts; the else branch hides
            // the excerpt and all author views.
            if (question.getBestAnswer() != null) {
                descView.setVisibility(View.VISIBLE);

                final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswer = question.getBestAnswer();
                // The adapter position is read at bind time and stored in both the model and the
                // exposure record.
                BookHelpExpModel expModel = BookHelpExpModel.createModel(question,bestAnswer,exposureInfo,activity.hashCode(),getAdapterPosition());
                // Caches an exposure keyed by the activity's hash code and the question id; the
                // best answer id is passed in two of the bean's arguments.
                ExposureTracker.cacheExposure(activity.hashCode(),question.getId(),new SensorsBookExposureBean().fillCommunityBean("发现", "书荒互助",
                        "书荒互助-搜索结果页", getAdapterPosition(),
                       bestAnswer.getId(),null,bestAnswer.getId(),expModel.answerUser));
                RichTextRenderer richTextRenderer = ClickBehaviorFactory.createRenderer(expModel);
                // Whitespace is removed from the answer content before book spans are marked; the
                // book view is then added from the same model.
                descView.setRichText(richTextRenderer.markBookSpans(NumberFormatUtil.removeWhitespaceRegex(bestAnswer.getContent())));
                descView.addBookView(expModel);

                // Tapping the excerpt text opens the answer detail and then reports an
                // answer-click event.
                descView.setOnTextClickListener(new BookHelpItemSpanView.OnTextClickListener() {
                    @Override
                    public void onTextClick() {
                        openAnswerDetail(BookHelpSearchViewHolder.this, question, bestAnswer, exposureInfo, activity);
                        EventTrackUtil.report(null, "发现", "书荒互助-搜索结果页", "回答点击");
                    }
                });

                final NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean.AuthorBeanX author =bestAnswer.getAuthor();
                // An answer without an author hides the whole author row, as the no-answer case
                // does.
                if (author != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    nickNameView.setVisibility(View.VISIBLE);
                    userTypeIcon.setVisibility(View.VISIBLE);
                    userLevelView.setVisibility(View.VISIBLE);

                    // The avatar path is appended to the static image base; String.concat throws
                    // on a null path, and bindItem's catch would absorb that.
                    avatarView.setImageUrl(ApiService.staticsImageBase.concat(author.getAvatar()), R.drawable.avatar_default);
                    // A stateType of 0 hides the type icon. Any other value indexes
                    // ForumConstants.bookHelpIcons directly, so it must lie within that array.
                    int stateType = author.getStateType();
                    if (stateType != 0) {
                        userTypeIcon.setVisibility(View.VISIBLE);
                        userTypeIcon.setImageResource(ForumConstants.bookHelpIcons[stateType]);
                    } else {
                        userTypeIcon.setVisibility(View.GONE);
                    }

                    nickNameView.setText(author.getNickname());
                    // A level of 5 is shown as "Lv.5".
                    userLevelView.setText("Lv.".concat(String.valueOf(author.getLv())));
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The profile opens only when the author has a non-empty id, but the
                            // click is tracked either way.
                            if (!TextUtils.isEmpty(author.get_id())) {
                                Intent intent = PersonalMesActivity.createIntent(activity, author.get_id());
                                // Profile intents carry only the path, not the position that the
                                // detail intents carry.
                                PostSourceHelper.putPositionId(intent, exposureInfo.getPath());
                                activity.startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    avatarView.setVisibility(View.GONE);
                    nickNameView.setVisibility(View.GONE);
                    userTypeIcon.setVisibility(View.GONE);
                    userLevelView.setVisibility(View.GONE);
                }
            } else {
                descView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                nickNameView.setVisibility(View.GONE);
                userTypeIcon.setVisibility(View.GONE);
                userLevelView.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the answer-detail intent from the question and its best answer; questionUser is
         * added only when the question has an author, so otherwise the receiver gets no such
         * extra.
         */
        public final void startAnswerDetail(NewBookHelpQuestionBean.QuestionsBean question,
                                       NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswer,
                                       BookHelpParams exposureInfo, Activity activity) {
            Intent intent = new Intent(activity, ZssqBookHelpAnswerDetailActivity.class);
            intent.putExtra("answerId", bestAnswer.getId());
            intent.putExtra("answerCount", question.getAnswerCount());
            if (question.getAuthor() != null) {
                intent.putExtra("questionUser", question.getAuthor().get_id());
            }
            intent.putExtra("questionId", question.getId());
            intent.putExtra("question_title", question.getTitle());
            intent.putExtra("isFromBookHelpSearch", true);
            PostSourceHelper.putPositionAndPath(intent,exposureInfo.getPath(),exposureInfo.getPosition());
            activity.startActivity(intent);
        }
    }

}
