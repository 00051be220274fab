package com.ixlefen;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.zhuishushenqi.R;

/** A book title 《...》 in an answer: a tap searches for the book. */
public class BookTitleSpan extends ClickableSpan {
    public final Context context;
    public final SpannableAnswerBuilder.TitleRange range;

    public BookTitleSpan(Context context, SpannableAnswerBuilder.TitleRange range) {
        this.context = context;
        this.range = range;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(SearchMainActivity.createIntent(context, range.getTitle()));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.linkify_text));
    }
}
