// Stand-in for the speech SDK engine: synthesizes no sound; for each text given (directive 1400 with option
// "tts_text") it tells the listener the text started (message 1401) and finished (message 1402), data being the text.
package com.bytedance.speech.speechengine;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int length);
    }

    private static final int DIRECTIVE_SYNTHESIZE = 1400;
    private static final int MESSAGE_TEXT_START = 1401;
    private static final int MESSAGE_TEXT_FINISH = 1402;

    private final Map<Long, Map<String, String>> options = new HashMap<>();
    private long nextHandle = 1;
    private SpeechListener listener;

    public synchronized long createEngine() {
        long handle = nextHandle++;
        options.put(handle, new HashMap<>());
        return handle;
    }

    public synchronized int initEngine(long handle) {
        return options.containsKey(handle) ? 0 : -1;
    }

    public synchronized void destroyEngine(long handle) {
        options.remove(handle);
    }

    public synchronized void setListener(SpeechListener speechListener) {
        listener = speechListener;
    }

    public synchronized void setOptionString(long handle, String key, String value) {
        Map<String, String> values = options.get(handle);
        if (values != null) {
            values.put(key, value);
        }
    }

    public void setOptionInt(long handle, String key, int value) {
        setOptionString(handle, key, String.valueOf(value));
    }

    public int sendDirective(long handle, int directive, String data) {
        SpeechListener target;
        String text;
        synchronized (this) {
            Map<String, String> values = options.get(handle);
            if (values == null) {
                return -1;
            }
            if (directive != DIRECTIVE_SYNTHESIZE) {
                return 0;
            }
            target = listener;
            text = values.get("tts_text");
        }
        if (target != null) {
            byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            target.onSpeechMessage(MESSAGE_TEXT_START, bytes, bytes.length);
            target.onSpeechMessage(MESSAGE_TEXT_FINISH, bytes, bytes.length);
        }
        return 0;
    }
}
