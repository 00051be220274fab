package com.ixlefen;

import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.widget.ZSToolBar;

/**
 * Sets up an activity's title bar (its ZSToolBar): title, back and right buttons, or a custom
 * view in its place. Each setter returns this builder, so the calls chain.
 */
public class ToolbarBuilder {
    private ZSToolBar toolBar;
    private String backText = "";
    private String rightText = "";

    public void setToolbar(ZSToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public ZSToolBar getToolBar() {
        return toolBar;
    }

    public ToolbarBuilder getTitleBar() {
        return this;
    }

    public ToolbarBuilder titleBar() {
        return this;
    }

    public ToolbarBuilder withTitleBar() {
        return this;
    }

    public ToolbarBuilder build() {
        return this;
    }

    public ToolbarBuilder setTitle(CharSequence title) {
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
        return this;
    }

    public ToolbarBuilder setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public ToolbarBuilder setBackText(String text) {
        backText = text;
        applyButtons();
        return this;
    }

    public ToolbarBuilder backText(String text) {
        return setBackText(text);
    }

    public ToolbarBuilder backButton(String text) {
        return setBackText(text);
    }

    public ToolbarBuilder setRightButton(String back, String right) {
        backText = back;
        rightText = right;
        applyButtons();
        return this;
    }

    /** Sets both buttons' texts and icons at once and hands back the bar. */
    public ZSToolBar createToolbar(String back, String right, int backIcon, int rightIcon) {
        setButtons(back, right, backIcon, rightIcon);
        return toolBar;
    }

    /** Sets the back and right buttons' texts and icons at once. */
    public ToolbarBuilder setButtons(String back, String right, int backIcon, int rightIcon) {
        backText = back;
        rightText = right;
        if (toolBar != null) {
            toolBar.setButtons(back, right, backIcon, rightIcon);
        }
        return this;
    }

    private void applyButtons() {
        if (toolBar != null) {
            toolBar.setButtons(backText, rightText, 0, 0);
        }
    }

    /** The back button is the bar's first child. */
    public ToolbarBuilder setBackClickListener(View.OnClickListener listener) {
        if (toolBar != null && toolBar.getChildCount() > 0) {
            toolBar.getChildAt(0).setOnClickListener(listener);
        }
        return this;
    }

    public ToolbarBuilder setOnBackClickListener(View.OnClickListener listener) {
        return setBackClickListener(listener);
    }

    public ToolbarBuilder setOnRightClickListener(View.OnClickListener listener) {
        if (toolBar != null) {
            toolBar.setRightClickListener(listener);
        }
        return this;
    }

    /** The view fills the bar in place of its title and buttons. */
    public ToolbarBuilder setCustomView(View view) {
        if (toolBar != null) {
            toolBar.removeAllViews();
            toolBar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toolBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ToolbarBuilder addToolbar(View view) {
        return setCustomView(view);
    }

    public void hide() {
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
    }

    public void hideToolbar() {
        hide();
    }
}
