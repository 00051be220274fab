// Stand-in for material BadgeDrawable (not served by any reachable registry): a small dot drawn at the top end corner of the view it is attached to.
package com.google.android.material.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

public class BadgeDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SavedState mSavedState;
    private final float mRadius;
    private FrameLayout mCustomBadgeParent;
    private float mCenterX;
    private float mCenterY;

    private BadgeDrawable(Context context, SavedState state) {
        mSavedState = state;
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(state.mColor);
    }

    public static BadgeDrawable createFromSavedState(Context context, SavedState savedState) {
        return new BadgeDrawable(context, savedState);
    }

    public SavedState getSavedState() {
        return mSavedState;
    }

    public FrameLayout getCustomBadgeParent() {
        return mCustomBadgeParent;
    }

    public void updateBadgeCoordinates(View anchorView, FrameLayout customBadgeParent) {
        mCustomBadgeParent = customBadgeParent;
        Rect rect = new Rect();
        anchorView.getDrawingRect(rect);
        mCenterX = rect.right - mRadius;
        mCenterY = rect.top + mRadius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSavedState.mVisible) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** What a badge keeps across a save and restore: its colour and whether it shows. */
    public static final class SavedState implements Parcelable {
        int mColor = 0xFFFF0000;
        boolean mVisible = true;

        SavedState(Parcel in) {
            mColor = in.readInt();
            mVisible = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mColor);
            dest.writeInt(mVisible ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
