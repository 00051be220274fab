/*
 * Attaches, detaches, saves and restores Material BadgeDrawables on views. Attaching first sizes
 * the badge to the anchor view's drawing rect and then hosts it in one of two places: as the
 * custom parent's foreground, or in the view's overlay. Below API 18 a custom parent is required.
 * saveBadges and restoreBadges convert between a key-indexed SparseArray of live badges and a
 * ParcelableSparseArray of their saved states, keeping the same keys in both directions.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.ParcelableSparseArray;

public class BadgeUtils {
    /**
     * True below API 18, where View.getOverlay is unavailable, so attachBadge then insists on a
     * custom parent.
     */
    public static final boolean isPreJellyBeanMr2 = (Build.VERSION.SDK_INT < 18);

    public static void attachBadge(@NonNull BadgeDrawable badgeDrawable, @NonNull View view, @Nullable FrameLayout customBadgeParent) {
        // Bounds and coordinates are set before the badge is hosted, so it is already placed when
        // first drawn; the check below reads the badge's own custom parent, not the argument.
        updateBadgeBounds(badgeDrawable, view, customBadgeParent);
        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
        } else if (isPreJellyBeanMr2) {
            throw new IllegalArgumentException("Trying to reference null customBadgeParent");
        } else {
            view.getOverlay().add(badgeDrawable);
        }
    }

    @NonNull
    public static SparseArray<BadgeDrawable> restoreBadges(Context context, @NonNull ParcelableSparseArray badgeSavedStates) {
        // Sized to the saved count. The first null state throws, so no partly restored array is
        // ever returned.
        SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(badgeSavedStates.size());
        for (int i = 0; i < badgeSavedStates.size(); i++) {
            int key = badgeSavedStates.keyAt(i);
            BadgeDrawable.SavedState savedState = (BadgeDrawable.SavedState) badgeSavedStates.valueAt(i);
            if (savedState != null) {
                badgeDrawables.put(key, BadgeDrawable.createFromSavedState(context, savedState));
            } else {
                throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
            }
        }
        return badgeDrawables;
    }

    @NonNull
    public static ParcelableSparseArray saveBadges(@NonNull SparseArray<BadgeDrawable> activeBadges) {
        ParcelableSparseArray badgesSavedStates = new ParcelableSparseArray();
        for (int i = 0; i < activeBadges.size(); i++) {
            int key = activeBadges.keyAt(i);
            BadgeDrawable value = activeBadges.valueAt(i);
            if (value != null) {
                badgesSavedStates.put(key, value.getSavedState());
            } else {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
        }
        return badgesSavedStates;
    }

    public static void detachBadge(@Nullable BadgeDrawable badgeDrawable, @NonNull View view) {
        if (badgeDrawable != null) {
            // This mirrors attachBadge: a badge hosted as a foreground is cleared there, and
            // otherwise it is removed from the view's overlay.
            if (isPreJellyBeanMr2 || badgeDrawable.getCustomBadgeParent() != null) {
                badgeDrawable.getCustomBadgeParent().setForeground(null);
            } else {
                view.getOverlay().remove(badgeDrawable);
            }
        }
    }

    public static void setRectFromCenter(@NonNull Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
        // The casts truncate toward zero; for example, center 10.6 with half width 3 gives left 7
        // (from 7.6) and right 13 (from 13.6).
        rect.set((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }

    public static void updateBadgeBounds(@NonNull BadgeDrawable badgeDrawable, @NonNull View view, @Nullable FrameLayout customBadgeParent) {
        Rect rect = new Rect();
        // getDrawingRect gives the view's visible area in its own coordinates, including its
        // scroll offsets.
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(view, customBadgeParent);
    }
}
