// Stand-in for androidx RecyclerView (not served by any reachable registry): creates, binds, lays out and scrolls its items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnChildAttachStateChangeListener> mAttachListeners = new ArrayList<>();
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mLastFirst = NO_POSITION;
    private int mLastLast = NO_POSITION;
    private float mLastTouchX;
    private float mLastTouchY;
    private final int mTouchSlop;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (int i = 0; i < getChildCount(); i++) {
                getChildViewHolder(getChildAt(i)).mFlags |= ViewHolder.FLAG_INVALID;
            }
            mRecycler.mPool.clearBound();
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolder(getChildAt(i));
                if (h.mPosition >= start && h.mPosition < start + count) {
                    h.mFlags |= ViewHolder.FLAG_UPDATE;
                    if (payload != null) {
                        h.mPayloads.add(payload);
                    }
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            onChanged();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setNestedScrollingEnabled(true);
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllItemViews();
        mRecycler.mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        removeAllItemViews();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public RecycledViewPool getRecycledViewPool() {
        return mRecycler.mPool;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        mRecycler.mPool = pool != null ? pool : new RecycledViewPool();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.add(listener);
    }

    public void clearOnChildAttachStateChangeListeners() {
        mAttachListeners.clear();
    }

    public ViewHolder getChildViewHolder(View child) {
        return child.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) child.getLayoutParams()).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h != null ? h.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h != null ? h.getLayoutPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolder(getChildAt(i));
            if (h != null && h.mPosition == position && (h.mFlags & ViewHolder.FLAG_INVALID) == 0) {
                return h;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolder(getChildAt(i));
            if (h != null && h.getLayoutPosition() == position) {
                return h;
            }
        }
        return null;
    }

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrollStateChanged(this, state);
            }
        }
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    /** Scrolls the items and returns the distance really moved. */
    private int[] scrollByInternal(int x, int y) {
        int[] moved = new int[2];
        if (mLayout == null || mAdapter == null) {
            return moved;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mLayout.detachAndScrapAttachedViews(mRecycler);
        moved[0] = mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, mRecycler, mState) : 0;
        moved[1] = mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, mRecycler, mState) : 0;
        dispatchLayout();
        if (moved[0] != 0 || moved[1] != 0) {
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrolled(this, moved[0], moved[1]);
            }
            onScrolled(moved[0], moved[1]);
        }
        return moved;
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    public void onScrolled(int dx, int dy) {
    }

    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.canScrollVertically() && mLayout.canScrollBy(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.canScrollHorizontally() && mLayout.canScrollBy(direction);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.mScrolled : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = e.getX();
            mLastTouchY = e.getY();
            startNestedScroll(mLayout != null && mLayout.canScrollHorizontally() ? SCROLL_AXIS_HORIZONTAL : SCROLL_AXIS_VERTICAL);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mLayout != null) {
            float d = mLayout.canScrollVertically() ? e.getY() - mLastTouchY : e.getX() - mLastTouchX;
            return Math.abs(d) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                startNestedScroll(mLayout != null && mLayout.canScrollHorizontally() ? SCROLL_AXIS_HORIZONTAL : SCROLL_AXIS_VERTICAL);
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int dx = (int) (mLastTouchX - e.getX());
                int dy = (int) (mLastTouchY - e.getY());
                int[] consumed = new int[2];
                if (dispatchNestedPreScroll(dx, dy, consumed, null)) {
                    dx -= consumed[0];
                    dy -= consumed[1];
                }
                int[] moved = scrollByInternal(dx, dy);
                dispatchNestedScroll(moved[0], moved[1], dx - moved[0], dy - moved[1], null);
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null
                || (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(heightSpec);
        mLayout.setSize(w, h, MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY, MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY);
        layoutChildren();
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Rect insets = ((LayoutParams) c.getLayoutParams()).mDecorInsets;
            right = Math.max(right, c.getRight() + insets.right + ((LayoutParams) c.getLayoutParams()).rightMargin);
            bottom = Math.max(bottom, c.getBottom() + insets.bottom + ((LayoutParams) c.getLayoutParams()).bottomMargin);
        }
        int mw = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? w : Math.min(w, right + getPaddingRight());
        int mh = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? h : Math.min(h, bottom + getPaddingBottom());
        setMeasuredDimension(Math.max(mw, getSuggestedMinimumWidth()), Math.max(mh, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.setSize(r - l, b - t, false, false);
        }
        dispatchLayout();
    }

    void dispatchLayout() {
        layoutChildren();
        int first = NO_POSITION;
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int p = getChildLayoutPosition(getChildAt(i));
            first = first == NO_POSITION ? p : Math.min(first, p);
            last = Math.max(last, p);
        }
        if (first != mLastFirst || last != mLastLast) {
            mLastFirst = first;
            mLastLast = last;
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrolled(this, 0, 0);
            }
        }
        invalidate();
    }

    private void layoutChildren() {
        if (mAdapter == null || mLayout == null) {
            removeAllItemViews();
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mLayout.onLayoutChildren(mRecycler, mState);
        mRecycler.recycleScrap();
    }

    private void removeAllItemViews() {
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
        }
        mRecycler.recycleScrap();
    }

    void getItemOffsets(View child, Rect out) {
        out.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration d : mDecorations) {
            tmp.setEmpty();
            d.getItemOffsets(tmp, child, this, mState);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
    }

    void dispatchChildAttached(View child) {
        ViewHolder h = getChildViewHolder(child);
        if (mAdapter != null && h != null) {
            mAdapter.onViewAttachedToWindow(h);
        }
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mAttachListeners)) {
            l.onChildViewAttachedToWindow(child);
        }
    }

    void dispatchChildDetached(View child) {
        ViewHolder h = getChildViewHolder(child);
        if (mAdapter != null && h != null) {
            mAdapter.onViewDetachedFromWindow(h);
        }
        for (OnChildAttachStateChangeListener l : new ArrayList<>(mAttachListeners)) {
            l.onChildViewDetachedFromWindow(child);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** Holds an item view and its place in the adapter. */
    public abstract static class ViewHolder {
        static final int FLAG_BOUND = 1;
        static final int FLAG_UPDATE = 2;
        static final int FLAG_INVALID = 4;

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        long mItemId = NO_ID;
        int mFlags;
        boolean mRecyclable = true;
        final List<Object> mPayloads = new ArrayList<>();
        boolean mDetached;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return (mFlags & FLAG_INVALID) != 0 ? NO_POSITION : mPosition;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mRecyclable;
        }
    }

    /** Supplies and binds the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mItemId = getItemId(position);
            List<Object> payloads = (holder.mFlags & (ViewHolder.FLAG_BOUND | ViewHolder.FLAG_INVALID)) == ViewHolder.FLAG_BOUND
                    ? new ArrayList<>(holder.mPayloads) : Collections.emptyList();
            // Bound (and valid) before onBindViewHolder, as in the library: a bind that asks its position gets it.
            holder.mFlags = ViewHolder.FLAG_BOUND;
            onBindViewHolder(holder, position, payloads);
            holder.mPayloads.clear();
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count, null);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onItemRangeChanged(start, count, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onItemRangeInserted(start, count);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onItemRangeRemoved(start, count);
            }
        }

        public final void notifyItemMoved(int from, int to) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onItemRangeMoved(from, to, 1);
            }
        }
    }

    /** Told of the adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Told when the list scrolls. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Told when item views are attached or detached. */
    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** Adds offsets and drawing around item views. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** Item change animations; this stand-in changes items at once. */
    public abstract static class ItemAnimator {
    }

    /** Facts about the current layout pass. */
    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

    }

    /** Layout params of an item view. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        int mSpanStart;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

    }

    /** Keeps unused item views by view type for reuse. */
    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();
        private final SparseArray<Integer> mMax = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            mMax.put(viewType, max);
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            while (list != null && list.size() > max) {
                list.remove(list.size() - 1);
            }
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder holder) {
            int type = holder.getItemViewType();
            ArrayList<ViewHolder> list = mScrap.get(type);
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(type, list);
            }
            if (list.size() < mMax.get(type, 5)) {
                holder.mFlags = 0;
                holder.mPosition = NO_POSITION;
                holder.mPayloads.clear();
                list.add(holder);
            }
        }

        public void clear() {
            mScrap.clear();
        }

        void clearBound() {
            for (int i = 0; i < mScrap.size(); i++) {
                for (ViewHolder h : mScrap.valueAt(i)) {
                    h.mFlags = 0;
                }
            }
        }
    }

    /** Hands out item views for positions, reusing old ones. */
    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<>();
        RecycledViewPool mPool = new RecycledViewPool();

        public View getViewForPosition(int position) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder h = mAttachedScrap.get(i);
                if (h.mPosition == position && h.mItemViewType == type) {
                    holder = mAttachedScrap.remove(i);
                    break;
                }
            }
            if (holder == null) {
                holder = mPool.getRecycledView(type);
            }
            if (holder == null) {
                holder = mAdapter.createViewHolder(RecyclerView.this, type);
            }
            if ((holder.mFlags & ViewHolder.FLAG_BOUND) == 0 || (holder.mFlags & (ViewHolder.FLAG_UPDATE | ViewHolder.FLAG_INVALID)) != 0
                    || holder.mPosition != position) {
                mAdapter.bindViewHolder(holder, position);
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
                holder.itemView.setLayoutParams(rvLp);
            } else if (!(lp instanceof LayoutParams)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
                holder.itemView.setLayoutParams(rvLp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            return holder.itemView;
        }

        public void recycleView(View view) {
            ViewHolder h = getChildViewHolder(view);
            if (h != null) {
                recycleHolder(h);
            }
        }

        void scrap(ViewHolder h) {
            mAttachedScrap.add(h);
        }

        void recycleHolder(ViewHolder h) {
            if (mAdapter != null) {
                mAdapter.onViewRecycled(h);
            }
            if (h.mRecyclable) {
                mPool.putRecycledView(h);
            }
        }

        void recycleScrap() {
            for (ViewHolder h : mAttachedScrap) {
                if (h.mDetached) {
                    h.mDetached = false;
                    removeDetachedView(h.itemView, false);
                    dispatchChildDetached(h.itemView);
                }
                recycleHolder(h);
            }
            mAttachedScrap.clear();
        }
    }

    /** Moves the list to a target position. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 25f / displayMetrics.densityDpi;
        }

        protected int getVerticalSnapPreference() {
            return 0;
        }

    }

    /** Places the item views; subclasses decide where. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mWidth;
        int mHeight;
        boolean mWrapWidth;
        boolean mWrapHeight;
        int mScrolled;

        public abstract LayoutParams generateDefaultLayoutParams();

        void setSize(int w, int h, boolean wrapW, boolean wrapH) {
            mWidth = w;
            mHeight = h;
            mWrapWidth = wrapW;
            mWrapHeight = wrapH;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        boolean canScrollBy(int direction) {
            return false;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            scrollToPosition(smoothScroller.getTargetPosition());
        }

        public RecyclerView getRecyclerView() {
            return mRecyclerView;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public int getPosition(View view) {
            ViewHolder h = ((LayoutParams) view.getLayoutParams()).mViewHolder;
            return h != null ? h.getLayoutPosition() : NO_POSITION;
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (getPosition(c) == position) {
                    return c;
                }
            }
            return null;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            RecyclerView rv = mRecyclerView;
            ViewHolder h = rv.getChildViewHolder(child);
            if (h != null && h.mDetached) {
                h.mDetached = false;
                rv.attachViewToParent(child, index, child.getLayoutParams());
                return;
            }
            if (child.getParent() == rv) {
                return;
            }
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            rv.addViewInLayout(child, index, child.getLayoutParams(), true);
            rv.dispatchChildAttached(child);
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View c = getChildAt(i);
                ViewHolder h = mRecyclerView.getChildViewHolder(c);
                mRecyclerView.detachViewFromParent(i);
                h.mDetached = true;
                recycler.scrap(h);
            }
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            mRecyclerView.removeViewInLayout(child);
            mRecyclerView.dispatchChildDetached(child);
            recycler.recycleView(child);
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                removeAndRecycleView(getChildAt(i), recycler);
            }
        }

        static int getChildMeasureSpec(int parentSize, boolean parentWrap, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
            }
            if (canScroll && (childDimension != ViewGroup.LayoutParams.MATCH_PARENT || parentWrap)) {
                return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && !parentWrap) {
                return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            }
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.mDecorInsets;
            child.layout(left + in.left + lp.leftMargin, top + in.top + lp.topMargin,
                    right - in.right - lp.rightMargin, bottom - in.bottom - lp.bottomMargin);
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }
    }
}
