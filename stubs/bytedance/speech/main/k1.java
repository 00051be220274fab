// Stand-in for the speech SDK text encoding choice.
package bytedance.speech.main;

public enum k1 {
    Ascii,
    Utf8
}
