// Stand-in for androidx ViewPager (not served by any reachable registry): shows one page of its adapter at a time, keeps its neighbours, switches by call or swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.util.ArrayList;

public class ViewPager extends android.view.ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private boolean mFirstLayout = true;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    private static final class ItemInfo {
        final Object mObject;
        int mPosition;

        ItemInfo(Object object, int position) {
            mObject = object;
            mPosition = position;
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.mPosition, ii.mObject);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            if (mFirstLayout) {
                requestLayout();
            } else {
                populate();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (mFirstLayout) {
            if (changed) {
                dispatchSelected(item);
            }
            requestLayout();
            return;
        }
        populate();
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        scrollTo(item * pageWidth(), 0);
        if (changed) {
            dispatchSelected(item);
        }
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(item, 0f, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            if (!mFirstLayout) {
                populate();
            }
        }
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private ArrayList<OnPageChangeListener> listeners() {
        ArrayList<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mOnPageChangeListener != null) {
            all.add(mOnPageChangeListener);
        }
        return all;
    }

    private void dispatchSelected(int item) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(item);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (OnPageChangeListener l : listeners()) {
                l.onPageScrollStateChanged(state);
            }
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            if (ii.mPosition < start || ii.mPosition > end) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.mPosition, ii.mObject);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                mItems.add(new ItemInfo(mAdapter.instantiateItem(this, pos), pos));
            }
        }
        mItems.sort((a, b) -> a.mPosition - b.mPosition);
        ItemInfo cur = infoForPosition(mCurItem);
        if (cur != null) {
            mAdapter.setPrimaryItem(this, mCurItem, cur.mObject);
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.mPosition == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.mObject)) {
                return ii;
            }
        }
        return null;
    }

    void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.startUpdate(this);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            int newPos = mAdapter.getItemPosition(ii.mObject);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.mPosition, ii.mObject);
            } else if (newPos != PagerAdapter.POSITION_UNCHANGED) {
                ii.mPosition = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        int count = mAdapter.getCount();
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            if (ii.mPosition >= count) {
                mItems.remove(ii);
                mAdapter.startUpdate(this);
                mAdapter.destroyItem(this, ii.mPosition, ii.mObject);
                mAdapter.finishUpdate(this);
            }
        }
        if (count > 0) {
            populate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mFirstLayout && mAdapter != null) {
            populate();
        }
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            if (mAdapter != null && ii == null) {
                continue; // a page the adapter no longer holds stays where it was laid
            }
            int left = getPaddingLeft() + w * (ii != null ? ii.mPosition : mCurItem);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScrollState != SCROLL_STATE_DRAGGING) {
            scrollTo(mCurItem * w, 0);
        }
        mFirstLayout = false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        int w = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int x = (int) (mCurItem * w + mDownX - ev.getX());
                x = Math.max(0, Math.min(x, (mAdapter.getCount() - 1) * w));
                scrollTo(x, 0);
                if (w > 0) {
                    for (OnPageChangeListener l : listeners()) {
                        l.onPageScrolled(x / w, (x % w) / (float) w, x % w);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float delta = mDownX - ev.getX();
                int target = mCurItem;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(delta) > w / 3f) {
                    target += delta > 0 ? 1 : -1;
                }
                mDragging = false;
                mScrollState = SCROLL_STATE_SETTLING;
                for (OnPageChangeListener l : listeners()) {
                    l.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
                }
                setCurrentItem(target, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Told when pages scroll and which page is selected. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An OnPageChangeListener that does nothing unless overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
