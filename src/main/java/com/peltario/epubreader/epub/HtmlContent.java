/*
 * Builds a tree of StyleElements and TextElements from a stream of push calls, each tagged with a
 * depth. currentElement is a cursor into that tree: every push first climbs parents until the
 * cursor is shallow enough, then appends there. setBodyStyle must run first, because it creates
 * the depth-0 root. Every method except pushText dereferences the cursor without a null check.
 */
package com.peltario.epubreader.epub;

import android.text.TextUtils;

import com.peltario.epubreader.epub.element.StyleElement;
import com.peltario.epubreader.epub.element.TextElement;
import com.peltario.epubreader.image.ImageCallback;
import com.peltario.epubreader.view.BookViewManager;

public class HtmlContent {
    public static final String TAG = "HtmlContent";

    private StyleElement mainStyleElement;
    /**
     * Cursor on the element that new children attach to; pushStyle moves it down, and the other
     * methods only move it up.
     */
    private StyleElement currentElement;

    public StyleElement getMainStyleElement() {
        return mainStyleElement;
    }

    public void setBodyStyle(StyleConfigure configure) {
        mainStyleElement = currentElement = new StyleElement(configure, 0);
    }

    /**
     * Climbs while the cursor is at the same depth or deeper, so a new style at an existing depth
     * becomes a sibling. Example: cursor at depth 2, pushStyle(depth 2) climbs to depth 1, appends
     * there, then moves the cursor to the new element.
     */
    public void pushStyle(StyleConfigure configure, int depth) {
        while (currentElement.getDepth() >= depth) {
            currentElement = currentElement.getParent();
        }
        // Runs on configure before the StyleElement is built from it.
        configure.generateBorderValueIfNeed();
        StyleElement element = new StyleElement(configure, depth);
        currentElement.addElement(element);
        currentElement = element;
    }

    /**
     * Climbs only while the cursor is strictly deeper, so text at depth d lands in the nearest
     * element at depth d or shallower. If the cursor runs off the top, the text is dropped.
     */
    public void pushText(String text, int depth) {
        while (currentElement != null && currentElement.getDepth() > depth) {
            currentElement = currentElement.getParent();
        }
        if (currentElement != null) {
            TextElement textElement = new TextElement(text, depth);
            currentElement.addElement(textElement);
        }
    }

    public void restartParagraph(int depth) {
        while (currentElement.getDepth() > depth) {
            currentElement = currentElement.getParent();
        }
        if (currentElement.isVisible()) {
            // The newline sits one level below the element and is added only when that element
            // reports itself visible.
            currentElement.addElement(new TextElement("\n", depth + 1));
        }
    }

    /**
     * Type 0 and type 1 each map to their own marker character; any other type appends an empty
     * text element.
     */
    public void pushSpecialElement(int type, int depth) {
        String sr = "";
        switch (type) {
            case 0:
                sr = "\ufffd";
                break;
            case 1:
                sr = "\ufffe";
                break;
            default:
                break;
        }
        while (currentElement.getDepth() > depth) {
            currentElement = currentElement.getParent();
        }
        TextElement textElement = new TextElement(sr, depth);
        currentElement.addElement(textElement);
    }

    public void pushImg(int depth) {
        while (currentElement.getDepth() > depth) {
            currentElement = currentElement.getParent();
        }
        //把Callback注册到BookViewManager中
        String source = currentElement.getStyle().getSource();
        // A null or empty source skips registration, but the placeholder below is still added.
        if (!TextUtils.isEmpty(source))
            BookViewManager.getInstance().registerCallback(source, new ImageCallback(source));
        //放入一个替身字符代表图片
        TextElement textElement = new TextElement("\uFFFC", depth);
        currentElement.addElement(textElement);
        // A newline follows the placeholder, so content after the image starts on a new line.
        currentElement.addElement(new TextElement("\n", depth));
    }
}
