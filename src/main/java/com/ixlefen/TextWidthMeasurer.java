/*
 * Measures text width with its own TextPaint and caches the result until a font or text-appearance
 * change marks it stale. setTextAppearance applies the appearance's measure and draw state to the
 * paint and notifies a weakly held listener. The font callback handed to the appearance does the
 * same when a font load fails or yields a non-replaced typeface. needsMeasure is the shared dirty
 * flag: those paths set it and measureWidth clears it.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextWidthMeasurer {
    public float measuredWidth;
    // Starts as an empty reference, so get() returns null rather than the field being null.
    // Because the listener is held weakly, once it has no other strong reference it can be
    // collected and then receives no updates.
    @Nullable
    public WeakReference<StateListener> listenerRef = new WeakReference<>(null);
    public boolean needsMeasure = true;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG. The text appearance mutates this paint, so callers of
    // getPaint see those changes.
    public final TextPaint paint = new TextPaint(1);
    @Nullable
    public TextAppearance textAppearance;
    public final FontCallback fontCallback = new FontCallback() {
        @Override
        public void onFontRetrievalFailed(int i) {
            // On failure the cached width is marked stale, and the listener is told to refresh if
            // it is still alive.
            TextWidthMeasurer.updateNeedsMeasure(TextWidthMeasurer.this, true);
            StateListener stateListener = (StateListener) TextWidthMeasurer.getListenerRef(TextWidthMeasurer.this).get();
            if (stateListener != null) {
                stateListener.onUpdate();
            }
        }

        @Override
        public void onFontRetrieved(@NonNull Typeface typeface, boolean replaced) {
            // A replaced typeface leaves the cache and listener untouched; only a non-replaced one
            // marks the width stale.
            if (!replaced) {
                TextWidthMeasurer.updateNeedsMeasure(TextWidthMeasurer.this, true);
                StateListener stateListener = (StateListener) TextWidthMeasurer.getListenerRef(TextWidthMeasurer.this).get();
                if (stateListener != null) {
                    stateListener.onUpdate();
                }
            }
        }
    };

    public interface StateListener {
        @NonNull
        int[] getState();

        boolean onStateChange(int[] drawableState);

        void onUpdate();
    }

    public TextWidthMeasurer(@Nullable StateListener listener) {
        setListener(listener);
    }

    public final float measureText(@Nullable CharSequence text) {
        if (text == null) {
            // Null text measures as zero width instead of throwing.
            return 0.0f;
        }
        return this.paint.measureText(text, 0, text.length());
    }

    @Nullable
    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    @NonNull
    public TextPaint getPaint() {
        return this.paint;
    }

    public float measureWidth(String str) {
        // While the flag is false this returns the cached width even if str differs. For example,
        // measureWidth("ab") caches that width, and measureWidth("abcdef") then returns the same
        // value until something sets needsMeasure.
        if (!this.needsMeasure) {
            return this.measuredWidth;
        }
        this.measuredWidth = measureText(str);
        this.needsMeasure = false;
        return this.measuredWidth;
    }

    public void setListener(@Nullable StateListener stateListener) {
        // Replaces the whole reference, so a null listener simply silences notifications.
        this.listenerRef = new WeakReference(stateListener);
    }

    public void setTextAppearance(@Nullable TextAppearance textApp, Context context) {
        // Passing the current appearance again is a no-op: no paint update and no listener
        // callbacks.
        if (this.textAppearance != textApp) {
            this.textAppearance = textApp;
            // A null appearance skips the paint work and leaves needsMeasure unchanged, but the
            // listener is still notified below.
            if (textApp != null) {
                textApp.updateMeasureState(context, this.paint, this.fontCallback);
                StateListener stateListener = listenerRef.get();
                if (stateListener != null) {
                    // drawableState is assigned after updateMeasureState and before updateDrawState. Keep that order.
                    paint.drawableState = stateListener.getState();
                }
                textApp.updateDrawState(context, this.paint, this.fontCallback);
                this.needsMeasure = true;
            }
            // onUpdate runs before onStateChange, which receives the listener's current state.
            StateListener stateListener = this.listenerRef.get();
            if (stateListener != null) {
                stateListener.onUpdate();
                stateListener.onStateChange(stateListener.getState());
            }
        }
    }

    // Static accessors let the anonymous font callback set the flag and read the listener; the
    // return value is just z.
    public static boolean updateNeedsMeasure(TextWidthMeasurer iq, boolean z) {
        iq.needsMeasure = z;
        return z;
    }

    public void setNeedsMeasure(boolean b) {
        needsMeasure = b;
    }

    public static WeakReference getListenerRef(TextWidthMeasurer iq) {
        return iq.listenerRef;
    }

    // Requires a non-null text appearance; calling this before one is set throws
    // NullPointerException.
    public void updateDrawState(Context context) {
        this.textAppearance.updateDrawState(context, this.paint, this.fontCallback);
    }
}
