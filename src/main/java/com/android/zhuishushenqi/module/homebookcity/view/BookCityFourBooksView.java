/*
 * Renders a home book-city box of up to four vertical book cards under a title bar that can show a
 * countdown. bind takes the model's book list and caps it at four. It then picks a card binding by
 * the model's style: styles 2 and 3 run a countdown and any other value binds plainly. Finally it
 * reports exposure for each bound book. The books list kept by bind is what onClick later indexes
 * to forward taps to the item listener. The constructors rely on the base class having inflated
 * the layout before initViews looks up the child views.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleVerticalBookView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCityTimeLimitTitleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.OnTimerCompleteListener;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:首页四本书的列表
 */
public class BookCityFourBooksView extends BookCityItemBaseView<BookCityManualRankModel> implements View.OnClickListener {

    public BookCityTimeLimitTitleLayout titleLayout;
    public View divider;
    public BookCitySingleVerticalBookView bookView1;
    public BookCitySingleVerticalBookView bookView2;
    public BookCitySingleVerticalBookView bookView3;
    public BookCitySingleVerticalBookView bookView4;
    /**
     * The four card views in slot order; the binding loops use the list index directly as the
     * index into books.
     */
    public List<BookCitySingleVerticalBookView> bookViews;
    /**
     * The list from the last bind; onClick reads it by slot, so it has to stay in step with what
     * the cards show.
     */
    public List<BookCityBookBean> books;
    /**
     * Read only when the countdown ends, so a listener set after bind still receives that event.
     */
    public OnTimerCompleteListener timerCompleteListener;

    public BookCityFourBooksView(@NonNull Context context) {
        super(context);
        // The base constructor has already inflated getLayoutId, so the child lookups in initViews
        // find their views.
        initViews();
    }

    public BookCityFourBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityFourBooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_four_book;
    }

    /**
     * Clears the fragment reference in the base class, then releases the cover of every slot,
     * whether it was bound or not.
     */
    @Override
    public void recycle() {
        super.recycle();
        for (int i = 0, count = bookViews.size(); i < count; i++) {
            bookViews.get(i).releaseCover();
        }
    }

    public void bind(BookCityManualRankModel data) {
        try {
            // Any exception in this block, including a null model or book list, is caught below,
            // so binding stops partway and no exposure is reported for this call.
            books = data.getBooks();
            updateTitleVisibility(data.getShowFlag(), data.getTitle());
            // Caps the count at four slots: a list of six gives 4, and a list of two gives 2 and
            // leaves slots 3 and 4 hidden.
            int bindCount = 4;
            if (books.size() < 4) {
                bindCount = books.size();
            }
            int style = data.getStyle();
            // Style 2 binds cards with bindFree and style 3 with bindDiscount, both with a
            // countdown; style 1 and any unknown value fall to the plain binding.
            switch (style) {
                case 2:
                    bindTimerStyleA(bindCount, books, data);
                    break;
                case 3:
                    bindTimerStyleB(bindCount, books, data);
                    break;
                case 1:
                default:
                    bindPlainBooks(bindCount, books, data);
                    break;
            }
            //曝光
            for (int i = 0; i < bindCount; i++) {
                // Each book's reported position is the box position plus its slot, so a box at
                // position 10 reports 10 to 13; only the first bindCount books are reported.
                BookCityExposureTracker.getInstance().exposeBook(getBelongFragment(), data.getTitle(), data.getPosition() + i, "0", books.get(i));
                BookExposureTracker.reportBookCityBook(getBelongFragment(), data.getTitle(), data.getPosition() + i, books.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        titleLayout = findViewById(R.id.book_city_time_limit_title);
        divider = findViewById(R.id.book_city_item_divide);
        bookView1 = findViewById(R.id.single_vertical_book_view_1);
        bookView2 = findViewById(R.id.single_vertical_book_view_2);
        bookView3 = findViewById(R.id.single_vertical_book_view_3);
        bookView4 = findViewById(R.id.single_vertical_book_view_4);
        bookViews = new ArrayList<>();
        // Adds the views in slot order, which both the binding loops and onClick's slot-to-index
        // mapping depend on.
        BookCityUtils.addAll(bookViews, bookView1, bookView2, bookView3, bookView4);
        setBackgroundColor(Color.WHITE);
        // Converts 9 dp to pixels using the app-wide context rather than this view's context.
        titleLayout.setMarginBottom(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 9));
    }

    /**
     * 有倒计时的样式A
     */
    public final void bindTimerStyleA(int bindCount, List<BookCityBookBean> books, BookCityManualRankModel data) {
        // Remaining time is computed in whole seconds from the current time, so an end time of
        // 1000 at a current time of 400 gives 600. An end time already past gives a negative
        // value, which is passed on as is.
        long remainTime = data.getEndTime() - System.currentTimeMillis() / 1000;
        // The countdown callback forwards to timerCompleteListener only if one is set when the
        // countdown completes.
        titleLayout.bindTimer(remainTime, getBelongFragment(), new OnTimerCompleteListener() {
            @Override
            public void onTimerComplete() {
                if (timerCompleteListener != null) {
                    timerCompleteListener.onTimerComplete();
                }
            }
        });
        for (int i = 0; i < bookViews.size(); i++) {
            BookCitySingleVerticalBookView bookView = bookViews.get(i);
            // Slots past bindCount become INVISIBLE rather than GONE, so they keep their space and
            // the visible cards stay in place.
            if (i > bindCount - 1) {
                bookView.setVisibility(INVISIBLE);
            } else {
                bookView.setVisibility(VISIBLE);
                BookCityBookBean bookBean = books.get(i);
                // A null entry leaves its slot visible but neither rebinds it nor sets its click
                // listener in this pass.
                if (bookBean != null) {
                    bookView.bindFree(bookBean);
                    bookView.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * 有倒计时的样式B
     */
    public final void bindTimerStyleB(int bindCount, List<BookCityBookBean> books, BookCityManualRankModel data) {
        // Uses the same countdown and slot loop as style A; only the card binding differs, using
        // bindDiscount.
        long remainTime = data.getEndTime() - System.currentTimeMillis() / 1000;
        titleLayout.bindTimer(remainTime, getBelongFragment(), new OnTimerCompleteListener() {
            @Override
            public void onTimerComplete() {
                if (timerCompleteListener != null) {
                    timerCompleteListener.onTimerComplete();
                }
            }
        });
        for (int i = 0; i < bookViews.size(); i++) {
            BookCitySingleVerticalBookView bookView = bookViews.get(i);
            if (i > bindCount - 1) {
                bookView.setVisibility(INVISIBLE);
            } else {
                bookView.setVisibility(VISIBLE);
                BookCityBookBean bookBean = books.get(i);
                if (bookBean != null) {
                    bookView.bindDiscount(bookBean);
                    bookView.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * 无倒计时的样式
     */
    public final void bindPlainBooks(int bindCount, List<BookCityBookBean> books, BookCityManualRankModel data) {
        // Passes zero time and no fragment or listener, for the style without a countdown.
        titleLayout.bindTimer(0, null, null);
        for (int i = 0; i < bookViews.size(); i++) {
            BookCitySingleVerticalBookView bookView = bookViews.get(i);
            if (i > bindCount - 1) {
                bookView.setVisibility(INVISIBLE);
            } else {
                bookView.setVisibility(VISIBLE);
                BookCityBookBean bookBean = books.get(i);
                if (bookBean != null) {
                    // Cards in this style also receive the model's activity info, unlike the two
                    // countdown styles.
                    bookView.bindWithActivity(bookBean, data.getActivityInfo());
                    bookView.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * 根据不同的flag显示不同的部分
     */
    public final void updateTitleVisibility(int flag, String boardTitle) {
        // Bit 1 of flag controls the title bar and bit 2 the divider. Flag 3 shows both, flag 2
        // shows only the divider, and flag 0 hides both with GONE so they take no space.
        if ((flag & 1) != 0) {
            // This view is passed to the title layout as its click listener, so clicks it routes
            // arrive in onClick, where R.id.more is handled.
            titleLayout.bindTitle(boardTitle, true, this);
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }
        if ((flag & 2) != 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 书城四本书箱子，只有一个点击回调
     * 点击书的回调
     */
    public final void onBookClick(BookCityBookBean book, int position) {
        // Does nothing when no item listener is set or the book is null; otherwise it passes the
        // book id and the slot index.
        if (bookClickListener != null && book != null) {
            bookClickListener.onItemClick(book.get_id(), position);
        }
    }

    /**
     * Slot view n maps to books index n-1 and to position n-1, read with no bounds check, so a
     * tapped slot needs a matching entry in books. Sensors click tracking runs after every branch,
     * including the default.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
                break;
            case R.id.single_vertical_book_view_1:
                onBookClick(books.get(0), 0);
                break;
            case R.id.single_vertical_book_view_2:
                onBookClick(books.get(1), 1);
                break;
            case R.id.single_vertical_book_view_3:
                onBookClick(books.get(2), 2);
                break;
            case R.id.single_vertical_book_view_4:
                onBookClick(books.get(3), 3);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnTimerCompleteListener(OnTimerCompleteListener listener) {
        // Replaces any earlier listener; passing null silences countdown completion.
        timerCompleteListener = listener;
    }
}
