/*
 * A search bar for local books that reads the input field, trims it and hands the result to a
 * SearchListener, either from the keyboard action key or from tapping either of two search views.
 * Both paths share one rule: an empty or whitespace-only keyword shows a toast and is not
 * submitted. The last trimmed text is kept in the keyword field, and the back icon forwards to
 * onBack. The text watcher only writes debug logs.
 */
package com.android.zhuishushenqi.module.localbook.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.ixlefen.Logger2;
import com.ixlefen.TextUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class LocalSearchToolbar extends BaseLayout implements View.OnClickListener {
    /**
     * Log tag for the text watcher's debug output.
     */
    public static final String TAG = LocalSearchToolbar.class.getSimpleName();
    public SearchListener listener;

    public SearchEditText input;
    /**
     * Last trimmed text read by either submit path; overwritten on each attempt, even when the
     * attempt is rejected as empty.
     */
    public String keyword;

    public LocalSearchToolbar(@NonNull Context context) {
        super(context);
    }

    public LocalSearchToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalSearchToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        View tvSearch = findViewById(R.id.tv_search);
        TextUtil.setOnClickListener(tvSearch, this);
        View button = findViewById(R.id.btn_search);
        TextUtil.setOnClickListener(button, this);
        View back = findViewById(R.id.iv_search_back);
        TextUtil.setOnClickListener(back, this);
        // bindInputListeners must run after this lookup, since it returns early and binds nothing
        // while input is null.
        input = (SearchEditText) findViewById(R.id.search_input_edit);
        bindInputListeners();
    }

    public final void bindInputListeners() {
        if (input == null) {
            return;
        }
        // Every editor action id is treated as a submit; returning false in both outcomes reports
        // the action as unhandled, so the platform's default handling for that key still runs.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = input.getText().toString();
                // Trimming makes "  abc " submit "abc" and makes "   " count as empty.
                keyword = text != null ? text.trim() : "";
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show("搜索关键字为空");
                    return false;
                }
                if (listener != null) {
                    listener.onSearchSubmit(keyword);
                }
                return false;
            }
        });
        // Changes here never update keyword or trigger a search; only a submit reads the text.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger2.debug(TAG, "beforeTextChanged s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger2.debug(TAG, "onTextChanged s:" + s + ",start:" + start + ",count:" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger2.debug(TAG, "afterTextChanged");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_local_search_toolbar;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Both search views submit the same way; keyword is reset to empty first, so a null input
        // or null text falls through to the empty-keyword toast.
        if (i == R.id.tv_search || i == R.id.btn_search) {
            keyword = "";
            if (input != null && input.getText() != null) {
                String text = input.getText().toString();
                keyword = text != null ? text.trim() : "";
            }
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.show("搜索关键字为空");
                // Tracking is recorded here too because this early return skips the
                // trackViewOnClick at the end of the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (listener != null) {
                listener.onSearchSubmit(keyword);
            }
        } else if (i == R.id.iv_search_back) {
            if (listener != null) {
                listener.onBack();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setLocalSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {
        void onSearchSubmit(String keyword);
        void onBack();
    }
}
