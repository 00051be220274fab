// Stand-in for the native method loader arm.Loader (a native library, not available here): registers no native methods.
package arm;

public class Loader {
    /** Would bind the native methods of the numbered class; there is no native library here, so nothing is bound. */
    public static void registerNativesForClass(int classIndex) {
    }
}
