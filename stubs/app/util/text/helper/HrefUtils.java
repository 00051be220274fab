// Stand-in for the text helper HrefUtils (not served by any reachable registry): tells blank text.
package app.util.text.helper;

public class HrefUtils {
    /** Whether the text is null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
