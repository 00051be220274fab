package com.ixlefen;

import android.animation.TypeEvaluator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A view that can be shown through a growing or shrinking circle. */
public interface RevealWidget {

    @Nullable
    RevealInfo getRevealInfo();

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    /** Called when a reveal animation starts. */
    void onRevealStart();

    /** Called when a reveal animation ends. */
    void onRevealEnd();

    /** The circle of a reveal: its center and radius. Float.MAX_VALUE as radius means no clip. */
    class RevealInfo {
        public static final float INVALID_RADIUS = Float.MAX_VALUE;

        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        public RevealInfo(@NonNull RevealInfo other) {
            this(other.centerX, other.centerY, other.radius);
        }

        public void set(@NonNull RevealInfo other) {
            centerX = other.centerX;
            centerY = other.centerY;
            radius = other.radius;
        }

        public boolean isInvalid() {
            return radius == INVALID_RADIUS;
        }
    }

    /** The widget's reveal circle as an animatable property. */
    class RevealPropertyHolder {
        public static final Property<RevealWidget, RevealInfo> PROPERTY =
                new Property<RevealWidget, RevealInfo>(RevealInfo.class, "revealInfo") {
                    @Override
                    public RevealInfo get(RevealWidget widget) {
                        return widget.getRevealInfo();
                    }

                    @Override
                    public void set(RevealWidget widget, RevealInfo value) {
                        widget.setRevealInfo(value);
                    }
                };
    }

    /** Interpolates center and radius between two reveal circles. */
    class RevealEvaluatorHolder {
        public static final TypeEvaluator<RevealInfo> EVALUATOR = new TypeEvaluator<RevealInfo>() {
            private final RevealInfo revealInfo = new RevealInfo(0f, 0f, 0f);

            @Override
            public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
                revealInfo.centerX = start.centerX + fraction * (end.centerX - start.centerX);
                revealInfo.centerY = start.centerY + fraction * (end.centerY - start.centerY);
                revealInfo.radius = start.radius + fraction * (end.radius - start.radius);
                return revealInfo;
            }
        };
    }
}
