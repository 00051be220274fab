package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button alert: title, detail, a confirm and a cancel button. Each button closes it and
 * tells the listener. The listener names the callers use are one listener: onConfirm and onCancel,
 * or the same taps as onPositiveClick and onNegativeClick.
 */
public class MyAlertDialog extends Dialog
{
  public interface OnDialogListener
  {
    default void onConfirm()
    {
      onPositiveClick();
    }

    default void onCancel()
    {
      onNegativeClick();
    }

    default void onPositiveClick()
    {
    }

    default void onNegativeClick()
    {
    }
  }

  public interface OnDialogClickListener extends OnDialogListener
  {
  }

  public interface ConfirmListener extends OnDialogListener
  {
  }

  public interface ButtonListener extends OnDialogListener
  {
  }

  public interface OnButtonClickListener extends OnDialogListener
  {
  }

  private final TextView titleView;
  private final TextView detailView;
  private final TextView confirmView;
  private final TextView cancelView;
  private OnDialogListener listener;

  public MyAlertDialog(Context context)
  {
    super(context);
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(padding, padding, padding, padding);
    this.titleView = new TextView(context);
    this.titleView.setTextSize(17);
    this.titleView.setGravity(Gravity.CENTER);
    this.detailView = new TextView(context);
    this.detailView.setPadding(0, padding, 0, padding);
    LinearLayout buttons = new LinearLayout(context);
    this.cancelView = new TextView(context);
    this.confirmView = new TextView(context);
    for (TextView button : new TextView[] {this.cancelView, this.confirmView}) {
      button.setGravity(Gravity.CENTER);
      button.setPadding(0, padding / 2, 0, padding / 2);
      buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
    root.addView(this.titleView);
    root.addView(this.detailView);
    root.addView(buttons);
    setContentView(root);
    this.confirmView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        dismiss();
        if (MyAlertDialog.this.listener != null) {
          MyAlertDialog.this.listener.onConfirm();
        }
      }
    });
    this.cancelView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        dismiss();
        if (MyAlertDialog.this.listener != null) {
          MyAlertDialog.this.listener.onCancel();
        }
      }
    });
  }

  public void setTitle(String title)
  {
    this.titleView.setText(title);
  }

  public void setDetail(String detail)
  {
    this.detailView.setText(detail);
  }

  public void setConfirm(String confirm)
  {
    this.confirmView.setText(confirm);
  }

  public void setCancel(String cancel)
  {
    this.cancelView.setText(cancel);
  }

  public void setOnDialogListener(OnDialogListener listener)
  {
    this.listener = listener;
  }
}
