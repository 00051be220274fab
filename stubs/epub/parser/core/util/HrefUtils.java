// Stand-in for the epub parser's HrefUtils (not served by any reachable registry): splits hrefs around a separator.
package epub.parser.core.util;

public class HrefUtils {
    /** The text before the first separator, or all of it. */
    public static String substringBefore(String text, char separator) {
        if (text == null) {
            return null;
        }
        int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The text after the first separator, or "". */
    public static String substringAfter(String text, char separator) {
        if (text == null) {
            return null;
        }
        int index = text.indexOf(separator);
        return index < 0 ? "" : text.substring(index + 1);
    }
}
