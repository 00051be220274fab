/*
 * Provides a search toolbar view with an input field, search and clear buttons, and a back
 * control. On setup it focuses the field and shows the keyboard. Each text change notifies the
 * UserInputListener, and afterTextChanged enables the buttons only for non-blank text. A search
 * from the button or the keyboard's editor action passes the trimmed text to the SearchListener
 * and hides the keyboard. Back notifies the BackListener. The clear button is shown only while
 * there is input and the field has focus.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.NumberFormatUtil;
import com.zhuishushenqi.R;

public class BookListSearchBookActionView extends BaseLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    public SearchEditText inputEdit;
    public View searchButton;
    public View clearButton;
    public View backView;
    public BackListener backListener;
    public SearchListener searchListener;
    public UserInputListener userInputListener;
    /**
     * Kept so the keyboard helpers can cast it to an Activity; with any other context, only the
     * field's focus changes.
     */
    public Context context;


    public BookListSearchBookActionView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void initViews() {
        inputEdit = findViewById(R.id.search_input_edit);
        searchButton = findViewById(R.id.search);
        clearButton = findViewById(R.id.search_input_clean);
        backView = findViewById(R.id.iv_search_back);
        // Runs before the listeners are attached, so the initial focus request does not reach
        // onFocusChange.
        showKeyboard();

        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(this);
        inputEdit.setOnEditorActionListener(this);

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backView.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.book_list_search_book_action;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            if (searchListener != null) {
                searchListener.onSearch(getInputText());
            }
            hideKeyboard();
        } else if (id == R.id.search_input_clean) {
            // Setting empty text fires the text watcher, which reports input and disables both
            // buttons; focus and the keyboard are then requested again.
            inputEdit.setText("");
            showKeyboard();
        } else if (id == R.id.iv_search_back) {
            if (backListener != null) {
                backListener.onBack();
            }
            hideKeyboard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every change, including text set by the clear button, so the listener must
        // cope with empty input.
        userInputListener.onUserInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtons(!NumberFormatUtil.isBlank(s.toString()));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        {
            if (searchListener != null) {
                searchListener.onSearch(getInputText());
                hideKeyboard();
            }
            return true;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateButtons(!NumberFormatUtil.isBlank(getInputText()));
    }

    public String getInputText() {
        // Trimmed, so "  abc " yields "abc" and input of only spaces yields an empty string.
        return inputEdit.getText().toString().trim();
    }

    public final void hideKeyboard() {
        if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context, inputEdit);
        }
        // Clearing focus triggers onFocusChange, which rechecks the buttons and hides the clear
        // button.
        inputEdit.clearFocus();
    }

    public final void updateButtons(boolean hasInput) {
        searchButton.setEnabled(hasInput);
        clearButton.setEnabled(hasInput);
        // Example: with text "abc" and a focused field, the clear button is shown; after
        // hideKeyboard the same text keeps it enabled but gone.
        clearButton.setVisibility(hasInput && inputEdit.isFocused() ? View.VISIBLE : View.GONE);
    }


    public final void showKeyboard() {
        if (context instanceof Activity) {
            KeyboardUtils.showSoftInput((Activity) context, inputEdit);
        }
        inputEdit.requestFocus();
    }

    public interface BackListener {
        void onBack();
    }

    public interface SearchListener {
        void onSearch(String query);
    }

    public interface UserInputListener{
        void onUserInput();
    }

    public void setOnBackClickListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOnSearchClickListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setOnUserInputListener(UserInputListener userInputListener) {
        this.userInputListener = userInputListener;
    }

    public void setTextByCode(String code) {
        inputEdit.setTextByCode(code);
    }
}
