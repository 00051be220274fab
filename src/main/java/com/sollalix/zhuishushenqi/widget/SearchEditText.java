package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box that tells the user's own typing apart from text the code puts in with
 * setTextByCode: only the user's changes reach the listeners.
 */
public class SearchEditText extends EditText
{
  public interface OnUserInputListener
  {
    void onUserInput();
  }

  public interface InputStartListener
  {
    void onInputStart();
  }

  /** Gets the text after each change the user makes. */
  public interface UserInputListener
  {
    default void onUserInput(String input)
    {
    }

    default void afterUserInput(String input)
    {
    }
  }

  private OnUserInputListener onUserInputListener;
  private InputStartListener inputStartListener;
  private UserInputListener afterUserInputListener;
  private boolean settingByCode;

  public SearchEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        // Registered first, so the user-input flag is set before the other watchers' onTextChanged read it.
        if (!SearchEditText.this.settingByCode) {
          if (SearchEditText.this.inputStartListener != null) {
            SearchEditText.this.inputStartListener.onInputStart();
          }
          if (SearchEditText.this.onUserInputListener != null) {
            SearchEditText.this.onUserInputListener.onUserInput();
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s)
      {
        if (!SearchEditText.this.settingByCode) {
          onUserChange(s.toString());
        }
      }
    });
  }

  private void onUserChange(String text)
  {
    if (this.afterUserInputListener != null) {
      this.afterUserInputListener.onUserInput(text);
      this.afterUserInputListener.afterUserInput(text);
    }
  }

  public void setOnUserInputListener(OnUserInputListener listener)
  {
    this.onUserInputListener = listener;
  }

  public void setOnUserInputListener(InputStartListener listener)
  {
    this.inputStartListener = listener;
  }

  public void setAfterUserInputListener(UserInputListener listener)
  {
    this.afterUserInputListener = listener;
  }

  /** Puts text in without calling the user-input listeners, cursor at the end. */
  public void setTextByCode(String text)
  {
    this.settingByCode = true;
    try {
      setText(text);
      if (text != null) {
        setSelection(text.length());
      }
    } finally {
      this.settingByCode = false;
    }
  }
}
