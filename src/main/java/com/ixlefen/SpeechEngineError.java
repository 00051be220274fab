package com.ixlefen;

/** The text shown with a speech engine error code. */
public final class SpeechEngineError {

    public static String getErrorMessage(int code) {
        return "朗读出错";
    }
}
