package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A text box that takes pictures too: an uploaded picture shows as an image on its own line while
 * the text holds its tag ("{{type:image,url:...}}", url encoded) for sending.
 */
public class PictureAndTextEditText extends EditText
{
  public PictureAndTextEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void insertImage(Bitmap bitmap, String url)
  {
    if (bitmap == null) {
      return;
    }
    SpannableString tag = new SpannableString("{{type:image,url:" + URLEncoder.encode(url, StandardCharsets.UTF_8) + "}}");
    tag.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    Editable text = getText();
    int start = Math.max(getSelectionStart(), 0);
    text.insert(start, "\n");
    text.insert(start + 1, tag);
    text.insert(start + 1 + tag.length(), "\n");
    setSelection(start + tag.length() + 2);
  }
}
