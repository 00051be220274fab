/*
 * Fluent wrapper around one Intent: each with method or setTarget adds to the same Intent and
 * returns the builder so calls chain, and build hands back that Intent.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class IntentBuilder {
    public final Intent intent;

    public IntentBuilder() {
        intent = new Intent();
    }

    public IntentBuilder withExtras(Bundle bundle) {
        intent.putExtras(bundle);
        return this;
    }

    public IntentBuilder withInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder setTarget(Context context, Class<?> target) {
        intent.setClass(context, target);
        return this;
    }

    /**
     * Returns the held Intent itself, so builder calls made after build still change it.
     */
    public Intent build() {
        return intent;
    }
}
