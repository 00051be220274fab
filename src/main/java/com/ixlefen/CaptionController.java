/*
 * Manages the error and helper captions shown under a TextInputLayout: it creates their text views
 * on demand, puts them in a caption row it adds to the layout, and switches which one is visible.
 * Each setter first cancels any running transition and records a target in pendingState.
 * updateCaptionState then either animates the swap, fading the old view out while the new one
 * fades in and slides down, or swaps at once through updateCaptionViews. currentState becomes the
 * target only when the swap finishes. Stored appearance, colour, typeface and content description
 * are kept while a caption is disabled, and are reapplied when its view is recreated.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class CaptionController {
    /**
     * Durations in milliseconds: 217 for the slide-in of the incoming caption and 167 for each
     * fade.
     */
    private static final int CAPTION_ANIMATION_DURATION = 217;
    private static final int CAPTION_FADE_ANIMATION_DURATION = 167;

    @NonNull
    public final TextInputLayout inputLayout;

    public final Context context;

    /**
     * Set when an animated swap starts and cleared in its end listener. Cancelling it also runs
     * that listener, so the swap's target still becomes currentState.
     */
    @Nullable
    public Animator currentAnimator;
    /**
     * Pixel offset read once from a dimension resource. An incoming caption starts this far above
     * its rest position and slides down to 0.
     */
    public final float captionTranslationY;


    public boolean errorEnabled;

    @Nullable
    public TextView errorView;
    @StyleRes
    public int errorTextAppearance;
    @Nullable
    public ColorStateList errorTextColors;
    @Nullable
    public CharSequence errorText;
    @Nullable
    public CharSequence errorContentDescription;
    /**
     * Both hold CAPTION_STATE_NONE, ERROR or HELPER_TEXT (0, 1, 2). currentState is what is shown
     * and pendingState is the requested target; the two are equal once a swap has finished.
     */
    public int currentState;
    public int pendingState;


    public boolean helperEnabled;
    @Nullable
    public TextView helperView;
    @StyleRes
    public int helperTextAppearance;
    @Nullable
    public ColorStateList helperTextColors;
    @Nullable
    public CharSequence helperText;

    @Nullable
    public Typeface typeface;

    /** This will be the direct parent of the error and helper text views. */
    public LinearLayout captionContainer;
    /** This wraps the error and helper views inside the caption container. */
    public FrameLayout captionFrame;
    /**
     * This tracks the number of child views in the caption container so we know if we should hide
     * it.
     */
    public int childCount;

    /**
     * Reads the context and the caption offset once; no views are created until a caption is
     * enabled.
     */
    public CaptionController(@NonNull TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Only hides the container; addCaptionView makes it visible again. With childCount 0 the row
     * becomes GONE and takes no space, and any other count leaves it unchanged.
     */
    public final void hideCaptionContainer(@NonNull ViewGroup viewGroup, int childCount) {
        if (childCount == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing when the flag already matches, so repeated calls neither create a second view
     * nor remove one twice. Enabling builds a fresh view. Disabling first moves the caption state
     * off the error while the view still exists, then detaches the view and drops it.
     */
    public void setErrorEnabled(boolean enabled) {
        if (errorEnabled == enabled) {
            return;
        }
        cancelCurrentAnimator();
        if (enabled) {
            errorView = new AppCompatTextView(context);
            errorView.setId(R.id.textinput_error);
            if (Build.VERSION.SDK_INT >= 17) {
                errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (typeface != null) {
                errorView.setTypeface(typeface);
            }
            // Settings stored while the error was disabled are replayed onto the new view; a
            // colour is set only when a non-null list was stored.
            setErrorTextAppearance(errorTextAppearance);
            setErrorTextColor(errorTextColors);
            setErrorContentDescription(errorContentDescription);
            // Starts INVISIBLE, so it keeps its space in the frame but shows nothing until a state
            // swap makes it VISIBLE. The polite live region lets accessibility services announce
            // later text changes.
            errorView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(errorView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
            // Index 0 puts the error view into the shared caption frame.
            addCaptionView(errorView, 0);
        } else {
            clearErrorMessage();
            removeCaptionView(errorView, 0);
            errorView = null;
            inputLayout.O0();
            inputLayout.b1();
        }
        // Set last: while disabling, clearErrorMessage runs with errorEnabled still true, so
        // addStateAnimators still builds the error fade-out.
        errorEnabled = enabled;
    }

    /**
     * The value is kept even when there is no view, so setErrorEnabled(true) can apply it later.
     */
    public void setErrorTextAppearance(@StyleRes int errorTextAppearance) {
        this.errorTextAppearance = errorTextAppearance;
        if (errorView != null) {
            inputLayout.B0(errorView, errorTextAppearance);
        }
    }

    /**
     * A null list is stored but leaves the view's current colour unchanged.
     */
    public void setErrorTextColor(@Nullable ColorStateList textColor) {
        this.errorTextColors = textColor;
        if (errorView != null && textColor != null) {
            errorView.setTextColor(textColor);
        }
    }

    public void setHelperTextAppearance(@StyleRes int helperTextAppearance) {
        this.helperTextAppearance = helperTextAppearance;
        if (helperView != null) {
            TextViewCompat.setTextAppearance(helperView, helperTextAppearance);
        }
    }

    /**
     * Follows the same flow as setErrorEnabled for the helper view, which goes into the frame at
     * index 1. Both views share the frame's space, and only their visibility decides which one is
     * seen.
     */
    public void setHelperTextEnabled(boolean enabled) {
        if (helperEnabled == enabled) {
            return;
        }
        cancelCurrentAnimator();
        if (enabled) {
            helperView = new AppCompatTextView(context);
            helperView.setId(R.id.textinput_helper_text);
            if (Build.VERSION.SDK_INT >= 17) {
                helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (typeface != null) {
                helperView.setTypeface(typeface);
            }
            helperView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(helperView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
            // Appearance is applied before colour because TextViewCompat.setTextAppearance can set
            // a text colour, so a stored non-null colour list wins.
            setHelperTextAppearance(helperTextAppearance);
            setHelperTextColor(helperTextColors);
            addCaptionView(helperView, 1);
        } else {
            // Moves the state off the helper before its view is removed. helperEnabled is still
            // true here, so the helper fade-out animator is built.
            hideHelperText();
            removeCaptionView(helperView, 1);
            helperView = null;
            inputLayout.O0();
            inputLayout.b1();
        }
        helperEnabled = enabled;
    }

    public void setHelperTextColor(@Nullable ColorStateList textColor) {
        this.helperTextColors = textColor;
        if (helperView != null && textColor != null) {
            helperView.setTextColor(textColor);
        }
    }

    /**
     * Skips a caption whose view has not been created.
     */
    public final void applyTypeface(@Nullable TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Compared by reference. Views created later take the typeface in the enable methods.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != this.typeface) {
            this.typeface = typeface;
            applyTypeface(errorView, typeface);
            applyTypeface(helperView, typeface);
        }
    }

    /**
     * Needs the layout to be laid out and enabled, and something to show: a pending state change,
     * a missing view, or text different from what the view holds. In setErrorText the view's text
     * was just set, so the result rests on pendingState != currentState. The clear methods pass
     * null text, which makes the text clause true whenever the view holds non-null text.
     */
    public final boolean shouldAnimateCaption(@Nullable TextView captionView, @Nullable CharSequence text) {
        return ViewCompat.isLaidOut(inputLayout)
                && inputLayout.isEnabled()
                && (pendingState != currentState || captionView == null || !TextUtils.equals(captionView.getText(), text));
    }

    /**
     * errorView is used without a null check, so the error caption must be enabled first. Example:
     * with the helper showing (currentState 2), pendingState becomes 1, and a laid-out, enabled
     * layout fades the helper out while the error fades in and slides down. If the error already
     * shows, updateCaptionState returns at once and only the text changes.
     */
    public void setErrorText(CharSequence errorText) {
        cancelCurrentAnimator();
        this.errorText = errorText;
        errorView.setText(errorText);
        if (currentState != CAPTION_STATE_ERROR) {
            pendingState = CAPTION_STATE_ERROR;
        }
        updateCaptionState(currentState, pendingState, shouldAnimateCaption(errorView, errorText));
    }

    /**
     * Follows the same flow as setErrorText for the helper; helperView must exist, so the helper
     * must be enabled first.
     */
    public void setHelperText(CharSequence helperText) {
        cancelCurrentAnimator();
        this.helperText = helperText;
        helperView.setText(helperText);
        if (currentState != CAPTION_STATE_HELPER_TEXT) {
            pendingState = CAPTION_STATE_HELPER_TEXT;
        }
        updateCaptionState(currentState, pendingState, shouldAnimateCaption(helperView, helperText));
    }

    /**
     * Does nothing when the states already match. The animated path leaves currentState unchanged
     * until the set ends, so code that reads it during the swap still sees the old state. The
     * immediate path sets it before returning.
     */
    public final void updateCaptionState(final int captionState, final int proposedNewState, boolean shouldAnimate) {
        if (captionState == proposedNewState) {
            return;
        }
        if (shouldAnimate) {
            AnimatorSet set = new AnimatorSet();
            currentAnimator = set;
            List<Animator> animators = new ArrayList<>();
            // Only captions whose state is the old or the new one get animators, helper ones
            // before error ones. A caption is skipped if it is disabled or has no view.
            addStateAnimators(animators, helperEnabled, helperView, CAPTION_STATE_HELPER_TEXT, captionState,proposedNewState);
            addStateAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, captionState,proposedNewState);
            AnimatorUtils.playTogetherWithDelay(set, animators);
            final TextView captionViewFromState = getCaptionView(captionState);
            final TextView captionViewToState = getCaptionView(proposedNewState);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The incoming view becomes VISIBLE as the set starts; until then it stays
                    // INVISIBLE from its creation or from an earlier swap.
                    if (captionViewToState != null) {
                        captionViewToState.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Also runs when the set is cancelled, so a cancelled swap still ends in the
                    // target state with its views reset.
                    CaptionController.this.currentState = proposedNewState;
                    CaptionController.this.currentAnimator= null;
                    if (captionViewFromState != null) {
                        captionViewFromState.setVisibility(View.INVISIBLE);
                        // Leaving the error state clears the error view's displayed text; the
                        // errorText field is not touched here.
                        if (captionState == CAPTION_STATE_ERROR && CaptionController.this.errorView != null) {
                            CaptionController.this.errorView.setText(null);
                        }
                    }
                    if (captionViewToState != null) {
                        // Restores the rest position and full alpha in case the set was cancelled
                        // midway.
                        captionViewToState.setTranslationY(0f);
                        captionViewToState.setAlpha(1f);
                    }
                }
            });
            set.start();
        } else {
            updateCaptionViews(captionState, proposedNewState);
        }
        // In the animated case these calls on inputLayout run right after the set starts, not when
        // it ends, so currentState still holds the old state at this point.
        inputLayout.O0();
        inputLayout.R0(shouldAnimate);
        inputLayout.b1();
    }

    /**
     * Builds the caption row on first use: a horizontal LinearLayout filling inputLayout's width
     * that holds a FrameLayout. Indexes 0 and 1 (error, helper) go into that frame, so both occupy
     * the same slot. Any other index is appended to the row at its wrapped size.
     */
    public void addCaptionView(TextView captionView, int index) {
        if (captionContainer == null && captionFrame == null) {
            captionContainer = new LinearLayout(context);
            captionContainer.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(captionContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionFrame = new FrameLayout(context);
            // Width 0 with weight 1 makes the frame take all the row width left over after the
            // other children.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            captionContainer.addView(captionFrame, params);
            // Padding is set here only when inputLayout.L() already returns a value, the same
            // condition updateCaptionPadding checks.
            if (inputLayout.L() != null) {
                updateCaptionPadding();
            }
        }
        if (isErrorOrHelperPosition(index)) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionContainer.addView(captionView, lp);
        }
        // Each add makes the row visible and counts the child. removeCaptionView counts down and
        // hides the row at 0.
        captionContainer.setVisibility(View.VISIBLE);
        childCount++;
    }

    /**
     * Start and end padding follow the edit text's own padding, top padding follows a default
     * dimension, and bottom padding is 0. When ColorStateListUtils.isLargeFontScale reports true,
     * the font_1_3 dimensions replace the start, end and top values.
     */
    public void updateCaptionPadding() {
        if (!isCaptionReady()) {
            return;
        }

        EditText editText = inputLayout.L();
        boolean smallFontScale = ColorStateListUtils.isLargeFontScale(context);
        ViewCompat.setPaddingRelative(captionContainer,
                resolvePadding(
                        smallFontScale,
                        R.dimen.material_helper_text_font_1_3_padding_horizontal,
                        ViewCompat.getPaddingStart(editText)),
                resolvePadding(
                        smallFontScale,
                        R.dimen.material_helper_text_font_1_3_padding_top,
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)),
                resolvePadding(
                        smallFontScale,
                        R.dimen.material_helper_text_font_1_3_padding_horizontal,
                        ViewCompat.getPaddingEnd(editText)),
                0);
    }

    public final boolean isCaptionReady() {
        return captionContainer != null && inputLayout.L() != null;
    }

    /**
     * Cancelling runs the set's end listener, which records the target state and nulls
     * currentAnimator. This is why every setter calls it before reading currentState.
     */
    public void cancelCurrentAnimator() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * Adds nothing for a disabled caption, a missing view, or a caption that is neither leaving
     * nor entering. Example: old state 2 and new state 1 give the helper one fade to 0, and give
     * the error a fade to 1 plus a slide from -captionTranslationY to 0.
     */
    public final void addStateAnimators(
            @NonNull List<Animator> animators,
            boolean captionEnabled,
            @Nullable TextView captionView,
            int captionState,
            int oldState,
            int newState) {
        if (captionView == null || !captionEnabled) {
            return;
        }
        if (captionState != newState && captionState != oldState) {
            return;
        }

        boolean animateIn = captionState == newState;

        animators.add(createAlphaAnimator(captionView, animateIn));
        if (captionState == newState) {
            animators.add(createTranslationAnimator(captionView));
        }
    }

    /**
     * Fades from the view's current alpha; only the end value, 1 or 0, is given.
     */
    public final ObjectAnimator createAlphaAnimator(@NonNull TextView captionView, boolean animateIn) {
        final float endValue = animateIn ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, endValue);
        animator.setDuration(CAPTION_FADE_ANIMATION_DURATION);
        animator.setInterpolator(MotionInterpolators.ALPHA_INTERPOLATOR);
        return animator;
    }

    /**
     * The start value is given explicitly, so each entry begins captionTranslationY pixels above
     * its rest position.
     */
    public final ObjectAnimator createTranslationAnimator(@NonNull TextView captionView) {
        final float startValue = -captionTranslationY;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, startValue, 0f);
        animator.setDuration(CAPTION_ANIMATION_DURATION);
        animator.setInterpolator(MotionInterpolators.TRANSLATION_INTERPOLATOR);
        return animator;
    }

    /**
     * Swaps without animation: shows the new view at full alpha, hides the old one and clears its
     * text if it was the error, then sets currentState. Either side is skipped for
     * CAPTION_STATE_NONE or a missing view.
     */
    public final void updateCaptionViews(int oldState, int newState) {
        if (oldState == newState) {
            return;
        }
        if (newState != CAPTION_STATE_NONE) {
            TextView newCaptionView = getCaptionView(newState);
            if (newCaptionView != null) {
                newCaptionView.setVisibility(View.VISIBLE);
                newCaptionView.setAlpha(1f);
            }
        }
        if (oldState != CAPTION_STATE_NONE) {
            TextView oldCaptionView = getCaptionView(oldState);
            if (oldCaptionView != null) {
                oldCaptionView.setVisibility(View.INVISIBLE);
                if (oldState == CAPTION_STATE_ERROR) {
                    oldCaptionView.setText(null);
                }
            }
        }
        currentState = newState;
    }

    /**
     * True only once the error state has been reached, so it stays false during the error's
     * fade-in; it also needs a non-empty errorText.
     */
    public boolean isErrorDisplayed() {
        return isErrorState(currentState);
    }
    /**
     * Maps a caption state to its view; NONE and unknown values give null.
     */
    @Nullable
    public final TextView getCaptionView(int state) {
        switch (state) {
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_HELPER_TEXT:
                return helperView;
            case CAPTION_STATE_NONE:
            default:
                return null;
        }
    }

    @Nullable
    public CharSequence getErrorText() {
        return errorText;
    }

    @ColorInt
    public int getErrorTextCurrentColor() {
        // Reads the view's current colour, or returns -1 when no error view exists.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }


    @Nullable
    public ColorStateList getErrorTextColors() {
        // Taken from the view, not from the stored errorTextColors, so it is null while no error
        // view exists.
        return errorView != null ? errorView.getTextColors() : null;
    }


    @Nullable
    public CharSequence getHelperText() {
        return helperText;
    }

    /**
     * Uses the resource dimension when the flag is true and otherwise the given pixel value.
     * Example: resolvePadding(false, id, 24) returns 24 without reading resources.
     */
    public final int resolvePadding(
            boolean smallFontScale, @DimenRes int smallFontScaleResId, int largerFontScalePadding) {
        return smallFontScale
                ? context.getResources().getDimensionPixelSize(smallFontScaleResId)
                : largerFontScalePadding;
    }


    /**
     * Clears the stored text at once; the view's text is cleared only when the swap away from the
     * error completes. If the error shows, the target falls back to the helper when it is enabled
     * and has text, and otherwise to no caption. If the error is not showing, the pending target
     * stays as it is.
     */
    public void clearErrorMessage() {
        errorText = null;
        cancelCurrentAnimator();
        if (currentState == CAPTION_STATE_ERROR) {
            // If we're currently displaying the error view, we need to change the displayed TextView
            if (helperEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = CAPTION_STATE_HELPER_TEXT;
            } else {
                // We'll just hide the error view automatically...
                pendingState = CAPTION_STATE_NONE;
            }
        }
        updateCaptionState(currentState, pendingState, shouldAnimateCaption(errorView, null));
    }

    /**
     * Only a helper that is currently shown gets hidden; otherwise updateCaptionState sees no
     * change and returns.
     */
    public void hideHelperText() {
        cancelCurrentAnimator();
        if (currentState == CAPTION_STATE_HELPER_TEXT) {
            pendingState = CAPTION_STATE_NONE;
        }
        updateCaptionState(currentState, pendingState, shouldAnimateCaption(helperView, null));
    }

    /**
     * All three are required: the ERROR state alone is not enough if the view is gone or the text
     * is empty.
     */
    public final boolean isErrorState(int captionState) {
        return captionState == CAPTION_STATE_ERROR && errorView != null && !TextUtils.isEmpty(errorText);
    }

    /**
     * Indexes 0 and 1 are the error and helper slots inside captionFrame.
     */
    public boolean isErrorOrHelperPosition(int position) {
        return position == 0 || position == 1;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public boolean isHelperTextEnabled() {
        return helperEnabled;
    }

    /**
     * Values held by currentState and pendingState. 0 is the initial value of both, so no caption
     * shows at first.
     */
    final static int CAPTION_STATE_NONE = 0;
    final static int CAPTION_STATE_ERROR = 1;
    final static int CAPTION_STATE_HELPER_TEXT = 2;

    /**
     * Returns without changing childCount if the row was never built. Otherwise the count drops on
     * each call, and the row is hidden once it reaches 0.
     */
    public void removeCaptionView(TextView captionView, int index) {
        if (captionContainer == null) {
            return;
        }
        if (isErrorOrHelperPosition(index) && captionFrame != null) {
            captionFrame.removeView(captionView);
        } else {
            captionContainer.removeView(captionView);
        }
        childCount--;
        hideCaptionContainer(captionContainer, childCount);
    }

    /**
     * Stored for views created later; it is applied to the error view only.
     */
    public void setErrorContentDescription(@Nullable CharSequence errorContentDescription) {
        this.errorContentDescription = errorContentDescription;
        if (errorView != null) {
            errorView.setContentDescription(errorContentDescription);
        }
    }

}
