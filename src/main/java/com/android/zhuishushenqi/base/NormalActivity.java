/*
 * Base activity that sets a theme, loads a shared shell layout and inflates the subclass layout
 * into its content frame. onCreate runs setCustomersStyle, setContentView and initBaseViews in
 * that order; initBaseViews hides the action bar, then calls onViewCreated and initEventAndData.
 * EventBus registration follows and is undone in onDestroy. Exceptions in either block are printed
 * and swallowed, so the activity can stay open with a partly built screen.
 */
package com.android.zhuishushenqi.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.android.zhuishushenqi.widget.ZSToolBar;
import com.ixlefen.EventBus;
import com.zhuishushenqi.R;

/**
 * NormalActivity
 *
 */
public abstract class NormalActivity extends RxActivity {

    public String TAG = getClass().getSimpleName();
    private LinearLayout mLlTopContent;
    public ZSToolBar mToolBar;
    private FrameLayout mBaseFrame;

    private void initBaseViews() {
        mToolBar = findViewById(R.id.base_toolbar);
        mBaseFrame = findViewById(R.id.base_content_frame);
        mLlTopContent = findViewById(R.id.ll_top_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        // A non-positive layout id returns early: nothing is inflated and onViewCreated and
        // initEventAndData never run, although the toolbar and frame fields are already set.
        if (getLayout() <= 0) {
            return;
        }
        inflater.inflate(getLayout(), mBaseFrame);
        initActionBar();
        onViewCreated();
        initEventAndData();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The theme is set before setContentView so the shell layout is inflated with it.
            setCustomersStyle();
            setContentView(R.layout.layout_base);
            initBaseViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventBus.getStore().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomersStyle() {
        setTheme(R.style.CommonNormalTheme);
    }

    public void onViewCreated() {

    }

    public abstract int getLayout();

    public abstract void initEventAndData();

    public Activity getCurrentActivity() {
        return this;
    }

}
