package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A modal spinner with a status line over a screen, one per screen. The one-letter names are the
 * same calls under the short names some callers use (q show, r show with a mask, m showing, d
 * dismiss).
 */
public class SVProgressHUD
{
  public enum SVProgressHUDMaskType
  {
    None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel
  }

  private static final Map<Context, WeakReference<Dialog>> SHOWN = new WeakHashMap<>();

  public static void showWithStatus(Context context, String status)
  {
    showWithMaskType(context, status, SVProgressHUDMaskType.Black);
  }

  public static void show(Context context, String status)
  {
    showWithStatus(context, status);
  }

  public static void showWithMaskType(Context context, String status, SVProgressHUDMaskType maskType)
  {
    dismiss(context);
    Dialog dialog = new Dialog(context);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    content.setPadding(padding, padding, padding, padding);
    content.setBackgroundColor(0xCC000000);
    content.addView(new ProgressBar(context));
    TextView text = new TextView(context);
    text.setTextColor(Color.WHITE);
    text.setText(status);
    content.addView(text);
    dialog.setContentView(content);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    boolean cancelable = maskType.name().endsWith("Cancel");
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.show();
    SHOWN.put(context, new WeakReference<>(dialog));
  }

  public static boolean isShowing(Context context)
  {
    WeakReference<Dialog> ref = SHOWN.get(context);
    Dialog dialog = ref != null ? ref.get() : null;
    return dialog != null && dialog.isShowing();
  }

  public static void dismiss(Context context)
  {
    WeakReference<Dialog> ref = SHOWN.remove(context);
    Dialog dialog = ref != null ? ref.get() : null;
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public static void q(Context context, String status)
  {
    showWithStatus(context, status);
  }

  public static void r(Context context, String status, SVProgressHUDMaskType maskType)
  {
    showWithMaskType(context, status, maskType);
  }

  public static boolean m(Context context)
  {
    return isShowing(context);
  }

  public static void d(Context context)
  {
    dismiss(context);
  }
}
