// Stand-in for the speech SDK file system helper: the path separator.
package bytedance.speech.main;

import java.io.File;

public class o1 {

    public static final o1 c = new o1();

    public String l() {
        return File.separator;
    }
}
