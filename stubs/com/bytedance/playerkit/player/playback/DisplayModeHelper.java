// Stand-in for the player kit display mode helper: the aspect ratio of a video size.
package com.bytedance.playerkit.player.playback;

public class DisplayModeHelper {

    public static float calDisplayAspectRatio(int width, int height, float sampleAspectRatio) {
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        float ratio = width / (float) height;
        return sampleAspectRatio > 0 ? ratio * sampleAspectRatio : ratio;
    }
}
