/*
 * Adapts the items of BookHelpWaitCheckModel into a load-more list with two row kinds, questions
 * and answers, chosen by each item's type field. createItemViewHolder inflates a question or
 * answer holder. bindItem fills the counts, relative time and title, and then calls
 * bindStatusViews, which uses the item's flag to show the wait-check or not-allow view, or
 * otherwise the formatted read count. Answer rows also cache an exposure record for analytics and
 * render their body as link-aware text. Tapping a row opens the matching question or answer detail
 * screen.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookHelpWaitCheckModel;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.List;

public class BookHelpWaitCheckAdapter extends BaseLoadMoreAdapter<BookHelpWaitCheckModel.UnpublishedsBean, RecyclerView.ViewHolder> {

    /**
     * Used to build the detail intents and to key exposure records by its hash code. It is the
     * same context passed to the base adapter.
     */
    public Context context;

    public BookHelpWaitCheckAdapter(Context context, List<BookHelpWaitCheckModel.UnpublishedsBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception during binding is caught and printed, so a bad item leaves whatever was
        // set before it failed, instead of crashing the list.
        try {
            final BookHelpWaitCheckModel.UnpublishedsBean item = getItems().get(i);
            // A null entry is skipped, and no view of the row is touched.
            if (item == null) {
                return;
            }
            if (viewHolder instanceof QuestionViewHolder) {
                final QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
                questionViewHolder.timeView.setText(DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(item.getCreated())));
                // Question rows put the follow count in the like slot and the answer count in the
                // discussion slot. Answer rows below use upvotes and comments instead.
                questionViewHolder.zanView.setText(item.getFollowCount() + "");
                questionViewHolder.discussView.setText(item.getAnswerCount() + "");
                questionViewHolder.titleView.setText("提问问题:  " + item.getTitle());
                bindStatusViews(item, questionViewHolder);

                // The listener captures the item bound now. Each rebind replaces it, so a tap
                // opens the item currently shown.
                questionViewHolder.questionRootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                ZssqBookHelpQuestionDetailActivity.class);
                        intent.putExtra("questionId",
                                item.getId());
                        intent.putExtra("answerCount",
                                item.getAnswerCount());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (viewHolder instanceof AnswerViewHolder) {
                final AnswerViewHolder answerViewHolder = (AnswerViewHolder) viewHolder;
                answerViewHolder.timeView.setText(DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(item.getCreated())));
                answerViewHolder.zanView.setText(item.getUpvoteCount() + "");
                answerViewHolder.discussView.setText(item.getCommentCount() + "");
                answerViewHolder.titleView.setText("回答问题:  " + item.getTitle());
                // Exposure positions are 1-based, so the item at index 0 is reported as position
                // 1. The record is cached under the context's hash code and the item id, so
                // binding the same answer again uses the same keys.
                SensorsBookExposureBean sensorsBookExposureBean = new SensorsBookExposureBean().
                        fillCommunityBean("社区", "社区个人中心-书荒回答", i + 1, item.getId()).
                        setExposure_ismore(true);
                ExposureTracker.cacheExposure(context.hashCode(), item.getId(), sensorsBookExposureBean);
                // The path built from the item id and the position code 70 match those put on the
                // detail intent when this row is tapped.
                answerViewHolder.contentView.setLinkifyText(item.getContent(), false, false, item.getTitle(), "我的$_$书荒提问$_$" + item.getId(), "70", "-1");
                bindStatusViews(item, answerViewHolder);

                answerViewHolder.answerRootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                ZssqBookHelpAnswerDetailActivity.class);
                        intent.putExtra("answerId",
                                item.getId());
                        intent.putExtra("answerCount",
                                item.getCommentCount());
                        PostSourceHelper.putPositionAndPath(intent, "70","我的$_$书荒提问");
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemType(int position){
        // The item's own type field decides the row kind, and createItemViewHolder maps that value
        // to a layout.
        return getItem(position).getItemtype();
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Type 55 gives a question row and 56 an answer row. Any other type falls back to the
        // question layout, so bindItem then fills it as a question.
        if(viewType==55){
            return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookhelp_question, parent, false));
        }else if(viewType==56){
            return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookhelp_answer, parent, false));
        }else{
            return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookhelp_question, parent, false));
        }
    }

    /**
     * Looks up the question row's child views once per holder, so binding does no lookups.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView zanView;
        public TextView discussView;
        /**
         * Holds the child with id item_view and hides the base class's itemView field. Through
         * this class, itemView therefore means that child, not the row root.
         */
        public View itemView;
        public LinearLayout questionRootLayout;

        public RelativeLayout checkContainer;
        public TextView waitCheckView;
        public TextView notAllowView;
        public TextView readCountView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tx_title);
            timeView = itemView.findViewById(R.id.text_time);
            zanView = itemView.findViewById(R.id.tx_zan);
            discussView = itemView.findViewById(R.id.tx_discuss);
            this.itemView = itemView.findViewById(R.id.item_view);
            questionRootLayout = itemView.findViewById(R.id.ll_root_question);

            // These status views are driven by bindStatusViews. readCountView only gets text when
            // the flag is neither 1 nor 2.
            checkContainer = itemView.findViewById(R.id.post_check_container);
            waitCheckView  = itemView.findViewById(R.id.wait_check);
            notAllowView   = itemView.findViewById(R.id.not_allow);
            readCountView  = itemView.findViewById(R.id.read_count);
        }
    }

    /**
     * Performs the same lookups as the question holder, plus a link-aware content view. Its
     * itemView field hides the base one in the same way.
     */
    public static  class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinkifyTextView contentView;
        public TextView timeView;
        public TextView zanView;
        public TextView discussView;
        public View itemView;
        public LinearLayout answerRootLayout;

        public RelativeLayout checkContainer;
        public TextView waitCheckView;
        public TextView notAllowView;
        public TextView readCountView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tx_title);
            contentView = itemView.findViewById(R.id.tx_content);
            timeView = itemView.findViewById(R.id.text_time);
            zanView = itemView.findViewById(R.id.tx_zan);
            discussView = itemView.findViewById(R.id.tx_discuss);
            this.itemView = itemView.findViewById(R.id.item_view);
            answerRootLayout = itemView.findViewById(R.id.ll_root_answer);

            checkContainer = itemView.findViewById(R.id.post_check_container);
            waitCheckView  = itemView.findViewById(R.id.wait_check);
            notAllowView   = itemView.findViewById(R.id.not_allow);
            readCountView  = itemView.findViewById(R.id.read_count);
        }
    }


    /**
     * Each holder type is checked separately, because the two holders share no common type with
     * these fields. A holder of neither type is left unchanged. Flag 1 shows the container with
     * the wait-check view, flag 2 shows it with the not-allow view, and any other flag, 0
     * included, hides the container and writes the formatted read count instead.
     */
    public final void bindStatusViews(BookHelpWaitCheckModel.UnpublishedsBean item, RecyclerView.ViewHolder viewHolder){

        if (viewHolder instanceof  QuestionViewHolder) {
            QuestionViewHolder questionViewHolder =(QuestionViewHolder) viewHolder;
            if (item.getFlag() == 1) {
                questionViewHolder.checkContainer.setVisibility(View.VISIBLE);
                questionViewHolder.waitCheckView.setVisibility(View.VISIBLE);
                questionViewHolder.notAllowView.setVisibility(View.GONE);
            } else if (item.getFlag() == 2) {
                questionViewHolder.checkContainer.setVisibility(View.VISIBLE);
                questionViewHolder.waitCheckView.setVisibility(View.GONE);
                questionViewHolder.notAllowView.setVisibility(View.VISIBLE);
            } else {
                questionViewHolder.checkContainer.setVisibility(View.GONE);
                questionViewHolder.readCountView.setText(CommonUtils.formatReadCount(item.getReadCount()));
            }
        }

        if (viewHolder instanceof  AnswerViewHolder) {
            AnswerViewHolder answerViewHolder =(AnswerViewHolder) viewHolder;
            if (item.getFlag() == 1) {
                answerViewHolder.checkContainer.setVisibility(View.VISIBLE);
                answerViewHolder.waitCheckView.setVisibility(View.VISIBLE);
                answerViewHolder.notAllowView.setVisibility(View.GONE);
            } else if (item.getFlag() == 2) {
                answerViewHolder.checkContainer.setVisibility(View.VISIBLE);
                answerViewHolder.waitCheckView.setVisibility(View.GONE);
                answerViewHolder.notAllowView.setVisibility(View.VISIBLE);
            } else {
                answerViewHolder.checkContainer.setVisibility(View.GONE);
                answerViewHolder.readCountView.setText(CommonUtils.formatReadCount(item.getReadCount()));
            }
        }

    }
}
