/*
 * Binds each answer in a book-help answer list to one row: author avatar, name and level, relative
 * time, content, praise checkbox with count, comment count and read count. update runs per row and
 * reads the setter-supplied fields (positionPrefix, referer, sourcePage, questionUser), so these
 * should be set before rows are bound; the click listeners read positionPrefix, referer and
 * questionUser again at click time. Avatar clicks open a profile, and comment or row clicks open
 * the answer detail screen. A praise click shows the new state at once and starts PriseAnswerTask,
 * which changes the bean only when the server reports success.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.io.IOException;

public class AnswerItemHolder extends SingleLayoutAdapter<NewBookHelpAnswers.AnswersBean> {
    public Activity activity;
    public int answerCount;
    public Context context;
    public String pageSource;
    /**
     * Joined with "$_$" and the answer id to form each row's position name, and also passed into
     * the detail intents.
     */
    public String positionPrefix;
    public String channel;
    public String questionUser;
    public String referer;
    public String sourcePage;

    /**
     * The context comes from the inflater. The activity launches the profile intent and receives
     * the row click's result.
     */
    public AnswerItemHolder(LayoutInflater inflater, String fromchannel, int answersCount, Activity activity) {
        super(inflater, R.layout.newbookhelp_answer_detail_item);
        this.context = inflater.getContext();
        this.channel = fromchannel;
        this.answerCount = answersCount;
        this.activity = activity;
    }

    public void setAnswers(java.util.List<NewBookHelpAnswers.AnswersBean> answers) {
        setData(answers);
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setQuestionUser(String questionUser) {
        this.questionUser = questionUser;
    }

    public void setPositionPrefix(String prefix) {
        this.positionPrefix = prefix;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    @Override 
    public int[] getViewIds() {
        // The index in this array is the index update passes to findView and setText, so 4 is
        // answer_desc and 10 is answer_desc_2; reordering it rebinds the wrong views.
        return new int[]{R.id.answer_author_avator, R.id.answer_author_name, R.id.answer_author_level, R.id.update_time, R.id.answer_desc, R.id.prise_view, R.id.prise, R.id.prise_count, R.id.comment, R.id.newbookhelp_answer_item, R.id.answer_desc_2, R.id.read_count};
    }

    @Override 
    public void update(final int idx, final NewBookHelpAnswers.AnswersBean bean) {
        // With no author, the avatar, name, level and the question/answer-user setup on view 4 are
        // all skipped.
        if (bean.getAuthor() != null) {
            // The avatar URL is the static image base, then the author's avatar path, then the
            // "-avatars" suffix.
            String avatar = ApiService.staticsImageBase + bean.getAuthor().getAvatar() + "-avatars";
            CircularSmartImageView authorAvator = findView(0, CircularSmartImageView.class);
            authorAvator.setImageUrl(avatar, R.drawable.avatar_default);
            authorAvator.setOnClickListener(new View.OnClickListener() {
                @Override 
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent i = PersonalMesActivity.createIntent(AnswerItemHolder.this.activity, bean.getAuthor().get_id());
                    PostSourceHelper.putPositionId(i, referer);
                    AnswerItemHolder.this.context.startActivity(i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            setText(1, bean.getAuthor().getNickname());
            setText(2, "LV. " + bean.getAuthor().getLv());
            findView(4, LinkifyTextView.class).setQuestionUserAndAnswerUser(questionUser, bean.getAuthor().get_id());
        }
        setText(3, DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(bean.getCreated())));
        String content = NumberFormatUtil.removeWhitespaceRegex(bean.getContent());
        // With prefix "p" and answer id "a1" this gives "p$_$a1"; an unset prefix concatenates as
        // "null".
        String positionName = this.positionPrefix + "$_$" + bean.getId();
        // The exposure is cached per context hash and answer id with a 1-based position, so the
        // first row (idx 0) records 1.
        ExposureTracker.cacheExposure(this.context.hashCode(), bean.getId(), new SensorsBookExposureBean().fillCommunityBean("社区", "社区书荒问题详情回答列表item", Integer.valueOf(idx + 1), bean.getId()));
        // The same cleaned content goes into view 4 with the page, position and referer tracking
        // arguments, and into view 10 without them.
        findView(4, LinkifyTextView.class).setLinkifyText(content, false, false, this.sourcePage, positionName, this.referer, "-1");
        findView(10, LinkifyTextView.class).setLinkifyText(content, false, true);
        final CheckBox cb = findView(6, CheckBox.class);
        final TextView tvPraiseCount = findView(7, TextView.class);
        tvPraiseCount.setText(String.format("%s 人", NumberFormatUtil.formatWan(bean.getUpvoteCount())));
        // Both branches set checked, enabled and clickable together, so a rebound view never keeps
        // the praise state it had for another answer.
        if (bean.isIsUpvote()) {
            cb.setChecked(true);
            cb.setEnabled(false);
            cb.setClickable(false);
        } else {
            cb.setChecked(false);
            cb.setEnabled(true);
            cb.setClickable(true);
        }
        cb.setOnClickListener(new View.OnClickListener() {
            @Override 
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The checkbox locks and the count shows upvoteCount + 1 before the request
                // finishes. The bean's values are updated only when the request succeeds.
                if (AccountManager.isLoggedIn()) {
                    cb.setChecked(true);
                    cb.setEnabled(false);
                    cb.setClickable(false);
                    tvPraiseCount.setText(String.format("%s 人", NumberFormatUtil.formatWan(bean.getUpvoteCount() + 1)));
                    // The arguments are ordered answer id then token, matching param[0] and
                    // param[1] in doInBackground.
                    new PriseAnswerTask(bean, AnswerItemHolder.this.context).start(new String[]{bean.getId(), AccountManager.getCurrentAccount().getToken()});
                } else {
                    // Unchecks the box to undo the toggle the click itself made, because praising
                    // needs a logged-in account.
                    cb.setChecked(false);
                    ToastUtil.showToast(AnswerItemHolder.this.context, "请先登录哦～～", 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView comment = findView(8, TextView.class);
        // Prefixing an empty string passes the count to setText as text rather than as a number.
        comment.setText("" + bean.getCommentCount());
        comment.setOnClickListener(new View.OnClickListener() {
            @Override 
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(AnswerItemHolder.this.context, NewBookHelpAnswerDetailActivity.class);
                intent.putExtra("answerId", bean.getId());
                intent.putExtra("answerCount", AnswerItemHolder.this.answerCount);
                PostSourceHelper.putPositionAndPath(intent, referer, positionPrefix);
                AnswerItemHolder.this.context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike the comment click, a row click also passes questionUser and starts through the
        // activity with request code 101, so the hosting activity receives the result.
        findView(9, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override 
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent i = new Intent(AnswerItemHolder.this.context, NewBookHelpAnswerDetailActivity.class);
                i.putExtra("answerId", bean.getId());
                i.putExtra("answerCount", AnswerItemHolder.this.answerCount);
                i.putExtra("questionUser", AnswerItemHolder.this.questionUser);
                PostSourceHelper.putPositionAndPath(i, referer, positionPrefix);
                AnswerItemHolder.this.activity.startActivityForResult(i, 101);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setText(11, CommonUtils.formatReadCountWithoutPoint(bean.getReadCount()));
    }

    
    /**
     * Sends the upvote off the main thread. Only onPostExecute touches the bean, so a later bind
     * shows the server-confirmed state.
     */
    public class PriseAnswerTask extends BaseAsyncTask<String, Void, PriseAnswerResult> {
        public NewBookHelpAnswers.AnswersBean answer;
        public Context context;

        public PriseAnswerTask(NewBookHelpAnswers.AnswersBean answer, Context context) {
            this.answer = answer;
            this.context = context;
        }

        @Override 
        public PriseAnswerResult doInBackground(String... param) {
            try {
                // param[0] is the answer id and param[1] is the account token; an IOException
                // returns null, which onPostExecute treats as failure.
                return ApiManager.getInstance().getApiService().upvoteAnswer(param[0], param[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override 
        public void onPostExecute(PriseAnswerResult result) {
            super.onPostExecute(result);
            // Success marks the bean upvoted and adds one to its count, matching the optimistic
            // text shown at click time.
            if (result != null && result.isOk()) {
                this.answer.setIsUpvote(true);
                this.answer.setUpvoteCount(this.answer.getUpvoteCount() + 1);
                ToastUtil.showToast(this.context, "点赞成功", 0);
            } else {
                ToastUtil.showToast(this.context, "点赞失败", 0);
            }
        }
    }
}
