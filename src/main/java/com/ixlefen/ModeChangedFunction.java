/*
 * Lets Kotlin code that expects a no-argument function trigger one fragment's mode-change
 * handling.
 */
package com.ixlefen;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls {@link BookShelfFragment#onModeChanged()} on the target.
 */
public final  class ModeChangedFunction implements Function0 {

    public final BookShelfFragment target;

    public ModeChangedFunction(BookShelfFragment target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
       target.onModeChanged();
        // The raw Function0 needs an Object result, so null is returned.
        return null;
    }

}
