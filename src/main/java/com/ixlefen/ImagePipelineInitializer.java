/*
 * Loads the native "imagepipeline" library through NativeLoader when initialize is called, and
 * exposes a shared, unmodifiable empty string list.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePipelineInitializer {

    public static final List<String> EMPTY_LIST = Collections.unmodifiableList(new ArrayList<String>());

    public static void initialize() {
        NativeLoader.loadLibrary("imagepipeline");
    }
}
