package com.ixlefen;

/**
 * Applies a page's deferred look (its status bar style) once it is the page shown.
 */
public class LazyLoadHelper {

    /** A home tab just selected. */
    public static void loadIfNeeded(LazyTabFragment fragment) {
        if (fragment != null) {
            fragment.applyStatusBarStyle();
        }
    }

    /** A page that became visible with its content in place. */
    public static void loadLazy(BaseFragment<?> fragment) {
        if (fragment != null && fragment.isAdded()) {
            fragment.applyStatusBarStyle();
        }
    }
}
