package com.ixlefen;

/**
 * Adapts an AnimatedFrameSource to FrameAnimation; every call goes straight to the decoder.
 */
public class FrameAnimationWrapper implements FrameAnimation {

    public final AnimatedFrameSource decoder;

    public FrameAnimationWrapper(AnimatedFrameSource decoder) {
        this.decoder = decoder;
    }

    @Override
    public int getFrameDelay(int frameNumber) {
        return decoder.getFrameDurationMs(frameNumber);
    }

    @Override
    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    @Override
    public int getLoopCount() {
        return decoder.getLoopCount();
    }

}
