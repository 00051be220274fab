/*
 * Shows a count badge. It hides itself for empty text or "0", and caps any value over 99 as "99+".
 */
package com.sollalix.zhuishushenqi.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MessageTextView extends AppCompatTextView {
    public MessageTextView(Context context) {
        super(context);
    }

    public MessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // When hidden, super.setText is not called, so the previous text stays in the view.
        if(text.toString().isEmpty() || "0".equals(text.toString())){
            this.setVisibility(View.GONE);
        }else{
            this.setVisibility(View.VISIBLE);
            // Any text other than "" or "0" is parsed as an int. For example, "7" shows as 7 and
            // "150" shows as "99+".
            int count = Integer.parseInt(text.toString());
            text = count>99?"99+":text;
            super.setText(text, type);
        }
    }
}
