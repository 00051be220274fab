/*
 * Holds a text in full and in shortened form, each with a height, plus a flag for whether it can
 * expand. The values are only stored and returned here, never computed or checked against each
 * other.
 */
package com.ixlefen;

public class ExpandableTextInfo {
    public boolean mExpandable;
    /**
     * Setters store the given reference without copying, so later changes to a mutable
     * CharSequence show through.
     */
    public CharSequence mOriginalText;
    public int mOriginalTextHeight;
    public CharSequence mShrunkenText;
    public int mShrunkenTextHeight;

    public CharSequence getOriginalText() {
        return this.mOriginalText;
    }

    public int getOriginalTextHeight() {
        return this.mOriginalTextHeight;
    }

    public CharSequence getShrunkenText() {
        return this.mShrunkenText;
    }

    public int getShrunkenTextHeight() {
        return this.mShrunkenTextHeight;
    }

    public boolean isExpandable() {
        return this.mExpandable;
    }

    public void setExpandable(boolean expandable) {
        this.mExpandable = expandable;
    }

    public void setOriginalText(CharSequence originalText) {
        this.mOriginalText = originalText;
    }

    public void setOriginalTextHeight(int originalTextHeight) {
        this.mOriginalTextHeight = originalTextHeight;
    }

    public void setShrunkenText(CharSequence shrunkenText) {
        this.mShrunkenText = shrunkenText;
    }

    public void setShrunkenTextHeight(int shrunkenTextHeight) {
        this.mShrunkenTextHeight = shrunkenTextHeight;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label reads ExpandableTextBean rather than this class's name, so searching logs by
        // the class name will not find these lines.
        builder.append("ExpandableTextBean{mExpandable=");
        builder.append(this.mExpandable);
        builder.append(", mOriginalText=");
        builder.append(this.mOriginalText);
        builder.append(", mShrunkenText=");
        builder.append(this.mShrunkenText);
        builder.append(", mOriginalTextHeight=");
        builder.append(this.mOriginalTextHeight);
        builder.append(", mShrunkenTextHeight=");
        builder.append(this.mShrunkenTextHeight);
        builder.append("}");
        return builder.toString();
    }
}
