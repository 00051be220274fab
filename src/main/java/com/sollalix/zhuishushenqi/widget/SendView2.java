package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The comment bar of the chapter comment dialog: the same input and send button as SendView.
 */
public class SendView2 extends SendView
{
  public SendView2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
