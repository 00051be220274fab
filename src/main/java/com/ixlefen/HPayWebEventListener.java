/*
 * Relays events from a payment web view to widgets of the owning HPayWebActivity through its
 * static accessors a, b and c. Events 0 and 6 set the visibility of a's result to VISIBLE (0) or
 * GONE (8). Event 4 puts a non-null string into b's result, and event 5 drives c's result. Other
 * codes are ignored.
 */
package com.ixlefen;

import com.arcsoft.hpay100.web.HPayWebActivity;
import com.arcsoft.hpay100.web.HPayWebView;

public class HPayWebEventListener
  implements HPayWebViewListener
{
  public final HPayWebActivity activity;

  public HPayWebEventListener(HPayWebActivity payActivity)
  {
    this.activity = payActivity;
  }

  @Override
  public void onEvent(HPayWebView webView, int event, Object data)
  {
    switch (event)
    {
    case 0:
      HPayWebActivity.a(this.activity).setVisibility(0);
      break;
    case 4:
      if (data != null)
      {
        HPayWebActivity.b(this.activity).setText((String)data);
      }
      break;
    case 5:
      // At 100, c's result is hidden with INVISIBLE (4); below that it is shown again if it was
      // hidden, then given the value. data must be an Integer.
      if (data != null)
      {
        int progress = ((Integer)data).intValue();
        if (progress == 100)
        {
          HPayWebActivity.c(this.activity).setVisibility(4);
        }
        else
        {
          if (HPayWebActivity.c(this.activity).getVisibility() == 4)
          {
            HPayWebActivity.c(this.activity).setVisibility(0);
          }
          HPayWebActivity.c(this.activity).setProgress(progress);
        }
      }
      break;
    case 6:
      HPayWebActivity.a(this.activity).setVisibility(8);
      break;
    default:
      break;
    }
  }
}
