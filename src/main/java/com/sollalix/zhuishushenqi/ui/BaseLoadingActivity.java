/*
 * Base screen that swaps among four state views inside one layout: content, progress, error and
 * empty. onCreate sets the layout, looks up the four views and collects them in allViews.
 * Subclasses add their own layout to the content container through inflateContent and implement
 * loadData, which the error view also calls when tapped. Each show method goes through showView,
 * so the chosen view is shown and the other three are hidden.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

public abstract class BaseLoadingActivity extends BaseActivity {

    public ViewGroup contentView;
    public View progressBar;
    public View errorView;
    public View emptyView;

    public View[] allViews;

    public void showEmptyView() {
        this.showView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepareWindow runs before setContentView, while no layout is attached yet.
        prepareWindow();
        setContentView(getLayoutResId());
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        this.contentView = (ViewGroup) findViewById(R.id.content);
        this.progressBar = findViewById(R.id.common_list_pb);
        this.errorView = findViewById(R.id.common_list_error);
        this.emptyView = findViewById(R.id.common_list_empty);
        // showView walks this array, so a state view left out of it would never be hidden.
        this.allViews = new View[]{this.contentView, this.progressBar, this.errorView, this.emptyView};
        // Tapping the error view retries loading
        this.errorView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Subclasses may override this, but the layout they return must contain the four ids looked up
     * in onCreate.
     */
    public int getLayoutResId() {
        return R.layout.activity_loading_base;
    }

    public abstract void loadData();

    public void showErrorView() {
        this.showView(this.errorView);
    }

    /**
     * The inflated views are attached to contentView. An inflation error is printed and swallowed,
     * which leaves the container without the subclass layout.
     */
    public void inflateContent(int contentId) {
        try {
            LayoutInflater.from(this).inflate(contentId, this.contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContentView() {
        this.showView(this.contentView);
    }

    public void showLoadingView() {
        this.showView(this.progressBar);
    }

    // Shows the given view and hides the other state views
    public final void showView(View view) {
        // A null argument returns without changing any view's visibility.
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        for (View child : this.allViews) {
            // Views are compared by reference, so only the exact view passed in stays visible.
            if (view != child) {
                child.setVisibility(View.GONE);
            }
        }
    }
}
