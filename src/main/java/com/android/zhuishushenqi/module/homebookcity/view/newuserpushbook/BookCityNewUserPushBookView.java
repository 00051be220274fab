/*
 * Shows a list of books as swipeable pages in a pager, alongside a horizontal strip of small
 * covers in a RecyclerView that follows the pager. The strip item for the current page is enlarged
 * and fully opaque, and the others are base-sized and dimmed. During a swipe, the pager's
 * onPageScrolled drives applyScrollTransform, which moves size and alpha from one item to the
 * next. setData wires both adapters, schedules strip sizing and one-time centering, and records
 * exposure of the first book. initViews must have run before setData, because setData uses
 * viewPager and adapter.
 */
package com.android.zhuishushenqi.module.homebookcity.view.newuserpushbook;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemBaseView;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.BookCityStatTracker;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ExposureManager;
import com.ixlefen.NewUserPushBookAdapter;
import com.ixlefen.RecommendBookPagerAdapter;
import com.ixlefen.SlideHintAnimator;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookCityNewUserPushBookView extends
    BookCityItemBaseView<BookCityManualRankModel> implements
    NewUserPushBookViewPager.PageChangeCallback,
    NewUserPushBookAdapter.OnPageRequestListener, RecommendBookPagerAdapter.OnArrowClickListener,
    RecommendBookPagerAdapter.OnReadClickListener, RecommendBookPagerAdapter.OnCoverClickListener {

    public RecyclerView recyclerView;
    public NewUserPushBookViewPager viewPager;
    public NewUserPushBookAdapter adapter;
    /**
     * X coordinate of the last ACTION_DOWN, compared with later ACTION_MOVE positions to find the
     * swipe direction.
     */
    public float touchStartX;
    public TextView slideHintView;

    public List<BookCityBookBean> bookList;

    /**
     * Fraction added to the base cover size for the selected strip item: 0.3 makes it 1.3 times
     * the base width and height.
     */
    public float headerScale = 0.3f; // 放大比例
    /**
     * Amount taken off the opacity of unselected strip items: 0.4 leaves them at 0.6.
     */
    public float headerAlpha = 0.4f; // 透明度
    /**
     * Base size of an unselected strip cover in pixels, converted from dp; a layout attribute can
     * replace it in initAttributes.
     */
    public float headerItemWidth = DensityUtil2.dpToPx(35f);
    public float headerItemHeight = DensityUtil2.dpToPx(50f);
    /**
     * Context given to the constructor, stored by initAttributes and later used for the layout
     * manager and the screen width.
     */
    public Context context2;

    public BookCityNewUserPushBookView(@NonNull Context context) {
        super(context);
        // Field initializers have already run at this point, so the defaults above act as
        // fallbacks for attributes that are not set.
        initAttributes(context, null);
    }

    public BookCityNewUserPushBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BookCityNewUserPushBookView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    public void scrollToPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onReadClick(View view, int position) {
        // Ignores positions at or past the end of the list, and null entries.
        if (bookList != null && bookList.size() > position) {
            BookCityBookBean bookBean = bookList.get(position);
            if (bookBean == null) {
                return;
            }
            BookExposureTracker.trackBookClick(getBelongFragment(), position, bookBean);
            BookCityUtils.startRead(view.getContext(), bookBean, position);
            BookCityStatTracker.onReadClicked(getBelongFragment(), bookList.get(position), position);
        }
    }

    @Override
    public void onArrowClick(int position, boolean isRight) {
        try {
            // position is the page whose arrow was tapped, so the pager moves one page right or
            // left of it.
            if (isRight) {
                viewPager.setCurrentItem(position + 1);
            } else {
                viewPager.setCurrentItem(position - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCoverClick(View v, int position) {
        if (bookList != null && bookList.size() > position) {
            Intent intent = NewBookInfoActivity.createIntent(context, bookList.get(position).get_id());
            BookCityBookBean bean = bookList.get(position);
            String exposureStart = "-1";
            String exposureEnd = "-1";
            // The exposure index is 1-based, so position 2 is sent as "3".
            String exposureIndex = "" + (position + 1);
            String area = "B10";
            if (getBelongFragment() != null) {
                // refer is the page source name, with "$_$" and the rank title appended when the
                // book has a rank.
                String from = null,
                    refer = bookList.get(position).getRank() != null ? getBelongFragment().getPageSourceName() + "$_$" + bean.getRank().getTitle() : getBelongFragment().getPageSourceName();
                ExposureManager.getInstance().attachTrackInfo(intent, area, from,
                    refer,
                    exposureStart, exposureIndex, exposureEnd);
                BookExposureTracker.trackBookClick(getBelongFragment(), position, bean);
                // The detail page is opened only when a belonging fragment exists.
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_book_city_push_book_view;
    }

    public void bindData(BookCityManualRankModel data) {
        setData(data.getBooks());
    }

    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        slideHintView = findViewById(R.id.tv_recommend_right_slide);
        // Horizontal layout so the covers sit in one row that can be centered by
        // centerRecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        // Keeps no recycled views of type 0, so views resized here are not pooled for reuse at
        // other positions.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        adapter = new NewUserPushBookAdapter(new ArrayList<BookCityBookBean>(),
            this);
        recyclerView.setAdapter(adapter);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setPageChangeListener(this);

        // Every touch on this view is forwarded to the pager, so swipes anywhere on the card turn
        // pages.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = event.getX();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float moveX = event.getX();
                    // Positive when the finger moves left: a start of 500 and a move to 420 gives
                    // 80, which asks whether the pager can move toward the next page.
                    int offset = (int) (touchStartX - moveX);
                    if (viewPager.canScrollHorizontally(offset)) {
                        // Stops a scrolling parent from taking the gesture while the pager can
                        // still move in that direction.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager sets its direction flags before forwarding this call, and applyScrollTransform
        // reads them.
        applyScrollTransform(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bookList != null && bookList.size() > position) {
            BookCityStatTracker.onBookShown(getBelongFragment(), bookList.get(position), position);
            BookExposureTracker.trackBookExposure(getBelongFragment(), position, bookList.get(position));
        }
        // The slide hint shows only on the first page.
        if (position == 0) {
            slideHintView.setVisibility(VISIBLE);
        } else {
            slideHintView.setVisibility(INVISIBLE);
        }
    }

    public void setData(List<BookCityBookBean> books) {
        try {
            // An empty or null list is ignored, and any earlier data stays bound.
            if (!CollectionUtils.isEmpty(books)) {
                bookList = books;
                // Keeps every page attached rather than only the neighbors of the current one.
                viewPager.setOffscreenPageLimit(books.size());
                RecommendBookPagerAdapter pagerAdapter = new RecommendBookPagerAdapter(this, books);
                pagerAdapter.setReadListener(this);
                pagerAdapter.setCoverListener(this);
                viewPager.setAdapter(pagerAdapter);
                adapter.setBooks(books);
                // Posted so the strip has laid out its children first; before that getChildCount
                // may return fewer items to resize.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        resetChildSizes();
                    }
                });
                // Centers the strip after the next layout pass; the listener removes itself after
                // one run.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                // Reports the first book as shown here; later selections are reported by
                // onPageSelected.
                BookCityStatTracker.onBookShown(getBelongFragment(), bookList.get(0), 0);
                BookExposureTracker.trackBookExposure(getBelongFragment(), 0, bookList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context2 = context;
        if (attrs != null) {
            // Reads optional overrides for the strip cover size, scale and dim amount, falling
            // back to the current field values.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BookCityNewUserPushBookView);
            headerItemWidth = typedArray.getDimension(
                R.styleable.BookCityNewUserPushBookView_headerItemWidth2, headerItemWidth);
            headerItemHeight = typedArray.getDimension(
                R.styleable.BookCityNewUserPushBookView_headerItemHeight2, headerItemHeight);
            headerScale = typedArray.getFloat(R.styleable.BookCityNewUserPushBookView_headerScale,
                headerScale);
            headerAlpha = typedArray.getFloat(R.styleable.BookCityNewUserPushBookView_headerAlpha,
                headerAlpha);
            typedArray.recycle();
        }
    }

    /**
     * 是第一层重置ItemView大小
     */
    public final void resetChildSizes() {
        try {
            // Each strip child is a wrapper whose first child is the view being sized; child 0 is
            // treated as selected.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View itemView = ((ViewGroup) recyclerView.getChildAt(i)).getChildAt(0);
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (i == 0) {
                    // With a base of 35dp and a scale of 0.3, the first item becomes 45.5dp wide
                    // at full opacity, and the rest stay at 35dp with opacity 0.6.
                    lp.width = (int) (headerItemWidth * (1 + headerScale));
                    lp.height = (int) (headerItemHeight * (1 + headerScale));
                    itemView.setAlpha(1);
                } else {
                    lp.width = (int) headerItemWidth;
                    lp.height = (int) headerItemHeight;
                    itemView.setAlpha(1 - headerAlpha);
                }
                itemView.setLayoutParams(lp);
            }
            recyclerView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interpolates strip sizes while a swipe is in progress, using the pager's direction flags; it
     * does nothing when the pager is not scrolling.
     */
    public final void applyScrollTransform(int currentPosition, float positionOffset) {
        try {
            if (viewPager.scrolling) {
                if (viewPager.scrollingForward) {
                    // Moving forward, the growth is proportional to positionOffset: at 0.5 with
                    // scale 0.3, the current item shrinks to 1.15 times base and the next grows to
                    // 1.15 times base, both at opacity 0.8.
                    float deltaWidth = positionOffset * headerScale * headerItemWidth;
                    float deltaHeight = positionOffset * headerScale * headerItemHeight;
                    float deltaAlpha = positionOffset * headerAlpha;

                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View itemView = ((ViewGroup) recyclerView.getChildAt(i)).getChildAt(0);
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                        if (i == currentPosition) {
                            // Only an item that is currently enlarged is shrunk, so a base-sized
                            // item here is left as it is.
                            if (lp.width > headerItemWidth && lp.height > headerItemHeight) {
                                lp.width = (int) (headerItemWidth * (1 + headerScale) - deltaWidth);
                                lp.height = (int) (
                                    headerItemHeight * (1 + headerScale) - deltaHeight);
                                itemView.setAlpha(1 - deltaAlpha);
                            }
                        } else if (i == currentPosition + 1) {
                            lp.width = (int) (headerItemWidth + deltaWidth);
                            lp.height = (int) (headerItemHeight + deltaHeight);
                            itemView.setAlpha(1 - headerAlpha + deltaAlpha);
                        } else {
                            lp.width = (int) headerItemWidth;
                            lp.height = (int) headerItemHeight;
                            itemView.setAlpha(1 - headerAlpha);
                        }
                        itemView.setLayoutParams(lp);
                    }
                    recyclerView.requestLayout();
                } else if (viewPager.scrollingBackward) {
                    // Moving backward the offset falls toward 0, so 1 - positionOffset measures
                    // progress: at 0.25, the current item is grown by 0.75 of the scale and the
                    // next shrunk by the same amount.
                    float deltaWidth = (1 - positionOffset) * headerScale * headerItemWidth;
                    float deltaHeight = (1 - positionOffset) * headerScale * headerItemHeight;
                    float deltaAlpha = (1 - positionOffset) * headerAlpha;

                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View itemView = ((ViewGroup) recyclerView.getChildAt(i)).getChildAt(0);
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

                        if (i == currentPosition) {
                            lp.width = (int) (headerItemWidth + deltaWidth);
                            lp.height = (int) (headerItemHeight + deltaHeight);
                            itemView.setAlpha(1 - headerAlpha + deltaAlpha);
                        } else if (i == currentPosition + 1) {
                            // As in the forward case, only an enlarged item is shrunk.
                            if (lp.width > headerItemWidth && lp.height > headerItemHeight) {
                                lp.width = (int) (headerItemWidth * (1 + headerScale) - deltaWidth);
                                lp.height = (int) (
                                    headerItemHeight * (1 + headerScale) - deltaHeight);
                                itemView.setAlpha(1 - deltaAlpha);
                            }
                        } else {
                            lp.width = (int) headerItemWidth;
                            lp.height = (int) headerItemHeight;
                            itemView.setAlpha(1 - headerAlpha);
                        }
                        itemView.setLayoutParams(lp);
                    }
                    recyclerView.requestLayout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void centerRecyclerView() {
        // Sets a start margin so the strip sits centered across the full screen width.
        int recyclerWidth = recyclerView.getWidth();
        int screenWidth = DensityUtil2.getScreenWidth(context2);

        // A screen 1080px wide and a strip 600px wide give a margin of 240px; a strip wider than
        // the screen gives a negative margin.
        int padding = (screenWidth - recyclerWidth) / 2;

        // The cast needs the strip's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.setMarginStart(padding);
        recyclerView.setLayoutParams(lp);
    }

    /**
     * Runs after the first layout that follows setData, when the strip's width is known.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                centerRecyclerView();
                // Removed after one run, so centering and the hint are not repeated on later
                // layouts.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getBelongFragment() != null && !getBelongFragment().shouldSkipSlideHint()) {
                    // Unless the fragment says to skip it, the slide hint animation starts on the
                    // pager half a second later.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //滑动提示
                            SlideHintAnimator slideAnimator = new SlideHintAnimator();
                            slideAnimator.startSlide(viewPager, 100f);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
