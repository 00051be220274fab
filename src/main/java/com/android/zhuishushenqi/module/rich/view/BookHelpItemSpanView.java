/*
 * Renders rich text in which book references are spans, plus an optional book card below it.
 * bindData builds a styled TextView from a RichTextRenderer, stores its book spans in books and
 * appends the TextView. addBookView then appends a card for the first stored book, so it depends
 * on bindData having run first. Taps on text outside any span, and on the card's more-books row,
 * go to the single OnTextClickListener. Tapping the card opens that book's detail screen, and the
 * card's exposure is reported as soon as the card is added.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ExposureTracker;
import com.ixlefen.RichTextRenderer;
import com.ixlefen.TextUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class BookHelpItemSpanView extends ZssqRichTextView<RichTextRenderer> {

  /**
   * Book spans from the latest bindData call; addBookView shows only the first one and uses the
   * count to decide whether the more-books row is visible.
   */
  public ArrayList<ZssqBookSpan> books;
  /**
   * Shared by the plain-text click, the span-less tap in the touch handler and the more-books row;
   * it may stay null, and every caller checks for that.
   */
  public OnTextClickListener textClickListener;


  public BookHelpItemSpanView(Context context) {
    super(context);
  }

  public BookHelpItemSpanView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BookHelpItemSpanView(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The card goes after the text view because addView appends; nothing is added when
   * CollectionUtils reports the stored list empty.
   */
  public void addBookView(final BookHelpExpModel model) {
    if (CollectionUtils.isEmpty(books)) {
      return;
    }
    View inflate = LayoutInflater.from(context)
        .inflate(R.layout.book_help_item_bookview, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    params.topMargin = DensityUtil2.dp2px(10f);
    inflate.setLayoutParams(params);
    CoverView cover = inflate.findViewById(R.id.cover);
    TextView title = inflate.findViewById(R.id.title);
    TextView author = inflate.findViewById(R.id.author);
    View moreBook = inflate.findViewById(R.id.rl_more_book);
    // hide the "more books" entry when there is only one book
    TextUtil.setGone(moreBook, books.size() == 1);
    moreBook.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (textClickListener != null) {
          textClickListener.onTextClick();
        }
      }
    });

    final ZssqBookSpan bookSpan = books.get(0);
    cover.setImageUrl(bookSpan);
    title.setText(bookSpan.getBookTitle());
    // The second line is the author, a middle dot and the reader count formatted by
    // ContentTypeUtils, so author A with a formatted count X reads "A · X人在读".
    String info = bookSpan.getAuthor() + " · "
    + String.format("%s人在读", ContentTypeUtils.formatCount(bookSpan.getLatelyFollower()));
    author.setText(info);
    inflate.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Context c = context;
        // Opening the detail screen needs an Activity, so under any other context a tap on the
        // card records nothing and does nothing.
        if (c instanceof Activity) {
          Activity activity = (Activity) c;
          ExposureTracker.addGotoBookInfoDataInLinkText(activity,
              bookSpan.getBookId(), model.exposureIndex, model.directPath);
          activity.startActivity(NewBookInfoActivity.createIntent(activity, bookSpan.getBookId()));
        }
      }
    });
    addView(inflate);
    // Exposure is reported once per call, when the card is added, whether or not it is ever
    // tapped.
    ExposureTracker.reportCachedExposure(model.contextHashCode,
        bookSpan.getBookId(), bookSpan.getBookTitle(), model.directPath, model.exposureIndex);
  }

  /**
   * Each call appends a new TextView without removing earlier children, so binding twice stacks
   * two copies; the touch listener consumes events without calling performClick, hence the lint
   * suppression.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void bindData(RichTextRenderer renderConfig) {
    books = renderConfig.bookSpans;
    String content = renderConfig.text;
    final SpannableString spannableString;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView tv = new TextView(context);
    tv.setMaxLines(maxLines);
    tv.setEllipsize(TextUtils.TruncateAt.END);
    tv.setTextColor(textColor);
    tv.setLineSpacing(lineSpacingAdd, lineSpacingMult);
    tv.setTextSize(textSize);
    tv.setLayoutParams(params);

    // 内容为空或者没有链接，直接展现
    if (books.isEmpty() || TextUtils.isEmpty(content)) {
      tv.setText(content);
      addView(tv);
      tv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (textClickListener != null) {
            textClickListener.onTextClick();
          }
        }
      });
      return;
    }

    spannableString = new SpannableString(content);
    for (ZssqBookSpan span : books) {
      // Each book span covers its own start and end indices in the content; these must lie within
      // the text, or setSpan throws.
      spannableString.setSpan(span, span.getStartIndex(), span.getEndIndex(),
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    tv.setText(spannableString);
    // Only ACTION_UP is acted on, but every event returns true, so the TextView's own click and
    // link handling never run and taps have to be dispatched here.
    tv.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent e) {
        int action = e.getAction();
        TextView tv = (TextView) v;
        CharSequence text = tv.getText();
        if (text instanceof Spanned && action == MotionEvent.ACTION_UP) {
          // 1. 获取点击的坐标
          int x = (int) e.getX();
          int y = (int) e.getY();
          // 2. 计算出点击在文本中的坐标
          //减去TextView的PaddingLeft值
          x -= tv.getTotalPaddingLeft();
          //减去TextView的PaddingTop值
          y -= tv.getTotalPaddingTop();
          //加上进行了滚动的距离
          x += tv.getScrollX();
          // For a touch at x 120 with 16 px of total left padding and no scroll, x becomes 104 in
          // layout coordinates.
          y += tv.getScrollY();
          // 3. 得到点击坐标对应的样式
          Layout layout = tv.getLayout();
          int line = layout.getLineForVertical(y);
          int off = layout.getOffsetForHorizontal(line, x);
          ClickableSpan[] spans = ((Spanned) text)
              .getSpans(off, off, ClickableSpan.class);
          // 4. 处理span对应的事件
          if (spans.length != 0) {
            // When several clickable spans cover the offset, only the first one returned receives
            // the click.
            spans[0].onClick(tv);
          } else {
            if (textClickListener != null) {
              textClickListener.onTextClick();
            }
          }
        }
        // 不再向上层View 分发事件
        return true;
      }
    });
    addView(tv);

  }

  public void setOnTextClickListener(
      OnTextClickListener textClickListener) {
    this.textClickListener = textClickListener;
  }

  public interface OnTextClickListener {

    void onTextClick();
  }
}
