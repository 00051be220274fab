/*
 * Maps integer player states and video scaling modes to lowercase names, throwing
 * IllegalArgumentException for any code outside the listed cases.
 */
package com.ixlefen;

public final class PlayerStateNames {

    /**
     * Valid codes run 0 to 8, from idle to released; e.g. 4 gives "paused" and 9 throws.
     */
    public static String getPlayerStateName(int state) {
        switch (state) {
            case 0:
                return "idle";
            case 1:
                return "preparing";
            case 2:
                return "prepared";
            case 3:
                return "started";
            case 4:
                return "paused";
            case 5:
                return "completed";
            case 6:
                return "error";
            case 7:
                return "stopped";
            case 8:
                return "released";
            default:
                throw new IllegalArgumentException("illegal state " + state);
        }
    }

    /**
     * Only 0, 1 and 2 are accepted; 3 throws with the code in the message.
     */
    public static String getScalingModeName(int scalingMode) {
        switch (scalingMode) {
            case 0:
                return "default";
            case 1:
                return "aspect_fit";
            case 2:
                return "aspect_fill";
            default:
                throw new IllegalArgumentException("unsupported video scaling mode:" + scalingMode);
        }
    }
}
