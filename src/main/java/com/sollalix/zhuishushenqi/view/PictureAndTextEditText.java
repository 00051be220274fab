package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
public class PictureAndTextEditText extends EditText
{
  public PictureAndTextEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
