package com.sollalix.zhuishushenqi.ui.home.popup;

import android.app.Activity;

/**
 * The book recommendation popup of the shelf and the book city. It is shown only when a
 * recommendation is waiting for the scene; none is ever handed to it, so it stays hidden.
 */
public class BookRecPopupHelper
{
  public static final BookRecPopupHelper INSTANCE = new BookRecPopupHelper();

  private BookRecPopupHelper()
  {
  }

  public void tryShowPopup(Activity activity, String scene)
  {
  }
}
