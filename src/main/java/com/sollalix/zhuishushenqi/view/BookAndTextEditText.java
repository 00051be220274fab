/*
 * An EditText that can embed a book as an inline picture and that gives up focus and the soft
 * keyboard when a finger drags across it. Each constructor resets downY and calls init, which
 * keeps the context and the input method manager. insertBookSpan needs that context to build its
 * ImageSpan, and onTouchEvent needs the manager to hide the keyboard.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.sollalix.zhuishushenqi.model.BookInfo;

public class BookAndTextEditText extends AppCompatEditText {
    public float downY;
    public Context context;
    public InputMethodManager inputMethodManager;

    public BookAndTextEditText(Context context) {
        super(context);
        this.downY = 0.0f;
        init(context);
    }

    public BookAndTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.downY = 0.0f;
        init(context);
    }

    public BookAndTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.downY = 0.0f;
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
    }

    /**
     * Inserts a newline at the cursor, then a placeholder text carrying the book id with the
     * bitmap spanned over all of it, then a second newline, so the book sits on its own line. A
     * null bitmap inserts nothing, and any exception is only printed.
     */
    public void insertBookSpan(Bitmap bitmap, BookInfo bookInfo) {
        if (bitmap == null) {
            return;
        }
        ImageSpan imageSpan = new ImageSpan(this.context, bitmap);
        try {
            SpannableString bookId = new SpannableString("{{type:book,id:" + bookInfo.getId() + "}}");
            bookId.setSpan(imageSpan, 0, bookId.length(), 33);
            Editable newText = getText();
            SpannableString splits = new SpannableString("\n");
            newText.insert(getSelectionStart(), splits);
            // The cursor is read after the first newline goes in, so the placeholder lands after
            // it. For example, with the cursor at 5 and a 25-character placeholder, the newline
            // takes 5, the placeholder 6..30, the second newline 31, and the cursor ends at 32.
            int defaultPos = getSelectionStart();
            newText.insert(defaultPos, bookId);
            newText.insert(bookId.length() + defaultPos, "\n");
            setText(newText);
            setSelection(defaultPos + bookId.length() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 records where the touch began, and action 2 measures from that point.
            case 0:
                this.downY = event.getY();
                break;
            case 2:
                // On action 2, a vertical drift of more than one pixel from the down point clears
                // focus and hides the keyboard. The event is passed to the superclass in every
                // case.
                float offsetY = Math.abs(this.downY - event.getY());
                if (offsetY > 1.0f) {
                    clearFocus();
                    this.inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
