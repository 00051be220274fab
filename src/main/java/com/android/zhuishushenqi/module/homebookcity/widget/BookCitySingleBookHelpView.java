package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookAnswerBean;

/**
 * One book-help answer in a book-city section: the question and the start of the answer.
 */
public class BookCitySingleBookHelpView extends LinearLayout {
    public TextView questionView;
    public TextView answerView;
    /** Where the answer was shown: the source tag, page, section title and the page's id. */
    public String sourceTag;
    public String pageName;
    public String sectionTitle;
    public long pageId;

    public BookCitySingleBookHelpView(Context context) {
        this(context, null);
    }

    public BookCitySingleBookHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        questionView = new TextView(context);
        questionView.setTextSize(16);
        questionView.setSingleLine();
        questionView.setEllipsize(TextUtils.TruncateAt.END);
        addView(questionView);
        answerView = new TextView(context);
        answerView.setMaxLines(3);
        answerView.setEllipsize(TextUtils.TruncateAt.END);
        addView(answerView);
    }

    public void bindAnswer(BookAnswerBean answer, String sourceTag, String pageName, String sectionTitle,
                           Boolean fromMore, long pageId) {
        this.sourceTag = sourceTag;
        this.pageName = pageName;
        this.sectionTitle = sectionTitle;
        this.pageId = pageId;
        if (answer == null) {
            return;
        }
        questionView.setText(answer.getQuestion());
        answerView.setText(answer.getContent());
    }

    /** Drops the texts of a row leaving the screen. */
    public void recycleImages() {
        answerView.setText(null);
    }
}
