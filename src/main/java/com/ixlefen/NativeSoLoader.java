/*
 * Loads a native library through SoLoader and maps bit 0x1 of def to SoLoader flag 0x10.
 */
package com.ixlefen;

import com.facebook.soloader.SoLoader;

public class NativeSoLoader implements StringIntMatcher {

    @Override
    public boolean matches(String name, int def) {
        int flags = 0;
        if ((def & 0x1) != 0) {
            flags = 0x10;
        }
        return SoLoader.loadLibrary(name, flags);
    }

}
