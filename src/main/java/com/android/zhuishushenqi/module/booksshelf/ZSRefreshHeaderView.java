/*
 * Provides the pull-to-refresh header above the bookshelf, driven by a refresh layout through the
 * RefreshHeader callbacks. initView inflates the hint text, the scaling touch view, the refresh
 * animation view and the hint layout into this view. While the header is pulled, onMoving grows
 * the scale view by the change in offset below 60 dp. onStateChanged switches the hint text and
 * toggles between the hint layout and the running refresh animation. The remaining callbacks are
 * empty or return fixed values.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshView;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.TouchView;
import com.ixlefen.DisplayUtils;
import com.ixlefen.Logger4;
import com.ixlefen.RefreshHeader;
import com.ixlefen.RefreshKernel;
import com.ixlefen.RefreshLayout;
import com.zhuishushenqi.R;

/**
 * 书架顶部刷新view
 */
public class ZSRefreshHeaderView extends RelativeLayout implements RefreshHeader {

    public TextView hintText;
    public TouchView scaleView;
    public RefreshView refreshView;
    public LinearLayout refreshLayout;
    /**
     * Keeps the last drag offset so that onMoving hands only the change since the previous call to
     * the scale view.
     */
    public OffsetHolder offset;

    public ZSRefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ZSRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZSRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        View view = inflate(context, R.layout.view_refresh_layout, this);
        hintText = view.findViewById(R.id.refresh_text);
        scaleView = view.findViewById(R.id.scalview);
        refreshView = view.findViewById(R.id.refreshView_view);
        refreshLayout = view.findViewById(R.id.ll_refresh);
        offset = new OffsetHolder();
        // The 60 dp minimum is the same bound onMoving uses to stop resizing the scale view.
        setMinimumHeight(DisplayUtils.dp2px(60));
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header moves together with the content instead of being scaled or held in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not handled, which is why onHorizontalDrag is empty.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        Logger4.logDebug("ZSRefreshHeaderView", "onMoving" + isDragging + " " + percent + " " + offset + " " + headerHeight + " " + extendHeight);
        // Offsets at or above 60 dp are neither applied nor stored, so the next delta below the
        // limit is measured from the last stored value. For example, where 60 dp is 180 px: with
        // 150 stored, a move to 200 is skipped, and a move back to 170 then passes 170 - 150 = 20
        // to setRadius.
        if (offset < DisplayUtils.dp2px(60)) {
            // The scale view gets the change since the last call rather than the absolute offset:
            // moving from 30 to 45 px passes 15, and pulling back passes a negative value.
            scaleView.setRadius(offset - this.offset.getOffset());
            this.offset.setOffset(offset);
        }
    }

    @Override
    public void a(@NonNull RefreshLayout layout, int refreshHeight, int extendHeight) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Logger4.logDebug("ZSRefreshHeaderView", "RefreshState" + oldState + " " + newState);
        // Any state not listed leaves the header as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.refreshLayout.setVisibility(VISIBLE);
                hintText.setText("下拉刷新");
                refreshView.stopAnimation();
                break;
            // Hides the hint and starts the spinner, which runs until the state returns to None or
            // PullDownToRefresh.
            case Refreshing:
                this.refreshLayout.setVisibility(GONE);
                refreshView.startAnimation();
                break;
            // Only the text changes here; the hint layout keeps its visibility.
            case ReleaseToRefresh:
                hintText.setText("放开立即刷新");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void i(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    /**
     * Float box for the last offset applied to the scale view, starting at 0.
     */
    public class OffsetHolder {
        public float offset = 0;

        public float getOffset() {
            return offset;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }
    }
}
