/*
 * Lists a user's book-help answers in a load-more RecyclerView adapter. bindItem fills each row
 * from an Answer and records an analytics exposure keyed by the context's hash and the answer id.
 * It also sets a click handler that opens the answer detail screen. createItemViewHolder inflates
 * the row, and AnswerViewHolder looks up its views once.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.community.BookHelpAnswerModel;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.List;

public class UserBookHelpAnswerAdapter extends BaseLoadMoreAdapter<BookHelpAnswerModel.Answer, UserBookHelpAnswerAdapter.AnswerViewHolder> {
    public Context context;

    public UserBookHelpAnswerAdapter(Context context, List<BookHelpAnswerModel.Answer> list) {
        super(list);
        this.context = context;
    }

    @Override // com.ixlefen.BaseLoadMoreAdapter
    public void bindItem(AnswerViewHolder answerViewHolder, int i) {
        final BookHelpAnswerModel.Answer answer = getItems().get(i);
        try {
            answerViewHolder.timeView.setText(DateTimeUtil.formatRelativeTime(answer.created));
            // Appending "" turns the count into a String, so setText shows the number instead of
            // treating the int as a resource id.
            answerViewHolder.upvoteView.setText(answer.upvoteCount + "");
            answerViewHolder.commentView.setText(answer.commentCount + "");
            answerViewHolder.titleView.setText("回答问题:  " + answer.title);
            // The position is reported 1-based, so the first row is 1.
            ExposureTracker.cacheExposure(this.context.hashCode(), answer.id, new SensorsBookExposureBean().fillCommunityBean("社区", "社区个人中心-书荒回答", Integer.valueOf(i + 1), answer.id).setExposure_ismore(Boolean.TRUE));
            answerViewHolder.contentView.setLinkifyText(answer.content, false, false, answer.title, "我的$_$书荒提问$_$" + answer.id, "70", "-1");
            answerViewHolder.readCountView.setText(CommonUtils.formatReadCount(answer.readCount));
            // The listener captures this bind's answer. Rebinding a recycled holder replaces it,
            // so a click opens the answer currently shown.
            answerViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() { // from class: com.ixlefen.UserBookHelpAnswerAdapter.1
                @Override // android.view.View.OnClickListener
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(UserBookHelpAnswerAdapter.this.context, ZssqBookHelpAnswerDetailActivity.class);
                    intent.putExtra("answerId", answer.id);
                    intent.putExtra("answerCount", answer.commentCount);
                    // Tags the intent with the same position code and path prefix used for the
                    // content link above.
                    PostSourceHelper.putPositionAndPath(intent, "70", "我的$_$书荒提问");
                    UserBookHelpAnswerAdapter.this.context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.ixlefen.BaseLoadMoreAdapter
    public AnswerViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so its layout params apply.
        return new AnswerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bookhelp_answer, viewGroup, false));
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView commentView;
        public LinkifyTextView contentView;
        /**
         * Hides RecyclerView.ViewHolder.itemView: this field holds the item_view child, not the
         * row root.
         */
        public View itemView;
        public TextView readCountView;
        public LinearLayout rootLayout;
        public TextView timeView;
        public TextView titleView;
        public TextView upvoteView;

        public AnswerViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tx_title);
            this.contentView = (LinkifyTextView) view.findViewById(R.id.tx_content);
            this.timeView = (TextView) view.findViewById(R.id.text_time);
            this.upvoteView = (TextView) view.findViewById(R.id.tx_zan);
            this.commentView = (TextView) view.findViewById(R.id.tx_discuss);
            this.itemView = view.findViewById(R.id.item_view);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_root_answer);
            this.readCountView = (TextView) view.findViewById(R.id.read_count);
        }
    }
}
