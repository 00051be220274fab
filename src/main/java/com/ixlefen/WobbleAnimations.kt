/*
 * Creates and immediately starts a rotation wobble on a view.
 */
package com.ixlefen

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

object WobbleAnimations {
    fun createWobbleAnimator(
        target: View,
        duration: Long,
        angle: Float
    ): Animator {
        val deltaRotation = angle
        // Nine keyframes alternate between +angle and -angle every tenth of the run, ending at 0.
        // For a 1000 ms run with angle 5, the view is at 5° at 100 ms, -5° at 200 ms, and back to
        // 0 at 1000 ms.
        return ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofKeyframe(
                View.ROTATION.name,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, deltaRotation),
                Keyframe.ofFloat(.2f, -deltaRotation),
                Keyframe.ofFloat(.3f, deltaRotation),
                Keyframe.ofFloat(.4f, -deltaRotation),
                Keyframe.ofFloat(.5f, deltaRotation),
                Keyframe.ofFloat(.6f, -deltaRotation),
                Keyframe.ofFloat(.7f, deltaRotation),
                Keyframe.ofFloat(.8f, -deltaRotation),
                Keyframe.ofFloat(.9f, deltaRotation),
                Keyframe.ofFloat(1f, 0f), // for restoring the view to it's original position
            )
        ).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            // The animator is already running when it is returned. Callers keep it only to cancel
            // it or add listeners.
            this.start()
        }
    }
}
