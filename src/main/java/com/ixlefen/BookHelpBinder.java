package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.community.adapter.BookHelWaitAnswerAdapter;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.zhuishushenqi.R;

import java.util.List;

/** Fills the parts that the book-help question screens and rows share. */
public final class BookHelpBinder {

    private BookHelpBinder() {
    }

    /** What a tap on a question's tag does. */
    public interface TagClickListener {
        void onTagClick(QuestionDetailBean.QuestionBean.TagListBean tag);
    }

    /** Same as showTags; the question screen's name for it. */
    public static void bindTags(boolean keepEmptyHint, Activity activity, LinearLayout container, LinearLayout tagsRoot,
                                List<QuestionDetailBean.QuestionBean.TagListBean> tags, TagClickListener listener) {
        showTags(keepEmptyHint, activity, container, tagsRoot, tags, listener);
    }

    /**
     * One tag view per tag in tagsRoot, each forwarding its tap. Without tags the tag row is
     * hidden, and the container too unless keepEmptyHint is set.
     */
    public static void showTags(boolean keepEmptyHint, Activity activity, LinearLayout container, LinearLayout tagsRoot,
                                List<QuestionDetailBean.QuestionBean.TagListBean> tags, final TagClickListener listener) {
        tagsRoot.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            tagsRoot.setVisibility(View.GONE);
            container.setVisibility(keepEmptyHint ? View.VISIBLE : View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        tagsRoot.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (final QuestionDetailBean.QuestionBean.TagListBean tag : tags) {
            View tagView = inflater.inflate(R.layout.book_info_tags_item, tagsRoot, false);
            TextView text = tagView.findViewById(R.id.tag_text);
            text.setText(tag.getName());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });
            tagsRoot.addView(tagView);
        }
    }

    /**
     * A question row of the book-help main list: its read count, the row opening the question and
     * the answer entry opening the answer editor (the model carries no time for timeView).
     */
    public static void bindQuestion(Activity activity, NewBookHelpQuestionBean.QuestionsBean question, TextView timeView,
                                    TextView readView, TextView answerEntry, LinearLayout item, BookHelpParams params) {
        BookHelWaitAnswerAdapter.bindAnswerViews(activity, question, readView, answerEntry, item, params);
    }

    /** The title with the searched words marked, or plain when the search marked none. */
    public static void setTitleHighlight(NewBookHelpQuestionBean.QuestionsBean question, TextView titleView) {
        String[] words = question.getHighlight() == null ? null : question.getHighlight().getTitle();
        if (words != null && words.length > 0) {
            titleView.setText(AccountManager.highlightTitle(question.getTitle(), words));
        } else {
            titleView.setText(question.getTitle());
        }
    }

    /** Offers the question's title and link to the apps that take shared text. */
    public static void shareQuestion(Activity activity, QuestionDetailBean.QuestionBean question) {
        if (question == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, question.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, question.getTitle() + " " + question.getShareLink());
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /** The question's menu: delete for its author, report for everyone else. */
    public static void showMoreMenu(Activity activity, final BookHelpQuestionParams params, View anchor,
                                    final BookHelpQuestionDetailPresenter presenter) {
        final boolean own = !TextUtils.isEmpty(params.getSourceAuthor())
                && params.getSourceAuthor().equals(AccountManager.getAccountId());
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(own ? "删除" : "举报");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (presenter != null) {
                    if (own) {
                        presenter.deleteQuestion(params.getQuestionId());
                    } else {
                        presenter.reportQuestion(params.getQuestionId(), "1");
                    }
                }
                return true;
            }
        });
        menu.show();
    }
}
