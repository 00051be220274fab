/*
 * Provides a verification-code entry made of a row of display cells backed by one tiny hidden
 * EditText that actually receives keystrokes. A TextWatcher on that field copies each typed
 * character into the cell at the same index and swaps the cell's background. It can also mask the
 * character after a short delay, and it calls the completion listener once the text length equals
 * the cell count. Tapping the row and attaching to a window both raise the soft keyboard for the
 * hidden field. setDefaultContent fills the cells in code while keeping the listener out of its
 * setText call.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyEditText extends LinearLayout {

    /**
     * Receives all real input; the cells only mirror its text, so getText and getInputText read
     * from here.
     */
    public EditText hiddenEditText;
    /**
     * One TextView per code character, in left-to-right order; its size is the code length the
     * completion check compares against.
     */
    public final List<TextView> codeViews = new ArrayList<>();
    public Drawable normalBackground;
    public Drawable selectedBackground;
    public Context context;
    public InputCompleteListener completeListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Unset attributes fall back to the defaults below, for example four numeric cells 100px
        // wide with a 50px gap.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.verify_EditText);
        normalBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_background_normal);
        selectedBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_background_selected);
        int textColor = typedArray.getColor(R.styleable.verify_EditText_verify_textColor, ContextCompat.getColor(context, android.R.color.black));
        int count = typedArray.getInt(R.styleable.verify_EditText_verify_count, 4);
        final int inputType = typedArray.getInt(R.styleable.verify_EditText_verify_inputType, InputType.TYPE_CLASS_NUMBER);
        final int passwordVisibleTime = typedArray.getInt(R.styleable.verify_EditText_verify_password_visible_time, 200);
        int width = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_width, 100f);
        int height = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_height, 0f);
        int margin = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_margin, 50f);
        float textSize = typedArray.getDimension(R.styleable.verify_EditText_verify_textSize, spToPx(context, 14));
        // getDimension returns pixels but TextView.setTextSize(float) expects sp, so the value is
        // converted back; with scaledDensity 3 the default goes from 14sp to 42px and back to
        // 14sp.
        textSize = pxToSp(context, textSize);
        final boolean password = typedArray.getBoolean(R.styleable.verify_EditText_verify_password, false);
        typedArray.recycle();

        // A count below two is raised to two.
        if (count < 2) count = 2;

        hiddenEditText = new EditText(context);
        hiddenEditText.setInputType(inputType);
        // A 1x1 size with no cursor or background keeps the field practically invisible while it
        // can still take focus and keyboard input.
        hiddenEditText.setLayoutParams(new LayoutParams(1, 1));
        hiddenEditText.setCursorVisible(false);

        hiddenEditText.setBackground(null);

        // Capping the length at the cell count keeps the text no longer than codeViews, so each
        // character has a cell.
        InputFilter[] filters = {new InputFilter.LengthFilter(count)};
        hiddenEditText.setFilters(filters);
        hiddenEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // start is the index of the first changed character, which lines up with the cell
                // at that position.
                TextView textView = codeViews.get(start);
                // before == 0 means characters were only inserted, so every cell from start to the
                // end of the text is refilled; typing 3 after 12 gives start 2 and fills only the
                // third cell.
                if (before == 0) {
                    for (int i = start; i < s.length() && i < codeViews.size(); i++) {
                        final TextView cell = codeViews.get(i);
                        cell.setText(String.valueOf(s.charAt(i)));
                        //password时给过度显示，非password时直接显示
                        if (password) {
                            // The character is shown plainly first and replaced by the password
                            // mask after passwordVisibleTime milliseconds, 200 by default.
                            cell.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            cell.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cell.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                }
                            }, passwordVisibleTime);
                        }
                        updateViewBackground(cell, selectedBackground);
                    }
                } else {
                    // Any removal or replacement clears only the cell at start; deleting the last
                    // digit of 123 gives start 2 and before 1, which empties the third cell.
                    textView.setText("");
                    updateViewBackground(textView, normalBackground);
                }
                if (completeListener != null) {
                    // Fires on every change that leaves the text exactly as long as the cell
                    // count, passing the whole text as the code.
                    if (s.length() == codeViews.size()) {
                        completeListener.onComplete(s.toString());
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addView(hiddenEditText);
        // Tapping anywhere on the row focuses the hidden field, since the cells themselves take no
        // input.
        setOnClickListener(this::onContainerClick);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            // A height of 0, the default, lets each cell wrap its content.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height == 0 ? LayoutParams.WRAP_CONTENT : height);
            // The first cell gets a -1 left margin instead of the gap that separates the later
            // cells.
            if (i == 0)
                layoutParams.leftMargin = -1;
            else
                layoutParams.leftMargin = margin;
            textView.setLayoutParams(layoutParams);
            updateViewBackground(textView, normalBackground);
            addView(textView);
            codeViews.add(textView);
        }
    }

    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        // Focus moves to the hidden field before the keyboard is shown so keystrokes reach it; the
        // click is then reported to the analytics helper.
        hiddenEditText.requestFocus();
        showKeyboard();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** The code typed so far. */
    public String getText() {
        return hiddenEditText.getText().toString();
    }

    /**
     * A listener set after the cells are already full is called at once with the current text.
     */
    public void setOnCompleteListener(InputCompleteListener listener) {
        completeListener = listener;
        Editable text = hiddenEditText.getText();
        if (!TextUtils.isEmpty(text) && text.toString().length() == codeViews.size()) {
            completeListener.onComplete(text.toString());
        }
    }

    public void clear() {
        hiddenEditText.setText("");
        for (int i = 0; i < codeViews.size(); i++) {
            TextView view = codeViews.get(i);
            view.setText("");
            updateViewBackground(view, normalBackground);
        }
    }

    public String getInputText() {
        // Returns an empty string when nothing has been entered, otherwise the same text as
        // getText.
        if (TextUtils.isEmpty(hiddenEditText.getText())) {
            return "";
        } else {
            return hiddenEditText.getText().toString();
        }
    }

    public final int pxToSp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest whole unit; spToPx below does the
        // same in the other direction.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public final int spToPx(Context context, float spValue) {
        return (int) (spValue * (context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public final void updateViewBackground(TextView view, Drawable drawable) {
        // A null drawable, as when the attribute is unset, leaves the cell's current background
        // unchanged.
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public final void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the hidden field rather than the container, using the
        // forced-show flag.
        inputManager.showSoftInput(hiddenEditText, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted on the hidden field so the keyboard request runs on the UI thread half a second
        // after attachment.
        hiddenEditText.postDelayed(() -> {
            showKeyboard();
        }, 500);
    }

    public interface InputCompleteListener {
        void onComplete(String code);
    }

    public void setDefaultContent(String msg) {
        // The listener is detached around setText so the watcher cannot report completion here;
        // completion is reported at most once, at the end.
        InputCompleteListener listener = completeListener;
        completeListener = null;
        hiddenEditText.setText(msg);
        completeListener = listener;
        hiddenEditText.requestFocus();
        TextView textView;
        char[] split = msg.toCharArray();
        // Only as many characters as there are cells are shown; with four cells, a six-character
        // msg fills all four cells.
        int length = Math.min(split.length, codeViews.size());
        for (int i = 0; i < length; i++) {
            String c = String.valueOf(split[i]);
            textView = codeViews.get(i);
            textView.setText(c);
            updateViewBackground(textView, selectedBackground);
        }
        // msg.substring trims the reported code to the cell count when msg is longer.
        if (completeListener != null && length == codeViews.size()) {
            completeListener.onComplete(msg.substring(0, length));
        }
    }
}
