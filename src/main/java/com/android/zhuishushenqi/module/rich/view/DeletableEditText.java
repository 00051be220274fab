/*
 * Edit text whose input connection turns a soft-keyboard delete of one character before the cursor
 * into a backspace key down and key up, so key listeners see the same events as for a hardware
 * key. Every other deletion reaches the wrapped connection unchanged.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class DeletableEditText extends AppCompatEditText {

  public DeletableEditText(Context context) {
    super(context);
  }

  public DeletableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DeletableEditText(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    // Wraps the connection the base class creates; passing true allows the wrapper's target to be
    // replaced later.
    return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), true);
  }

  /**
   * 将软键盘的退格删除转换为退格按键事件
   */
  public static class DeleteKeyConnection extends InputConnectionWrapper {

    public DeleteKeyConnection(InputConnection target,
        boolean mutable) {
      super(target, mutable);
    }

    /**
     * 这里拦截点击软键盘的退格按键事件
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // deleting one character before the cursor is treated as a backspace
      if (beforeLength == 1 && afterLength == 0) {
        // backspace
        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      // Any other length pair, such as a multi-character delete or one after the cursor, passes
      // through; the backspace path returns the AND of two sendKeyEvent calls, so a rejected down
      // event means the up event is never sent.
      return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
      return super.sendKeyEvent(event);
    }

  }
}
