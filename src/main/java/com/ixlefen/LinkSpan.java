package com.ixlefen;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.zhuishushenqi.R;

/** A link inside a text that opens its page of the app. */
public class LinkSpan extends ClickableSpan {
    public final Context context;
    public final InsideLink link;

    public LinkSpan(Context context, InsideLink link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        try {
            context.startActivity(new InsideLinkIntent(context, link));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.linkify_text));
    }
}
