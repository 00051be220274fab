/*
 * Shows the books of an AdvItem in a horizontal RecyclerView and decides, per gesture, whether the
 * parent may take the touch stream. initViews builds the list, its adapter and a pre-filled view
 * pool, and bind resets the scroll and gives the adapter new books and a new listener.
 * dispatchTouchEvent tracks each gesture from its down position.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.AdvItem;
import com.ixlefen.BookRankAdapter;
import com.zhuishushenqi.R;

public class BookCityBookRankView extends BookCityItemBaseView<AdvItem> {

    public RecyclerView rankList;
    public BookRankAdapter adapter;
    /**
     * True once the current gesture's direction has been decided; reset on each ACTION_DOWN.
     */
    public boolean isIntercepting;
    public int downX;
    public int downY;
    /**
     * The system touch slop in pixels, read once in initViews.
     */
    public int touchSlop;

    public BookCityBookRankView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityBookRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityBookRankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_node_item_book_rank_view;
    }

    public void bind(AdvItem data) {
        // Scrolling back to the first position keeps an earlier horizontal offset from carrying
        // over to the new books.
        rankList.scrollToPosition(0);
        adapter.setListener(getBelongFragment());
        adapter.setBooks(data.getBooks());
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        rankList = (RecyclerView) findViewById(R.id.rv_book_rank);
        rankList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BookRankAdapter(getContext(), null);
        rankList.setAdapter(adapter);
        // A private pool pre-filled with two type-1 holders, so the first two items of that type
        // can come from the pool instead of being created during layout.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.putRecycledView(adapter.createViewHolder(rankList, 1));
        pool.putRecycledView(adapter.createViewHolder(rankList, 1));
        rankList.setRecycledViewPool(pool);
        // With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
        // parent.
        rankList.setNestedScrollingEnabled(false);
        setBackgroundColor(0xfff8f8f8);
    }

    // Keeps horizontal drags inside this list and hands vertical drags back to the parent
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the measured distance correct even if this view moves during
        // the drag.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isIntercepting = false;
                downX = x;
                downY = y;
                // The parent is blocked from intercepting at the start, before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isIntercepting) {
                    int dX = Math.abs(x - downX);
                    int dY = Math.abs(y - downY);
                    // Example with touchSlop 16: a move of dX 20, dY 5 keeps the parent blocked
                    // for the rest of the gesture, while dX 4, dY 18 lets the parent intercept; a
                    // tie counts as horizontal.
                    if (dX >= touchSlop || dY >= touchSlop) {
                        isIntercepting = true;
                        if (dX >= dY) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
        }
        // The event always continues to the normal dispatch; this method only changes the parent's
        // interception flag.
        return super.dispatchTouchEvent(event);
    }
}
