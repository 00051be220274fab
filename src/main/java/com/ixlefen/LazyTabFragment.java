package com.ixlefen;

/**
 * A home tab's page that sets its own status bar style when the tab is selected.
 */
public interface LazyTabFragment {
    void applyStatusBarStyle();
}
