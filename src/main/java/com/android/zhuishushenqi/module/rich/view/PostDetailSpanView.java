/*
 * Lays out a parsed post as a vertical run of children: each image element becomes a cover view
 * scaled to the content width, and each other element becomes a text view. bindData walks
 * RichTextParser.elements in order and adds one child per element, so the children follow the
 * post's order. Text elements that carry inside-link or search spans get those spans attached,
 * plus a SpanLinkMovementMethod so taps reach them.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.rich.ZssqImageSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqInsideLinkSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqSearchSpan;
import com.ixlefen.BaseSpan;
import com.ixlefen.ImageSpanItem;
import com.ixlefen.PostSpanParser;
import com.ixlefen.RichTextParser;
import com.ixlefen.ScreenUtils;
import com.ixlefen.SpanLinkMovementMethod;
import com.zhuishushenqi.R;

public class PostDetailSpanView extends ZssqRichTextView<RichTextParser> {


  public PostDetailSpanView(Context context) {
    super(context);
  }

  public PostDetailSpanView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PostDetailSpanView(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void bindData(RichTextParser renderConfig) {
    // Children are appended without clearing, so a second bind adds a second copy after the first.
    for (BaseSpan span : renderConfig.elements) {
      if (span instanceof ImageSpanItem) {
        ZssqImageSpan imageSpan = ((ImageSpanItem) span).imageSpan;
        addImageView(imageSpan);
      } else {
        addTextView(span);
      }
    }

  }

  public final void addImageView(ZssqImageSpan span) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    NewCoverView cover = new NewCoverView(context);
    // The width is the screen width minus the inherited horizontal padding, and the height keeps
    // the image's aspect ratio: a 1080 px screen with 24 px padding on each side gives 1032, and
    // an 800 by 600 image then gets 600 / 800 * 1032 = 774.
    int viewWidth = ScreenUtils.getScreenWidth() - paddingLeft - paddingRight;
    int viewHeight = (int) (span.getImageHeight() * 1f / span.getImageWidth() * viewWidth
        * 1f);
    params.width = viewWidth;
    params.height = viewHeight;
    cover.setLayoutParams(params);
    cover.setImageUrl(span.getUrl(), R.drawable.dafalt);
    addView(cover);
  }

  public final void addTextView(BaseSpan span) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView tv = new TextView(context);
    tv.setTextColor(textColor);
    tv.setLineSpacing(lineSpacingAdd, lineSpacingMult);
    tv.setTextSize(textSize);
    tv.setLayoutParams(params);
    // Only PostSpanParser elements produce a child; for any other BaseSpan the TextView configured
    // above is never added.
    if (span instanceof PostSpanParser) {
      PostSpanParser postSpanParser = (PostSpanParser) span;
      if (postSpanParser.insideLinkSpans.isEmpty() && postSpanParser.searchSpans.isEmpty()) {
        tv.setText(span.text);
        addView(tv);
        return;
      }
      final SpannableString spannableString = new SpannableString(span.text);
      for (ZssqInsideLinkSpan insideLinkSpan : postSpanParser.insideLinkSpans) {
        spannableString.setSpan(insideLinkSpan, insideLinkSpan.getStartIndex(),
            insideLinkSpan.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
      for (ZssqSearchSpan searchSpan : postSpanParser.searchSpans) {
        spannableString.setSpan(searchSpan, searchSpan.getStartIndex(),
            searchSpan.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
      // This is what lets the attached spans receive taps; the plain-text path skips it, so plain
      // text stays non-interactive.
      tv.setMovementMethod(new SpanLinkMovementMethod());
      tv.setText(spannableString);
      addView(tv);
    }
  }
}
