/*
 * Mutable record for one laid-out line: the elements placed on it, plus public position, margin,
 * padding, spacing and alignment fields that callers set and read directly.
 */
package net.nightwhistler.htmlspanner.ui;

import com.peltario.epubreader.epub.StyleRuleValue;

import java.util.ArrayList;
import java.util.List;

public class BLTextLine {

    /**
     * All numeric fields start at 0, and nothing in this class computes them.
     */
    public int blankCount;
    public int decent;
    public int end;
    public int endX;
    public int marginLeft;
    public int marginRight;
    public int maxWidth;
    public int paddingLeft;
    public int paddingRight;
    public int start;
    public int startX;
    public StyleRuleValue textAlignment;
    public int textIndent;
    public List<BLElement> textList;
    public int vsSpaceAfter;
    public int vsSpaceBefore;
    public int width;
    public int y;
    public int yEnd;
    public int yStart;
    public boolean isFirstLine; // 是否首行
    public boolean isEndLine; // 是否尾行
    public float baseLine;
    public boolean isFloatLine;

    public BLTextLine() {
        textList = new ArrayList<BLElement>();
        isFirstLine = false;
        isEndLine = false;
        isFloatLine = false;
    }

    public void addText(BLElement textWord) {
        textList.add(textWord);
    }

    public void clearTextList() {
        textList.clear();
    }

    public List<BLElement> getElementList() {
        return textList;
    }

    public boolean isEmpty() {
        // The null check is needed because textList is public and may be reassigned.
        return textList == null || textList.size() <= 0;
    }

    @Override
    public String toString() {
        String str = "";
        // Only BLTextWord elements add text and every other element is skipped, so a line holding
        // just an image prints as an empty string.
        for (int i = 0; i < textList.size(); i++) {
            if(textList.get(i) instanceof  BLTextWord){
                BLTextWord  word = (BLTextWord)textList.get(i);
                str += word.text;
            }
        }
        return str;
    }
}
