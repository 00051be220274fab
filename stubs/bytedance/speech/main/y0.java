// Stand-in for the speech SDK hash algorithm choice (MD5 is h).
package bytedance.speech.main;

public class y0 {

    public static final y0 h = new y0();
}
