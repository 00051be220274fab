/*
 * Inflates a one-icon layout and listens for taps on that icon. addTo builds an instance with the
 * parent's context and attaches it. setLeval chains onto that call to set the value that startAct
 * later sends.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.user.EditBookReviewActivity;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

/**
 * Compose button. A user who is not logged in is sent to the login screen. A logged-in user opens
 * EditBookReviewActivity with the stored level passed as the "level" extra.
 */
public class BookCommentReportView
  extends FrameLayout
  implements View.OnClickListener
{
  /**
   * -1 is the same value every constructor assigns to leval, so a view whose level is never set
   * sends -1.
   */
  private static final int NORMAL_STATE = -1;
  private Context mContext;
  private int leval;
  
  public BookCommentReportView(Context paramContext)
  {
    super(paramContext);
    leval = -1;
    init(paramContext);
  }
  
  public BookCommentReportView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    leval = -1;
    init(paramContext);
  }
  
  public BookCommentReportView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    leval = -1;
    init(paramContext);
  }
  
  public static BookCommentReportView addTo(ViewGroup paramViewGroup)
  {
    BookCommentReportView localBookCommentReportView = new BookCommentReportView(paramViewGroup.getContext());
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
    paramViewGroup.addView(localBookCommentReportView, -2, -2);
    return localBookCommentReportView;
  }
  
  public void init(Context paramContext)
  {
    mContext = paramContext;
    LayoutInflater.from(paramContext).inflate(R.layout.layout_book_comment_report_view, this);
    findViewById(R.id.icon_book_comment).setOnClickListener(this);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.icon_book_comment)
    {
      if (AccountManager.getCurrentUser() == null)
      {
        Context localContext = mContext;
        localContext.startActivity(ZssqLoginActivity.createIntent(localContext));
        // Tracking is repeated before the early return so a logged-out tap is still recorded
        // exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
        return;
      }
      startAct();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  /**
   * Returns this so a caller can write addTo(parent).setLeval(n).
   */
  public BookCommentReportView setLeval(int paramInt)
  {
    leval = paramInt;
    return this;
  }
  
  public void startAct()
  {
    Intent localIntent = new Intent(mContext, EditBookReviewActivity.class);
    localIntent.putExtra("level", leval);
    mContext.startActivity(localIntent);
  }
}
