package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhuishushenqi.R;

/**
 * The comment bar at the bottom of a post: an input box and a send button; the screen wires the
 * button to its own sending.
 */
public class SendView extends LinearLayout
{
  private final EditText editText;
  private final TextView sendButton;

  public SendView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    this.editText = new EditText(context);
    this.editText.setId(R.id.send_content);
    addView(this.editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    this.sendButton = new TextView(context);
    this.sendButton.setId(R.id.commit);
    this.sendButton.setBackgroundResource(R.drawable.bg_chapter_comment_send);
    this.sendButton.setText("发送");
    this.sendButton.setGravity(Gravity.CENTER);
    this.sendButton.setPadding(24, 12, 24, 12);
    addView(this.sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public EditText getEditText()
  {
    return this.editText;
  }

  public TextView getSendButton()
  {
    return this.sendButton;
  }

  /** Empties the input and makes the bar usable again after a send. */
  public void reset()
  {
    this.editText.setText("");
    this.editText.setEnabled(true);
    this.sendButton.setEnabled(true);
  }
}
