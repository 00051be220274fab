// Stand-in for Fresco AnimatedDrawableFrameInfo (Fresco is not run here: it needs its native libraries): one frame's place in an animation.
package com.facebook.imagepipeline.animated.base;

public class AnimatedDrawableFrameInfo {
}
