package com.ixlefen;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.zhuishushenqi.R;

/** A book linked inside a text: a tap opens the book's page. */
public class BookLinkSpan extends ClickableSpan {
    public final Context context;
    public final BookSpanInfo book;

    /** The position, page and recommendation names are for the analytics service, not kept. */
    public BookLinkSpan(Context context, BookSpanInfo book, String position, String pagePath, String positionId,
                        String fromPage, String fromRecId, String fromRecName, int index, Boolean fromSearch) {
        this.context = context;
        this.book = book;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(NewBookInfoActivity.createIntent(context, book.getId()));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.linkify_text));
    }
}
