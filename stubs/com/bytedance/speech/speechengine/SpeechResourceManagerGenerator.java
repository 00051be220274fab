// Stand-in for the speech SDK resource manager factory: one shared manager.
package com.bytedance.speech.speechengine;

public class SpeechResourceManagerGenerator {

    private static final SpeechResourceManager INSTANCE = new SpeechResourceManager();

    public static SpeechResourceManager getInstance() {
        return INSTANCE;
    }
}
