/*
 * Overlay that switches one inflated layout among a progress bar, an empty-state panel and an
 * error panel with a retry button, and hides itself when loading ends. The static addTo helpers
 * create it and add it to a parent with -1 (MATCH_PARENT) width and height, so it covers the
 * parent. Every constructor runs initView, which must finish before any setter or show method,
 * because those use the child views it looks up. Setters return this so styling calls can be
 * chained before a show method picks the visible panel.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

public class LoadingView extends FrameLayout implements android.view.View.OnClickListener
{
    /**
     * Callback run when the retry button is clicked; it is set by the constructor that takes it or
     * by writing the public field.
     */
    public static interface OnClickRealodListener
    {

        public abstract void onClickReaload();
    }


    private ProgressBar mProgressBar;
    private RelativeLayout mEmptyView;
    private RelativeLayout mErrorView;
    public Button mResetLoad;
    public OnClickRealodListener clickRealodListener;
    public TextView mTxEmpty;
    private Context mContext;
    private TextView mJumpText;
    private ImageView mEmptyImg;
    private ImageView mErrorImg;
    private RelativeLayout mRlRoot;
    public static final int IMG_ERROR_STYLE_0 = R.drawable.ic_community_nonetwork;
    public static final int IMG_EMPTY_STYLE_0 = R.drawable.icon_community_per_empty;

    /**
     * Assigns the listener before initView wires the button. The other constructors leave it null,
     * so retry clicks do nothing until the field is set.
     */
    public LoadingView(Context context, OnClickRealodListener onclickrealodlistener)
    {
        super(context);
        clickRealodListener = onclickrealodlistener;
        initView(context);
    }

    public LoadingView(@NonNull Context context)
    {
        super(context);
        initView(context);
    }

    public static LoadingView addTo(ViewGroup viewgroup, OnClickRealodListener onclickrealodlistener)
    {
        LoadingView loadingview = new LoadingView(viewgroup.getContext(), onclickrealodlistener);
        viewgroup.addView(loadingview, -1, -1);
        return loadingview;
    }

    public static LoadingView addTo(ViewGroup viewgroup)
    {
        LoadingView loadingview = new LoadingView(viewgroup.getContext());
        viewgroup.addView(loadingview, -1, -1);
        return loadingview;
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initView(context);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attributeset)
    {
        super(context, attributeset);
        initView(context);
    }

    /**
     * Inflates the layout with this view as parent and caches its children, so the layout must
     * define every id looked up here. Only the retry button gets this view as its click listener.
     */
    public void initView(Context context)
    {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_loading_layout, this);
        mProgressBar = (ProgressBar)findViewById(R.id.loading_view);
        mEmptyView = (RelativeLayout)findViewById(R.id.empty_view);
        mErrorView = (RelativeLayout)findViewById(R.id.error_view);
        mResetLoad = (Button)findViewById(R.id.reset_load);
        mResetLoad.setOnClickListener(this);
        mTxEmpty = (TextView)findViewById(R.id.tx_discuss);
        mEmptyImg = (ImageView)findViewById(R.id.empty_img);
        mErrorImg = (ImageView)findViewById(R.id.error_img);
        mRlRoot = (RelativeLayout)findViewById(R.id.rl_root);
        mJumpText = (TextView)findViewById(R.id.jump_text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        // The listener fires only for the retry button and only when one is set; the tracking call
        // below runs for every click either way.
        if (view.getId() == R.id.reset_load && clickRealodListener != null)
            clickRealodListener.onClickReaload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public LoadingView setEmptyText(String s)
    {
        mTxEmpty.setText(s);
        return this;
    }

    /**
     * Applies the retry styling first, then gives the empty panel a fixed image, color, text and
     * size. Later calls such as setEmptyText or setTextColor can still override these.
     */
    public LoadingView setErrorStyle0()
    {
        setRetryError();
        mEmptyImg.setBackgroundResource(IMG_EMPTY_STYLE_0);
        mTxEmpty.setTextColor(Color.parseColor("#DADAE9"));
        mTxEmpty.setText("空空如也~");
        mTxEmpty.setTextSize(16F);
        return this;
    }

    public LoadingView setImageGone()
    {
        mEmptyImg.setVisibility(View.GONE);
        return this;
    }

    public LoadingView setImageRes(int i)
    {
        mEmptyImg.setBackgroundResource(i);
        return this;
    }

    public LoadingView setRecommendFollowVisible(OnClickListener onclicklistener)
    {
        mJumpText.setVisibility(View.VISIBLE);
        mJumpText.setOnClickListener(onclicklistener);
        return this;
    }

    public LoadingView setRetryError()
    {
        mErrorImg.setBackgroundResource(IMG_ERROR_STYLE_0);
        // The cast requires the retry button's parent to be a RelativeLayout; any other parent
        // type would throw here.
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)mResetLoad.getLayoutParams();
        // The negative 12dp top margin pulls the button upward (it sits in the error view's RelativeLayout).
        layoutparams.setMargins(0, DensityUtil2.dpToPx(mContext, -12F), 0, 0);
        mResetLoad.setLayoutParams(layoutparams);
        mResetLoad.setTextColor(mContext.getResources().getColor(R.color.white));
        mResetLoad.setBackgroundResource(R.drawable.selector_shape_red_corner);
        mResetLoad.setText("刷新");
        mResetLoad.setTextSize(18F);
        return this;
    }

    public LoadingView setTextColor(int i)
    {
        mTxEmpty.setTextColor(i);
        return this;
    }

    public void showEmpty()
    {
        setVisibility(View.VISIBLE);
        // The empty, retry and plain loading states all set this one background color resource,
        // while showLoadingFixMoreMove and one branch of showLoading use another.
        mRlRoot.setBackgroundColor(getResources().getColor(0x106000b));
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Same as showEmpty, but also replaces the empty text and so overrides any earlier
     * setEmptyText.
     */
    public void showEmpty(String s)
    {
        setVisibility(View.VISIBLE);
        mRlRoot.setBackgroundColor(getResources().getColor(0x106000b));
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mTxEmpty.setText(s);
        mErrorView.setVisibility(View.GONE);
    }

    public void showLoading(boolean flag)
    {
        showLoading(flag, false);
    }

    /**
     * The second flag only picks the root background. When it is true, the color depends on
     * whether the empty panel is visible at call time, so calling this right after showEmpty keeps
     * the empty-state color. The first flag then either shows just the progress bar or, when
     * false, hides all three panels and sets the whole view GONE, so in that case the chosen
     * background is never seen.
     */
    public void showLoading(boolean flag, boolean flag1)
    {
        if (flag1)
        {
            if (mEmptyView.getVisibility() == View.VISIBLE)
                mRlRoot.setBackgroundColor(getResources().getColor(0x106000b));
            else
                mRlRoot.setBackgroundColor(getResources().getColor(0x106000a));
        } else
        {
            mRlRoot.setBackgroundColor(getResources().getColor(0x106000b));
        }
        if (flag)
        {
            setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        } else
        {
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    /**
     * Makes the view visible with every panel hidden, so only the root background in the alternate
     * color covers the parent, with no spinner or message.
     */
    public void showLoadingFixMoreMove()
    {
        mRlRoot.setBackgroundColor(getResources().getColor(0x106000a));
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Shows only the error panel, whose look comes from setRetryError or the layout.
     */
    public void showRetry()
    {
        setVisibility(View.VISIBLE);
        mRlRoot.setBackgroundColor(getResources().getColor(0x106000b));
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }
}
