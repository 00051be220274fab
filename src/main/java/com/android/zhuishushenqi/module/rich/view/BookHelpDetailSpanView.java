/*
 * Renders rich-text content by appending one child per item in order. Book items become inflated
 * cards, and PostSpanParser items become TextViews, with link and search spans when present. Each
 * card shows the cover, title, author with categories, a reader count and a shelf button whose
 * look follows the local shelf record. A BookSpanClickListener handles that button and calls back
 * into refreshShelfButton and removeBookFromShelf here. Cards whose span allows shelving are
 * tagged with their book id, so updateShelfStatusById can find them later. context, inflater and
 * the text style values are inherited fields, not declared in this class.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqInsideLinkSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqSearchSpan;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.BaseSpan;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.BookSpanParser;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSpanParser;
import com.ixlefen.RichTextContent;
import com.ixlefen.SpanLinkMovementMethod;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class BookHelpDetailSpanView extends ZssqRichTextView<RichTextContent> {

    public BookHelpDetailSpanView(Context context) {
        super(context);
    }

    public BookHelpDetailSpanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookHelpDetailSpanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(RichTextContent content) {
        // Children are added in item order, so the on-screen order matches the content order.
        for (BaseSpan item : content.items) {
            // Book items go to addBookItem. Every other item goes to addTextItem, which only
            // renders PostSpanParser items.
            if (item instanceof BookSpanParser) {
                addBookItem((BookSpanParser) item);
            } else {
                addTextItem(item);
            }
        }
    }

    public final void addTextItem(BaseSpan item) {
        // Each text child takes the full width and wraps its height.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this.context);
        textView.setTextColor(this.textColor);
        textView.setLineSpacing(this.lineSpacingAdd, this.lineSpacingMult);
        textView.setTextSize(this.textSize);
        textView.setLayoutParams(mParams);
        // For any other BaseSpan type the TextView built above is discarded and nothing is added.
        if (item instanceof PostSpanParser) {
            PostSpanParser richParser = (PostSpanParser) item;
            // Without link or search spans, the raw text is set directly and no movement method is
            // installed.
            boolean hasSpan = !richParser.insideLinkSpans.isEmpty() || !richParser.searchSpans.isEmpty();
            if (hasSpan) {
                SpannableString spannableString = new SpannableString(richParser.text);

                for (ZssqInsideLinkSpan insideLinkSpan : richParser.insideLinkSpans) {
                    // The start and end indexes come from the span itself. setSpan throws
                    // IndexOutOfBoundsException if they fall outside the text or start exceeds
                    // end. The inclusive flags make text inserted at either edge join the span.
                    spannableString.setSpan(insideLinkSpan, insideLinkSpan.getStartIndex(), insideLinkSpan.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                for (ZssqSearchSpan searchSpan : richParser.searchSpans) {
                    spannableString.setSpan(searchSpan, searchSpan.getStartIndex(), searchSpan.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // SpanLinkMovementMethod is installed only on TextViews that carry these spans.
                textView.setMovementMethod(new SpanLinkMovementMethod());
                textView.setText(spannableString);
                addView(textView);
            } else {
                textView.setText(richParser.text);
                addView(textView);
            }
        }
    }

    public final void addBookItem(final BookSpanParser bookItem) {
        final ZssqBookSpan span = bookItem.span;
        final BookHelpExpModel helpExpModel = bookItem.expModel;
        // Created on first use and cached in the inherited field, so later cards reuse the same
        // inflater.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // A null root drops the layout params of the XML root, which is why explicit params are
        // set on the card below.
        View bookView = inflater.inflate(R.layout.answer_detail_book_new_view, null);
        CoverView cover = bookView.findViewById(R.id.cover);
        TextView title = bookView.findViewById(R.id.title);
        TextView tvAuthor = bookView.findViewById(R.id.author);
        TextView tvFollowVolumn = bookView.findViewById(R.id.followcount);

        TextView tvAddShelf = bookView.findViewById(R.id.tv_add_to_book_shelf);
        String bookId = span.getBookId();
        // The local shelf record is queried even for cards that do not offer shelving, where the
        // result goes unused.
        boolean isOnShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
        // Only shelvable spans get the toggling add/remove look and the book-id tag. Other spans
        // get a fixed detail-link icon, label and red text.
        if (span.isOnShelve()) {
            applyShelfButtonState(tvAddShelf, isOnShelf);
            // updateShelfStatusById matches cards through this tag, so untagged, non-shelvable
            // cards are never refreshed by it.
            bookView.setTag(bookId);
        } else {
            tvAddShelf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_help_book_detail, 0, 0);
            tvAddShelf.setText("\u67e5\u770b\u8be6\u60c5");
            tvAddShelf.setTextColor(Color.parseColor("#D82626"));
        }
        // Without an exp model no listener is set, so tapping the shelf button does nothing.
        if (helpExpModel != null) {
            // The onShelf argument is span.isOnShelve(), not the current shelf record. The
            // listener uses it to choose between opening details and toggling the shelf.
            setBookClickListener(span, tvAddShelf, span.isOnShelve(), helpExpModel.directPath, helpExpModel.answerId, helpExpModel.position);
        }

        // -1 is MATCH_PARENT. The card is a fixed 84dp tall with 12dp margins above and below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, BitmapUtils3.dp2px(84.0f));
        lp.setMargins(0, BitmapUtils3.dp2px(12.0f), 0, BitmapUtils3.dp2px(12.0f));
        bookView.setLayoutParams(lp);
        cover.setImageUrl(span);
        title.setText(span.getBookTitle());
        // Categories are appended only when both major and minor are non-empty, giving author ·
        // major · minor. Otherwise the author is shown alone.
        if (!TextUtils.isEmpty(span.getMinorCate()) && !TextUtils.isEmpty(span.getMajorCate())) {
            tvAuthor.setText(span.getAuthor().concat(" \u00b7 " + span.getMajorCate()).concat(" \u00b7 " + span.getMinorCate()));
        } else {
            tvAuthor.setText(span.getAuthor());
        }
        tvFollowVolumn.setText(String.format("%s\u4eba\u5728\u8bfb", NumberFormatUtil.formatWan(span.getLatelyFollower())));
        // Tapping anywhere on the card delegates to the span's own onClick. The shelf button has
        // its own listener.
        bookView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                span.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addView(bookView);
    }

    /**
     * Static entry point used by BookSpanClickListener and BookAddShelfCallback to restyle a
     * card's button from outside this view.
     */
    public static void refreshShelfButton(BookHelpDetailSpanView view, TextView tvAddShelf, boolean onShelf) {
        view.applyShelfButtonState(tvAddShelf, onShelf);
    }

    /**
     * A null id does nothing. Otherwise it deletes the local record, syncs the removal and shows a
     * toast with the title formatted into a string resource. It does not restyle the button;
     * callers do that through refreshShelfButton.
     */
    public void removeBookFromShelf(Activity activity, String bookId, String bookTitle) {
        if (bookId != null) {
            BookReadRecordHelper.getInstance().delete(bookId);
            BookSyncHelper.syncShelfRemove(activity, bookId);
            ToastUtil.show(String.format(activity.getString(R.string.remove_book_event), bookTitle));
        }
    }

    /**
     * The on-shelf state uses a grey label and the no-add icon. The off-shelf state uses a red
     * label and the add icon. Each call fully overwrites the icon, text and color.
     */
    public final void applyShelfButtonState(TextView tvAddShelf, boolean onShelf) {
        if (onShelf) {
            tvAddShelf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_help_no_add_book, 0, 0);
            tvAddShelf.setText("\u5df2\u5728\u4e66\u67b6");
            tvAddShelf.setTextColor(Color.parseColor("#CCCCCC"));
            return;
        }
        tvAddShelf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_help_add_book, 0, 0);
        tvAddShelf.setText("\u52a0\u5165\u4e66\u67b6");
        tvAddShelf.setTextColor(Color.parseColor("#D82626"));
    }

    public final void setBookClickListener(final ZssqBookSpan span, final TextView tvAddShelf,
                                      final boolean onShelf, final String directPath,
                                      final String answerId, final String position) {
        tvAddShelf.setOnClickListener(new BookSpanClickListener(this, span, onShelf, directPath,
                tvAddShelf, answerId, position));
    }

    /**
     * Only direct children are scanned. Text children are plain TextViews rather than ViewGroups,
     * so they are skipped.
     */
    public void updateShelfStatusById(String bookId, boolean onShelf) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView instanceof ViewGroup) {
                Object tag = childView.getTag();
                // The tag is cast to String, so a non-String tag on a child ViewGroup throws
                // ClassCastException. TextUtils.equals treats two nulls as equal, so a null bookId
                // matches every untagged card.
                if (TextUtils.equals((String) tag, bookId)) {
                    TextView tvAddShelf = childView.findViewById(R.id.tv_add_to_book_shelf);
                    if (tvAddShelf != null) {
                        applyShelfButtonState(tvAddShelf, onShelf);
                    }
                }
            }
        }
    }
}
