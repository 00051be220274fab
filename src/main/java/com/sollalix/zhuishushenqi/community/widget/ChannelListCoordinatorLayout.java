/*
 * Builds a collapsing header over a list from an AppBarLayout, a transparent toolbar, title texts
 * and two images. As the app bar scrolls, onOffsetChanged fades the toolbar in and the title and
 * icon out, and it passes the collapsed fraction to an optional listener. putDataIntoView fills
 * the header from a CardListMesModel's block. The view subscribes to the EventBus in init and
 * unsubscribes on detach, and its back text finishes the host activity.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.model.community.CardListMesModel;
import com.ixlefen.CountFormatter;
import com.ixlefen.EventBus;
import com.zhuishushenqi.R;

public class ChannelListCoordinatorLayout
  extends CoordinatorLayout
  implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener
{
  private FrameLayout frameLayout;
  private AppBarLayout mAppBarLayout;
  private NewCoverView mBackImg;
  private TextView mCommunityBackTx;
  private Context mContext;
  /**
   * Read once from the app bar on the first offset callback; 0 means it has not been read yet. It
   * must be positive by then, because an integer divide by 0 throws.
   */
  private int mMaxScrollSize;
  private NewCoverView mTitleIcon;
  private YJToolBar mToolbar;
  private TextView mTxContent;
  private TextView mTxFan;
  private TextView mcontentTitle;
  private OnListOffsetChanged onListOffsetListener;
  
  public ChannelListCoordinatorLayout(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }
  
  public ChannelListCoordinatorLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public ChannelListCoordinatorLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }
  
  public void init(Context paramContext)
  {
    mContext = paramContext;
    LayoutInflater.from(paramContext).inflate(R.layout.view_community_cardlist, this);
    mToolbar = ((YJToolBar)findViewById(R.id.community_toolbar));
    frameLayout = ((FrameLayout)findViewById(R.id.fm_main_shade));
    // The toolbar starts fully transparent, matching the expanded state at offset 0.
    mToolbar.setAlpha(0.0F);
    mCommunityBackTx = ((TextView)findViewById(R.id.tx_community_back));
    mCommunityBackTx.setOnClickListener(this);
    mAppBarLayout = ((AppBarLayout)findViewById(R.id.app_bar));
    mAppBarLayout.addOnOffsetChangedListener(this);
    mcontentTitle = ((TextView)findViewById(R.id.content_title));
    mTxContent = ((TextView)findViewById(R.id.tx_content));
    mTxFan = ((TextView)findViewById(R.id.tx_fan));
    mBackImg = ((NewCoverView)findViewById(R.id.backdrop));
    mTitleIcon = ((NewCoverView)findViewById(R.id.title_icon));
    ((CoordinatorLayout.LayoutParams)mAppBarLayout.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
    EventBus.getStore().register(this);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.tx_community_back) {
      ((BaseActivity)mContext).finish();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    EventBus.getStore().unregister(this);
  }
  
  @Override
  public void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
    if (mMaxScrollSize == 0) {
      mMaxScrollSize = paramAppBarLayout.getTotalScrollRange();
    }
    // Integer percent, truncated, then scaled back: for offset -150 and range 400, 15000/400 is
    // 37, so d is 0.37. The toolbar alpha becomes 0.37 and the title and icon alpha 0.63.
    double d = Math.abs(paramInt) * 100 / mMaxScrollSize / 100.0D;
    float f1 = (float)(1.0D - d);
    float f2 = (float)d;
    OnListOffsetChanged localListener = onListOffsetListener;
    if (localListener != null) {
      localListener.listChanged(paramInt, f2);
    }
    mToolbar.setAlpha(f2);
    mcontentTitle.setAlpha(f1);
    mTitleIcon.setAlpha(f1);
    // 0 is View.VISIBLE and 8 is View.GONE, so the back text shows only when the header is fully
    // expanded.
    if (Math.abs(paramInt) == 0) {
      mCommunityBackTx.setVisibility(0);
    } else {
      mCommunityBackTx.setVisibility(8);
    }
  }
  
  public void putDataIntoView(CardListMesModel paramCardListMesModel)
  {
    try
    {
      mBackImg.setImageUrl(paramCardListMesModel.block.background, R.drawable.mineno_default);
      mToolbar.setGravityTitle(paramCardListMesModel.block.title);
      mcontentTitle.setText(paramCardListMesModel.block.title);
      // Double.valueOf throws on non-numeric count or fans. The catch then shows the raw strings,
      // and the title icon is left unset if the failure happened before it.
      mTxContent.setText(CountFormatter.formatCount(Double.valueOf(paramCardListMesModel.block.count).doubleValue()));
      mTxFan.setText(CountFormatter.formatCount(Double.valueOf(paramCardListMesModel.block.fans).doubleValue()));
      mTitleIcon.setImageUrl(paramCardListMesModel.block.bgicon, R.drawable.mineno_default);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      mTxContent.setText(paramCardListMesModel.block.count);
      mTxFan.setText(paramCardListMesModel.block.fans);
    }
  }
  
  public void setlistOffsetChanged(OnListOffsetChanged paramOnListOffsetChanged)
  {
    // May be null; onOffsetChanged skips the callback in that case.
    onListOffsetListener = paramOnListOffsetChanged;
  }
  
  public static abstract interface OnListOffsetChanged
  {
    /**
     * Receives the raw app bar offset, which is negative or 0, and the collapsed fraction from 0
     * to 1.
     */
    public abstract void listChanged(int paramInt, float paramFloat);
  }
}
