/*
 * Pop-up menu with a single delete entry, laid out in init from the constructor. Tapping delete
 * closes the menu and, when the context is an Activity, opens a confirm dialog. Confirming calls
 * the registered OnDeleteCommentListener.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.BasePopupWindow;
import com.ixlefen.ConfirmDialog;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

public class CommentMorePopupWindow
  extends BasePopupWindow
  implements View.OnClickListener
{
  private Context mContext;
  private OnDeleteCommentListener mOnDeleteCommentListener;
  private TextView mTvDelete;
  
  public CommentMorePopupWindow(Context paramContext)
  {
    super(paramContext);
    mContext = paramContext;
    init();
  }
  
  private void init()
  {
    // Width is fixed at 104dp converted to pixels. The height of -2 is wrap content, and
    // ColorDrawable(-1) is opaque white.
    setWidth(DensityUtil2.dpToPx(mContext, 104.0F));
    setHeight(-2);
    setBackgroundDrawable(new ColorDrawable(-1));
    setFocusable(true);
    View localView = LayoutInflater.from(mContext).inflate(R.layout.community_comment_more_content, null);
    setContentView(localView);
    mTvDelete = ((TextView)localView.findViewById(R.id.tv_delete));
    mTvDelete.setOnClickListener(this);
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.tv_delete)
    {
      // The menu is gone before the dialog opens, whether or not deletion is confirmed.
      dismiss();
      Context localContext = mContext;
      // A context that is not an Activity shows no dialog, so nothing is deleted.
      if ((localContext != null) && ((localContext instanceof Activity))) {
        new ConfirmDialog((Activity)localContext, "删除", "确定要删除该短评吗", "删除", "取消", new ConfirmDialog.ConfirmListener()
        {
          @Override
          public void onPositiveClick()
          {
            // The listener is read when the user confirms, so one set after the menu opened still
            // receives the call; with none set, confirming does nothing.
            if (mOnDeleteCommentListener != null) {
              mOnDeleteCommentListener.onDeleteComment();
            }
          }
        }).build().show();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  public void setOnDeleteCommentListener(OnDeleteCommentListener paramOnDeleteCommentListener)
  {
    mOnDeleteCommentListener = paramOnDeleteCommentListener;
  }
  
  public static abstract interface OnDeleteCommentListener
  {
    public abstract void onDeleteComment();
  }
}
