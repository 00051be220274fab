// Stand-in for the speech SDK download URL kind (zip or plain file).
package bytedance.speech.main;

public enum UrlType {
    ZIP,
    ORIGIN
}
