/*
 * Builds a bottom-sheet share dialog from R.layout.dialog_share_book and reports which share row
 * was tapped. createDialog inflates the layout, binds the rows, icons and labels to fields, and
 * builds the dialog. It then wires each row to pass a fixed int to OnShareListener, dismiss the
 * dialog and report the click to SensorsDataAutoTrackHelper. The cancel button only dismisses. The
 * view fields are null until createDialog runs, and each call rebinds them to a new view.
 */
package com.ixlefen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class ShareBookDialog
{
  /**
   * Context used both to inflate the layout and to build the dialog.
   */
  public Context context;
  /**
   * Receives the chosen share type; when null, taps only dismiss the dialog.
   */
  public OnShareListener listener;
  public LinearLayout container;
  /**
   * Tappable rows, each mapped to one share type in createDialog.
   */
  public LinearLayout wechatMomentLayout;
  public LinearLayout wechatLayout;
  public LinearLayout qqLayout;
  public LinearLayout sinaLayout;
  public LinearLayout qqZoneLayout;
  public LinearLayout copyLayout;
  /**
   * Dismisses the dialog without notifying the listener.
   */
  public TextView cancelButton;
  public View cancelLine;
  public ImageView wechatMomentIcon;
  public TextView wechatMomentText;
  public ImageView wechatIcon;
  public TextView wechatText;
  public ImageView qqIcon;
  public TextView qqText;
  public ImageView sinaIcon;
  public TextView sinaText;
  public ImageView qqZoneIcon;
  public TextView qqZoneText;
  public ImageView copyIcon;
  public TextView copyText;
  
  public ShareBookDialog(Context context, OnShareListener listener)
  {
    this.context = context;
    this.listener = listener;
  }
  
  /**
   * The click handlers read the listener through this at click time, so a listener assigned after
   * createDialog is still used.
   */
  public static OnShareListener getListener(ShareBookDialog shareBookDialog)
  {
    return shareBookDialog.listener;
  }
  
  /**
   * Each call inflates a fresh view and returns a new dialog; nothing here shows it, so the caller
   * must.
   */
  public Dialog createDialog()
  {
    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_book, null, false);
    container = ((LinearLayout)contentView.findViewById(R.id.container));
    wechatMomentLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_wechat_moment));
    wechatLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_wechat));
    qqLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_qq));
    sinaLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_sina));
    qqZoneLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_qq_zone));
    copyLayout = ((LinearLayout)contentView.findViewById(R.id.share_book_copy));
    cancelButton = ((TextView)contentView.findViewById(R.id.cancel));
    cancelLine = contentView.findViewById(R.id.cancel_line);
    wechatMomentIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_wechat_moment));
    wechatMomentText = ((TextView)contentView.findViewById(R.id.tv_share_book_wechat_moment));
    wechatIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_wechat));
    wechatText = ((TextView)contentView.findViewById(R.id.tv_share_book_wechat));
    qqIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_qq));
    qqText = ((TextView)contentView.findViewById(R.id.tv_share_book_qq));
    sinaIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_sina));
    sinaText = ((TextView)contentView.findViewById(R.id.tv_share_book_sina));
    qqZoneIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_qq_zone));
    qqZoneText = ((TextView)contentView.findViewById(R.id.tv_share_book_qq_zone));
    copyIcon = ((ImageView)contentView.findViewById(R.id.iv_share_book_copy));
    copyText = ((TextView)contentView.findViewById(R.id.tv_share_book_copy));
    // Declared final so the anonymous click handlers below can capture it.
    final AlertDialogWrapper dialog = new AlertDialogWrapper.DialogBuilder(context, R.style.BottomSheet_Dialog_Transparent).setView(contentView).build();
    // Share types: wechatMomentLayout 2, wechatLayout 1, qqLayout 3, sinaLayout 0, qqZoneLayout 4,
    // copyLayout 5. In every row the listener is notified before the dismiss.
    wechatMomentLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(2);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        // Tracking runs last, after the listener and the dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    wechatLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          // The wechatLayout row passes share type 1.
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(1);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    qqLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          // The qqLayout row passes share type 3.
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(3);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    sinaLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          // The sinaLayout row passes share type 0.
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(0);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    qqZoneLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          // The qqZoneLayout row passes share type 4.
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(4);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    copyLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        if (ShareBookDialog.getListener(ShareBookDialog.this) != null) {
          // The copyLayout row passes share type 5.
          ShareBookDialog.getListener(ShareBookDialog.this).onShareTypeSelected(5);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View clickedView)
      {
        // Cancel skips the listener entirely.
        if (dialog != null) {
          dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
      }
    });
    return dialog;
  }
  
  /**
   * Callback for a chosen row; shareType is one of the six ints 0 to 5 set in createDialog.
   */
  public static abstract interface OnShareListener
  {
    public abstract void onShareTypeSelected(int shareType);
  }
}
