// Stand-in for the speech SDK platform kind.
package bytedance.speech.main;

public enum ua {
    ANDROID,
    PC
}
