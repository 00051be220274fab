/*
 * Loads the native library named s; ignores i and always returns true.
 */
package com.ixlefen;

public class NativeLibraryLoader implements StringIntMatcher {

    @Override
    public boolean matches(String s, int i) {
        System.loadLibrary(s);
        return true;
    }
}
