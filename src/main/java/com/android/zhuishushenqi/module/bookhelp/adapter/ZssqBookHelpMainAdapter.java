/*
 * Binds a list of book-help questions, all of item type 1 using newbookhelp_item. The adapter
 * fills the title and description itself and hands the tags, time, answer and go-to-answer views
 * to BookHelpBinder. Tapping a tag opens ZssqBookHelpSearchActivity with the tag's name and the
 * adapter's tracking position and path. The activity is read from the fragment once at
 * construction and reused for every bind and tag click.
 */
package com.android.zhuishushenqi.module.bookhelp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpSearchActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.ixlefen.BookHelpBinder;
import com.ixlefen.BookHelpParams;
import com.ixlefen.PostSourceHelper;
import com.zhuishushenqi.R;

import java.util.List;

public class ZssqBookHelpMainAdapter extends
        BaseMultiItemQuickAdapter<NewBookHelpQuestionBean.QuestionsBean, BaseViewHolder> {

    public Fragment fragment;

    public Activity activity;

    public BookHelpParams trackInfo;

    public ZssqBookHelpMainAdapter(List<NewBookHelpQuestionBean.QuestionsBean> data,
            Fragment fragment, BookHelpParams trackInfo) {
        super(data);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.trackInfo = trackInfo;
        addItemType(1,
                R.layout.newbookhelp_item);
    }

    /**
     * A null item returns before any view of the row is touched.
     */
    public final void bindQuestion(NewBookHelpQuestionBean.QuestionsBean item, BaseViewHolder holder) {
        if (item == null) {
            return;
        }
        TextView titleView = holder.getView(R.id.title);
        BookHelpBinder.setTitleHighlight(item, titleView);
        TextView content = holder.getView(R.id.content);
        // TextUtils.isEmpty treats null and "" alike. Either one collapses the view, so a recycled
        // row does not keep a previous description.
        if (!TextUtils.isEmpty(item.getDesc())) {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getDesc());
        } else {
            content.setVisibility(View.GONE);
        }
        BookHelpBinder.showTags(false, activity,
                (LinearLayout) holder.getView(R.id.ll_tags_container_empty),
                (LinearLayout) holder.getView(R.id.book_info_tags_root_empty), item.getTagList(),
                new BookHelpBinder.TagClickListener() {
                    @Override
                    public void onTagClick(QuestionDetailBean.QuestionBean.TagListBean queTag) {
                        // The tag listener reaches the adapter's activity and tracking params
                        // through the static accessors below.
                        Intent intent = new Intent(ZssqBookHelpMainAdapter.getHostActivity(ZssqBookHelpMainAdapter.this),
                                ZssqBookHelpSearchActivity.class);
                        PostSourceHelper.putPositionAndPath(intent,
                                ZssqBookHelpMainAdapter.getTrackInfo(ZssqBookHelpMainAdapter.this).getPositionId(),
                                ZssqBookHelpMainAdapter.getTrackInfo(ZssqBookHelpMainAdapter.this).getPath());
                        intent.putExtra("tag", queTag.getName());
                        ZssqBookHelpMainAdapter.getHostActivity(ZssqBookHelpMainAdapter.this).startActivity(intent);
                    }
                });
        TextView timeTv = holder.getView(R.id.question_time);
        TextView gotoAnswer = holder.getView(R.id.tv_goto_answer);
        TextView answer = (TextView) holder.getView(R.id.look_answers);
        LinearLayout rl = (LinearLayout) holder.getView(R.id.item);
        BookHelpBinder.bindQuestion(activity, item, timeTv, answer,
                gotoAnswer, rl, trackInfo);
    }

    @Override
    public void convert(BaseViewHolder helper, NewBookHelpQuestionBean.QuestionsBean item) {
        // Only type-1 rows are bound. Any exception during binding is printed and swallowed so
        // that one bad question does not escape convert.
        if (helper.getItemViewType() == 1) {
            try {
                bindQuestion(item, helper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessors used by the anonymous tag listener in bindQuestion to read the adapter's
     * fields.
     */
    public static Activity getHostActivity(ZssqBookHelpMainAdapter adapter) {
        return adapter.activity;
    }

    public static BookHelpParams getTrackInfo(ZssqBookHelpMainAdapter adapter) {
        return adapter.trackInfo;
    }
}
