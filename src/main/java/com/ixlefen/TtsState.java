package com.ixlefen;

/** A voice sample playing in the voice dialog, until it stops. */
public class TtsState {
}
