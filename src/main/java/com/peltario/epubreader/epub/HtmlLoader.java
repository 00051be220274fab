/*
 * Parses an HTML chapter with jsoup and a small CSS reader, then feeds the result into an
 * HtmlContent as depth-tagged style, text, paragraph-break and image calls. loadHtml reads a file
 * and loadHtmlByString takes the text directly. Both only log and do nothing while cssParserPtr is
 * zero, so init must run first. Rules come from a built-in default sheet, then style elements and
 * linked sheets in document order. For each element, matching rules are applied by ascending
 * specificity, then its style attribute. Linked sheets are cached by path from init until release,
 * and each declaration is turned into a typed StylePropertyKind entry on a StyleConfigure.
 */
package com.peltario.epubreader.epub;

import android.util.Log;

import com.peltario.epubreader.epub.StyleRule.StylePropertyKind;
import com.peltario.epubreader.epub.value.AlignValue;
import com.peltario.epubreader.epub.value.BGRepeatValue;
import com.peltario.epubreader.epub.value.BorderStyleValue;
import com.peltario.epubreader.epub.value.DecorationValue;
import com.peltario.epubreader.epub.value.DisplayValue;
import com.peltario.epubreader.epub.value.FontStyleValue;
import com.peltario.epubreader.epub.value.FontWeightValue;
import com.peltario.epubreader.epub.value.SizeValue;
import com.peltario.epubreader.epub.value.WhiteSpaceValue;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HtmlLoader {
    public static final String TAG="HtmlLoader";
    private long ptr;
    private HtmlContent htmlContent;
    /**
     * Static and shared by all loaders: set to 1 by initCSSParser and to 0 by release; the load
     * methods check it.
     */
    private static volatile long cssParserPtr;
    /**
     * While true, loadHtml returns at once; only loadHtml sets and clears it.
     */
    private static volatile boolean isParsing;
    /**
     * The parser's cache of parsed style sheets, by file path. It stands where the native CSS
     * parser kept its state; cssParserPtr is nonzero while it exists.
     */
    private static Map<String, List<CssRule>> cssCache;
    static{
        // The native library NativeReader is not available; the parser is the Java code below.
        isParsing = false;
    }
    /**
     * Each loader owns one HtmlContent; every load calls setBodyStyle on it, which replaces its
     * root.
     */
    public HtmlLoader(){
        htmlContent = new HtmlContent();
    }

    /** Reads the html file at path and parses it as loadHtmlNativeByString does. */
    private void loadHtmlNative(String path, long pathptr) {
        // The whole file is read as UTF-8; read or parse failures are logged, not rethrown.
        try {
            loadHtmlNativeByString(path, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8), pathptr);
        } catch (Exception e) {
            Log.e(TAG, "loadHtml: " + path, e);
        }
    }

    /**
     * Parses html (whose file is at path, for resolving its style sheets and images) into
     * htmlContent: the body becomes the root style, each element a style one level deeper than its
     * parent, text runs become texts, block elements end their paragraph and images push an image.
     * Styles come from a default sheet, the linked and inline sheets (by specificity, then order)
     * and the style attribute.
     */
    private void loadHtmlNativeByString(String path, String html, long pathptr) {
        // With no path, base is null and relative style-sheet and image references are kept as
        // written.
        File base = path == null ? null : new File(path).getParentFile();
        Document document = Jsoup.parse(html);
        // Default rules come first, so a document rule of equal specificity is applied after them
        // and wins.
        List<CssRule> rules = new ArrayList<>(parseCss(DEFAULT_CSS));
        // select returns matches in document order, whether they sit in head or body.
        for (Element sheet : document.select("link[href], style")) {
            if (sheet.tagName().equals("style")) {
                rules.addAll(parseCss(sheet.data()));
            } else if (sheet.attr("rel").toLowerCase(Locale.ROOT).contains("stylesheet")) {
                rules.addAll(loadCss(resolve(base, sheet.attr("href"))));
            }
        }
        Element body = document.body();
        // The body is styled from the same rules; its children are pushed at depth 1 under this
        // depth-0 root.
        htmlContent.setBodyStyle(styleOf(body, rules, base));
        pushChildren(body, 0, rules, base, false);
    }

    /**
     * A fresh, empty cache; the value 1 only marks the parser as ready.
     */
    private static void initCSSParser() {
        cssCache = new HashMap<>();
        cssParserPtr = 1;
    }

    /**
     * The argument is not used; dropping the cache makes loadCss parse each sheet on every call
     * until the next init.
     */
    private static void releaseCSSParser(long cssParserPtr) {
        cssCache = null;
    }

    public static HtmlLoader createHtmlNativeReader() {
        return new HtmlLoader();
    }

    /**
     * Built-in defaults, applied first, so any matching document rule can override them.
     */
    private static final String DEFAULT_CSS = "h1{font-size:2em;font-weight:bold}h2{font-size:1.5em;font-weight:bold}"
            + "h3{font-size:1.17em;font-weight:bold}h4,b,strong,th{font-weight:bold}i,em,cite{font-style:italic}"
            + "u,ins{text-decoration:underline}s,strike,del{text-decoration:line-through}center{text-align:center}"
            + "sup{vertical-align:super}sub{vertical-align:sub}pre{white-space:pre}";
    /**
     * Elements whose whole subtree is left out of the output.
     */
    private static final List<String> SKIPPED = Arrays.asList("head", "script", "style", "title", "link", "meta");
    /**
     * Tags that end a paragraph when no display is declared; they also never count as inline in
     * the whitespace check.
     */
    private static final List<String> BLOCKS = Arrays.asList("p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li",
            "ul", "ol", "dl", "dt", "dd", "blockquote", "pre", "tr", "table", "section", "article", "header",
            "footer", "center", "hr", "figure", "figcaption", "aside", "nav", "address");

    /** One rule of a style sheet: a simple selector (tag, .class, #id or a compound of them) and its declarations. */
    static final class CssRule {
        final String tag;
        final String id;
        final List<String> classes = new ArrayList<>();
        /**
         * An id adds 100, each class 10 and a tag 1; for example "p.note" gives 11 and "#x" gives
         * 100.
         */
        final int specificity;
        /**
         * Shared by every rule built from one comma-separated selector list.
         */
        final Map<String, String> declarations;

        CssRule(String selector, Map<String, String> declarations) {
            this.declarations = declarations;
            // Only the last compound of a descendant or child selector is matched.
            String[] parts = selector.trim().split("[\\s>+~]+");
            // Splitting on whitespace and combinators turns "div > p.note" into the last compound
            // "p.note". Anything from the first colon on is dropped, so "a:hover" becomes "a".
            String last = parts[parts.length - 1].replaceAll(":.*$", "");
            String tagName = null;
            String idName = null;
            // The lookahead splits before each . or # and keeps the marker: "p.a.b#x" gives "p",
            // ".a", ".b" and "#x". An empty token or "*" leaves tag null.
            for (String token : last.split("(?=[.#])")) {
                if (token.startsWith(".")) {
                    classes.add(token.substring(1));
                } else if (token.startsWith("#")) {
                    idName = token.substring(1);
                } else if (!token.isEmpty() && !token.equals("*")) {
                    tagName = token.toLowerCase(Locale.ROOT);
                }
            }
            tag = tagName;
            id = idName;
            specificity = (id != null ? 100 : 0) + classes.size() * 10 + (tag != null ? 1 : 0);
        }

        /**
         * Every class of the rule must be present: ".a.b" matches class="a b c" but not class="a".
         * The tag is compared exactly with jsoup's tag name.
         */
        boolean matches(Element element) {
            return (tag == null || tag.equals(element.tagName()))
                    && (id == null || id.equals(element.id()))
                    && element.classNames().containsAll(classes);
        }
    }

    /**
     * Before init or after release there is no cache, so the file is read on every call. A sheet
     * that fails to load is cached as an empty list and is not retried until the cache is rebuilt.
     */
    private static List<CssRule> loadCss(String cssPath) {
        Map<String, List<CssRule>> cache = cssCache;
        List<CssRule> rules = cache == null ? null : cache.get(cssPath);
        if (rules == null) {
            try {
                rules = parseCss(new String(Files.readAllBytes(new File(cssPath).toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e(TAG, "loadCss: " + cssPath, e);
                rules = new ArrayList<>();
            }
            if (cache != null) {
                cache.put(cssPath, rules);
            }
        }
        return rules;
    }

    static List<CssRule> parseCss(String css) {
        List<CssRule> rules = new ArrayList<>();
        // Strips comments first, then at-statements that end in a semicolon, such as @import or
        // @charset, so imported sheets are never loaded.
        String text = css.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("@[^{;]*;", "");
        for (String block : text.split("}")) {
            int open = block.indexOf('{');
            // A chunk with no brace, such as trailing whitespace or a lone closing brace, is
            // skipped.
            if (open < 0) {
                continue;
            }
            // The selector of an at-rule block (@media, @font-face) is dropped with its first rule.
            String selectors = block.substring(0, open);
            if (selectors.contains("@")) {
                continue;
            }
            // One declarations map is built per block and shared by all of its selectors.
            Map<String, String> declarations = parseDeclarations(block.substring(open + 1));
            for (String selector : selectors.split(",")) {
                if (!selector.trim().isEmpty()) {
                    rules.add(new CssRule(selector, declarations));
                }
            }
        }
        return rules;
    }

    static Map<String, String> parseDeclarations(String text) {
        // Insertion order is kept; a repeated property replaces the earlier value, so the last
        // declaration wins.
        Map<String, String> declarations = new java.util.LinkedHashMap<>();
        for (String declaration : text.split(";")) {
            int colon = declaration.indexOf(':');
            // Only the first colon splits a declaration, so a value may itself contain colons; a
            // declaration with an empty name is skipped.
            if (colon > 0) {
                String value = declaration.substring(colon + 1).replace("!important", "").trim();
                declarations.put(declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT), value);
            }
        }
        return declarations;
    }

    /**
     * depth is the parent's depth: child elements are pushed at depth+1, and text stays at depth.
     * pre carries preserved whitespace down the tree.
     */
    private void pushChildren(Element parent, int depth, List<CssRule> rules, File base, boolean pre) {
        for (Node node : parent.childNodes()) {
            if (node instanceof TextNode) {
                String text = ((TextNode) node).getWholeText();
                if (!pre) {
                    // Outside preformatted content, each run of whitespace collapses to a single
                    // space.
                    text = text.replaceAll("\\s+", " ");
                }
                // Text with visible characters is kept. A whitespace-only run is kept only between
                // two inline elements, so "<b>a</b> <i>b</i>" keeps its space, while whitespace
                // beside blocks or at the edges is dropped.
                if (!text.trim().isEmpty() || (!text.isEmpty() && isInline(node.previousSibling()) && isInline(node.nextSibling()))) {
                    htmlContent.pushText(text, depth);
                }
            } else if (node instanceof Element) {
                Element child = (Element) node;
                String tag = child.tagName();
                if (SKIPPED.contains(tag)) {
                    continue;
                }
                if (tag.equals("br")) {
                    // A line break becomes a newline at the parent's depth, with no style element
                    // of its own.
                    htmlContent.pushText("\n", depth);
                    continue;
                }
                StyleConfigure style = styleOf(child, rules, base);
                // The style is pushed before the children, so they attach under it.
                htmlContent.pushStyle(style, depth + 1);
                if (tag.equals("img") || tag.equals("image")) {
                    // pushImg reads the source from the style just pushed; the image's children
                    // are not visited.
                    htmlContent.pushImg(depth + 1);
                    continue;
                }
                WhiteSpaceValue whiteSpace = style.getWhiteSpaceValue(StylePropertyKind.WHITE_SPACE);
                // Once pre is on, it stays on for every descendant, whatever their own
                // white-space.
                pushChildren(child, depth + 1, rules, base,
                        pre || (whiteSpace != null && whiteSpace.getWhiteSpaceType() == WhiteSpaceValue.WhiteSpaceType.WHITE_SPACE_TYPE_PRE));
                DisplayValue display = style.getDisplayValue(StylePropertyKind.DISPLAY);
                // A declared display decides on its own, and only the block type breaks the
                // paragraph. Example: a span with display:block breaks, and a div with
                // display:inline does not. Without a declaration, the BLOCKS list decides.
                if (display != null ? display.getDisplayType() == DisplayValue.DisplayType.DISPLAY_TYPE_BLOCK : BLOCKS.contains(tag)) {
                    // Runs after the children, so the break follows the element's content.
                    htmlContent.restartParagraph(depth + 1);
                }
            }
        }
    }

    /** Whether node is an element that flows inline with the text around it. */
    private static boolean isInline(Node node) {
        // Text, comments and a null neighbour at either end of the parent count as not inline.
        if (!(node instanceof Element)) {
            return false;
        }
        String tag = ((Element) node).tagName();
        return !BLOCKS.contains(tag) && !SKIPPED.contains(tag) && !tag.equals("br");
    }

    private StyleConfigure styleOf(Element element, List<CssRule> rules, File base) {
        StyleConfigure style = new StyleConfigure(element.tagName());
        List<CssRule> matched = new ArrayList<>();
        for (CssRule rule : rules) {
            if (rule.matches(element)) {
                matched.add(rule);
            }
        }
        // List.sort is stable, so rules of equal specificity keep sheet order and the later one
        // wins. Example: ".a" (10) listed before "p" (1) still applies after it and overrides it.
        matched.sort((a, b) -> a.specificity - b.specificity);
        for (CssRule rule : matched) {
            putDeclarations(style, rule.declarations);
        }
        if (element.hasAttr("style")) {
            // The style attribute is applied last, so it overrides every sheet rule.
            putDeclarations(style, parseDeclarations(element.attr("style")));
        }
        // jsoup's attr returns an empty string for an absent attribute, so an element with neither
        // src nor xlink:href gets no source.
        String source = element.hasAttr("src") ? element.attr("src") : element.attr("xlink:href");
        if (!source.isEmpty()) {
            // The source is resolved against the HTML file's folder; href and id below are stored
            // as written.
            setField(style, "source", resolve(base, source));
        }
        if (element.hasAttr("href")) {
            setField(style, "href", element.attr("href"));
        }
        if (element.hasAttr("id")) {
            setField(style, "id", element.id());
        }
        return style;
    }

    private static String resolve(File base, String href) {
        // Query and fragment are cut off first; for example, base /book/text with
        // "../img/a.png?x=1" gives /book/img/a.png.
        String file = href.replaceAll("[#?].*$", "");
        return base == null ? file : new File(base, file).toPath().normalize().toString();
    }

    /** Sets a field of the style that has no setter, as the native parser did. */
    private static void setField(StyleConfigure style, String name, String value) {
        try {
            // Only fields declared on StyleConfigure itself are found; a missing field is logged
            // and skipped.
            Field field = StyleConfigure.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(style, value);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "setField: " + name, e);
        }
    }

    private static void putDeclarations(StyleConfigure style, Map<String, String> declarations) {
        for (Map.Entry<String, String> entry : declarations.entrySet()) {
            String name = entry.getKey();
            // Shorthand values are split on whitespace; each long-hand property receives one
            // token.
            String[] values = entry.getValue().split("\\s+");
            if (name.equals("margin") || name.equals("padding")) {
                // One to four values: top, right, bottom, left as in CSS.
                String[] sides = {"-top", "-right", "-bottom", "-left"};
                // Uses CSS side order. "1em 2em" picks {0,1,0,1}: top and bottom 1em, right and
                // left 2em. Three values pick {0,1,2,1}, and one value fills all four sides.
                int[] pick = {0, values.length > 1 ? 1 : 0, values.length > 2 ? 2 : 0, values.length > 3 ? 3 : values.length > 1 ? 1 : 0};
                for (int i = 0; i < 4; i++) {
                    putDeclaration(style, name + sides[i], values[pick[i]]);
                }
            } else if (name.matches("border(-top|-left|-bottom|-right)?")) {
                // Plain border sets all four sides; "border-top" gives the single suffix "-top"
                // from substring(6).
                String[] sides = name.equals("border") ? new String[]{"-top", "-left", "-bottom", "-right"} : new String[]{name.substring(6)};
                for (String side : sides) {
                    for (String value : values) {
                        // Each token is sorted by its form. "border: 1px solid #000" sets width
                        // 1px, style solid and color #000 on each listed side; any unrecognised
                        // token is treated as a color.
                        String part = value.matches("[0-9.].*|thin|medium|thick") ? "-width"
                                : value.matches("none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset") ? "-style" : "-color";
                        putDeclaration(style, "border" + side + part, value);
                    }
                }
            } else if (name.equals("background") && values.length > 0) {
                // Only the first token of background is used, as background-color.
                putDeclaration(style, "background-color", values[0]);
            } else {
                putDeclaration(style, name, entry.getValue());
            }
        }
    }

    private static void putDeclaration(StyleConfigure style, String name, String value) {
        StylePropertyKind kind;
        try {
            // The CSS name is turned into an enum name, for example "font-size" into FONT_SIZE;
            // names with no matching kind are skipped silently.
            kind = StylePropertyKind.valueOf(name.toUpperCase(Locale.ROOT).replace('-', '_'));
        } catch (IllegalArgumentException e) {
            return;
        }
        // StyleConfigure is keyed by ordinal, so these keys follow the order of
        // StylePropertyKind's constants.
        int kindInt = kind.ordinal();
        String keyword = value.toLowerCase(Locale.ROOT);
        // inherit is recorded for any kind before type handling.
        if (keyword.equals("inherit")) {
            style.putStyleInheritRule(kindInt);
            return;
        }
        switch (kind) {
            case FONT_SIZE: case LINE_HEIGHT: case TEXT_INDENT: case WIDTH: case HEIGHT: case LETTER_SPACING:
            case PADDING_TOP: case PADDING_LEFT: case PADDING_RIGHT: case PADDING_BOTTOM:
            case MARGIN_TOP: case MARGIN_LEFT: case MARGIN_RIGHT: case MARGIN_BOTTOM:
            case BORDER_TOP_WIDTH: case BORDER_LEFT_WIDTH: case BORDER_BOTTOM_WIDTH: case BORDER_RIGHT_WIDTH:
            case OUTLINE_WIDTH: case OUTLINE_OFFSET:
                SizeValue size = SizeValue.generateSizeValue(keyword);
                // A size that cannot be parsed leaves the property unset.
                if (size != null) {
                    style.putStyleSizeRule(kindInt, size.getSize(), size.getUnit().ordinal());
                }
                break;
            case COLOR: case BACKGROUND_COLOR: case OUTLINE_COLOR:
            case BORDER_TOP_COLOR: case BORDER_LEFT_COLOR: case BORDER_BOTTOM_COLOR: case BORDER_RIGHT_COLOR:
                if (keyword.equals("transparent")) {
                    // Transparent is stored as 0 with the flag set.
                    style.putStyleColorRule(kindInt, 0, true);
                } else {
                    try {
                        // A three-digit hex like "#abc" is doubled to "#aabbcc", since
                        // Color.parseColor accepts six- or eight-digit hex and color names.
                        style.putStyleColorRule(kindInt, android.graphics.Color.parseColor(keyword.length() == 4 && keyword.startsWith("#")
                                ? "#" + keyword.charAt(1) + keyword.charAt(1) + keyword.charAt(2) + keyword.charAt(2) + keyword.charAt(3) + keyword.charAt(3)
                                : keyword), false);
                    } catch (IllegalArgumentException ignored) {
                        // An unknown colour leaves the property unset.
                    }
                }
                break;
            case FONT_WEIGHT:
                // Font weight is stored as its weight number; the enum-typed properties below are
                // stored as their ordinals.
                style.putStyleIntRule(kindInt, new FontWeightValue(keyword).getWeight());
                break;
            case FONT_STYLE:
                style.putStyleIntRule(kindInt, new FontStyleValue(keyword).getFontStyle().ordinal());
                break;
            case TEXT_DECORATION:
                style.putStyleIntRule(kindInt, new DecorationValue(keyword).getType().ordinal());
                break;
            case DISPLAY:
                style.putStyleIntRule(kindInt, new DisplayValue(keyword).getDisplayType().ordinal());
                break;
            case WHITE_SPACE:
                style.putStyleIntRule(kindInt, new WhiteSpaceValue(keyword).getWhiteSpaceType().ordinal());
                break;
            case BACKGROUND_REPEAT:
                style.putStyleIntRule(kindInt, new BGRepeatValue(keyword).getRepeatType().ordinal());
                break;
            case BORDER_TOP_STYLE: case BORDER_LEFT_STYLE: case BORDER_BOTTOM_STYLE: case BORDER_RIGHT_STYLE: case OUTLINE_STYLE:
                style.putStyleIntRule(kindInt, new BorderStyleValue(keyword).getBorderStyleType().ordinal());
                break;
            case TEXT_ALIGN: case VERTICAL_ALIGN: case FLOAT:
                // Align kinds also keep the lowercased keyword alongside the type.
                style.putStyleAlignRule(kindInt, new AlignValue(keyword).getAlignType().ordinal(), keyword);
                break;
            default:
                // Other kinds keep the value in its original case.
                style.putStyleStringRule(kindInt, value);
                break;
        }
    }

    /**
     * Any previous cache is dropped and isParsing is reset before a new, empty cache is created;
     * this must run before any load.
     */
    public static void init() {
        Log.d(TAG, "init: ");
        if(cssParserPtr!=0){
            HtmlLoader.releaseCSSParser(cssParserPtr);
        }
        isParsing = false;
        HtmlLoader.initCSSParser();
    }
    /**
     * After this, loads only log until init runs again.
     */
    public static void release(){
        if(cssParserPtr!=0){
            releaseCSSParser(cssParserPtr);
        }
        cssParserPtr = 0;
    }

    public HtmlContent getHtmlContent() {
        return htmlContent;
    }

    /**
     * Because loadHtmlNative catches its own exceptions, isParsing is cleared again after each
     * load.
     */
    public void loadHtml(String path){
        if(isParsing){
            return;
        }
        isParsing = true;
        if(cssParserPtr!=0) {
            Log.i(TAG, "loadHtml: cssParserPtr = "+cssParserPtr);
            loadHtmlNative(path, cssParserPtr);
        }else{
            Log.e(TAG, "loadHtml: cssParser 指针是空！！！！！！！！！！");
        }
        isParsing = false;
    }

    /**
     * Unlike loadHtml, this neither checks nor sets isParsing.
     */
    public void loadHtmlByString(String path, String html){
        if(cssParserPtr!=0) {
            Log.i(TAG, "loadHtml: cssParserPtr = "+cssParserPtr);
            loadHtmlNativeByString(path, html,cssParserPtr);
        }else{
            Log.e(TAG, "loadHtml: cssParser 指针是空！！！！！！！！！！");
        }
    }

}
