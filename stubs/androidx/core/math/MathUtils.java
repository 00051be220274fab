// Stand-in for androidx MathUtils (not served by any reachable registry): clamps numbers.
package androidx.core.math;

public class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
