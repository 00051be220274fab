package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/**
 * A book card drawn into an answer's text in place of the book's title: a tap opens the book's
 * page, tracked under the answer's source position and path.
 */
public class BookCardSpan extends BaseDrawableSpan {
    public final Context context;
    public final BookDetailRange range;
    public final String sourceId;
    public final String pageName;
    public final String statPage;
    public final String refPage;
    public final int position;

    public BookCardSpan(Context context, Bitmap card, BookDetailRange range, String sourceId, String pageName,
                        String statPage, String refPage, int position) {
        super(context, card, DynamicDrawableSpan.ALIGN_BOTTOM);
        this.context = context;
        this.range = range;
        this.sourceId = sourceId;
        this.pageName = pageName;
        this.statPage = statPage;
        this.refPage = refPage;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = NewBookInfoActivity.createIntent(context, range.getBookId());
        PostSourceHelper.putPositionAndPath(intent, sourceId, pageName);
        context.startActivity(intent);
    }
}
