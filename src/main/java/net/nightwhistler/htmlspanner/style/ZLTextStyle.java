package net.nightwhistler.htmlspanner.style;

/**
 * Plain mutable bag of text layout settings with no behavior. It holds margins, an alignment that
 * defaults to Left, colors, spacing, font size, and flags for bold, italic, strike-through,
 * underline, superscript and subscript. Each Align constant stores a private index from 1 to 3.
 */
public class ZLTextStyle {
    public int margingTop;
    public int margingRight;
    public boolean isBold;
    public enum Align {
        Left(1), Center(2), Right(3);

        private int index;

        Align(int index) {
            this.index = index;
        }
    }

    public Align alignment = Align.Left;
    public int backgroundColor;
    public int marginBottom;
    public int marginLeft;
    public int fontColor;

    public int lineSpacing;
    public int wordSpacing;
    public int fontSize;
    public boolean isItalic;
    public boolean isStrickThrough;
    public boolean isUnderLine;
    public int textIndent;
    public boolean isSup;
    public boolean isSub;
    public int letterSpacing;
}
