package com.ixlefen;

/**
 * Adapts an AnimatedImage to FrameAnimation; every call goes straight to the decoder.
 */
public class FrameAnimationWrapper implements FrameAnimation {

    public final AnimatedImage decoder;

    public FrameAnimationWrapper(AnimatedImage decoder) {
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
