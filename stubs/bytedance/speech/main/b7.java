// Stand-in for the speech SDK resource file form (plain file or zip).
package bytedance.speech.main;

public enum b7 {
    ORIGIN,
    ZIP
}
