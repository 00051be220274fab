package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.zhuishushenqi.R;

/**
 * A book recommended in an answer: a tap opens the book's page, tracked under the answer's source
 * position and path.
 */
public class BookAnswerSpan extends ClickableSpan {
    public final Context context;
    public final BookDetailRange range;
    public final String sourceId;
    public final String pageName;
    public final String channel;
    public final int position;
    public final String statPage;
    public final String refPage;
    public final String extra;

    public BookAnswerSpan(Context context, BookDetailRange range, String sourceId, String pageName, String channel,
                          int position, String statPage, String refPage, String extra) {
        this.context = context;
        this.range = range;
        this.sourceId = sourceId;
        this.pageName = pageName;
        this.channel = channel;
        this.position = position;
        this.statPage = statPage;
        this.refPage = refPage;
        this.extra = extra;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = NewBookInfoActivity.createIntent(context, range.getBookId());
        PostSourceHelper.putPositionAndPath(intent, sourceId, pageName);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.linkify_text));
    }
}
