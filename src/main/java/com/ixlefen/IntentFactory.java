package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

public class IntentFactory
{
  /**
   * The receiver must read the book info back under the key "ReaderIntentBookInfo".
   */
  public static Intent createIntent(Context context, Class targetClass, ReaderIntentBookInfo bookInfo)
  {
    Bundle extras = new Bundle();
    extras.putSerializable("ReaderIntentBookInfo", bookInfo);
    return new IntentBuilder().setTarget(context, targetClass).withExtras(extras).build();
  }
}
