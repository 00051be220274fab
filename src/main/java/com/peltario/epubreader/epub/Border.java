/*
 * Builds a four-sided border description from a map of parsed style rules and reports whether any
 * side would be drawn. generateBorder takes the twelve per-side width, color and style entries out
 * of the caller's map. It creates a SingleBorder for a side only when at least one of that side's
 * three entries was present, and it returns null when no side had any. isRect marks the case where
 * all four sides exist and compare equal. SingleBorder also has plain int and enum fields behind
 * getters and setters; generateBorder does not fill them, and equals and isVisible ignore them.
 */
package com.peltario.epubreader.epub;

import com.peltario.epubreader.epub.StyleRule.StylePropertyKind;
import com.peltario.epubreader.epub.value.BorderStyleValue;
import com.peltario.epubreader.epub.value.ColorValue;
import com.peltario.epubreader.epub.value.SizeValue;

import java.util.HashMap;

public class Border {

    /**
     * Each side stays null when the rule map held none of its width, color or style entries.
     */
    public SingleBorder left;
    public SingleBorder top;
    public SingleBorder right;
    public SingleBorder bottom;

    /**
     * True only when all four sides are present and equal under SingleBorder.equals, so one
     * description covers the whole rectangle.
     */
    public boolean isRect;

    /**
     * One side's parsed width, color and style values, plus separate int and enum fields that are
     * reached only through the setters and getters.
     */
    public static class SingleBorder {
        public SizeValue width;
        public ColorValue borderColor;
        public BorderStyleValue style;
        /**
         * color, borderWidth, direction and borderStyle are independent of width, borderColor and
         * style above: generateBorder never sets them and equals does not compare them.
         */
        public int color;
        public int borderWidth;
        public int direction;
        public BorderStyleValue.BorderStyleType borderStyle;

        /**
         * Compares only width, borderColor and style, each null-safe: two nulls match, and null
         * against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof SingleBorder)) {
                return false;
            }
            boolean p1, p2, p3;
            p1 = (width == null) ? ((SingleBorder) o).width == null : width.equals(((SingleBorder) o).width);
            p2 = (borderColor == null) ? ((SingleBorder) o).borderColor == null : borderColor.equals(((SingleBorder) o).borderColor);
            p3 = (style == null) ? ((SingleBorder) o).style == null : style.equals(((SingleBorder) o).style);
            return p1 && p2 && p3;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public int getColor() {
            return color;
        }

        public int getDirection() {
            return direction;
        }

        /**
         * Returns the enum field set by setStyle, not the parsed style value that isVisible
         * checks.
         */
        public BorderStyleValue.BorderStyleType getStyle() {
            return borderStyle;
        }

        public void setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setStyle(BorderStyleValue.BorderStyleType borderStyle) {
            this.borderStyle = borderStyle;
        }

        /**
         * Only the parsed style decides visibility; a side with a width and color but no style
         * counts as invisible.
         */
        public boolean isVisible() {
            if (style == null) return false;
            return style.getBorderStyleType() != BorderStyleValue.BorderStyleType.BORDER_STYLE_TYPE_NONE;
        }
    }

    public enum BorderDirection {
        BORDER_DIRECTION_LEFT, BORDER_DIRECTION_TOP, BORDER_DIRECTION_RIGHT, BORDER_DIRECTION_BOTTOM,
    }

    /**
     * Each remove both reads and deletes its entry, so after the call the map no longer holds any
     * border-side keys. Example: a map with only BORDER_TOP_STYLE and BORDER_LEFT_WIDTH yields top
     * (style only) and left (width only), with right and bottom null and isRect false.
     */
    public static Border generateBorder(HashMap<StylePropertyKind, StyleRule> rules) {
        SingleBorder top = null;
        StyleRule tmp = rules.remove(StylePropertyKind.BORDER_TOP_WIDTH);
        if (tmp != null) {
            // Width is read first, so it alone creates the side; color and style create the side
            // only if it is still missing.
            top = new SingleBorder();
            top.width = tmp.getSizeValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_TOP_COLOR);
        if (tmp != null) {
            if (top == null) {
                top = new SingleBorder();
            }
            top.borderColor = tmp.getColorValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_TOP_STYLE);
        if (tmp != null) {
            if (top == null) {
                top = new SingleBorder();
            }
            top.style = tmp.getBorderStyleValue();
        }

        SingleBorder right = null;
        tmp = rules.remove(StylePropertyKind.BORDER_RIGHT_WIDTH);
        if (tmp != null) {
            right = new SingleBorder();
            right.width = tmp.getSizeValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_RIGHT_COLOR);
        if (tmp != null) {
            if (right == null) {
                right = new SingleBorder();
            }
            right.borderColor = tmp.getColorValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_RIGHT_STYLE);
        if (tmp != null) {
            if (right == null) {
                right = new SingleBorder();
            }
            right.style = tmp.getBorderStyleValue();
        }

        SingleBorder bottom = null;
        tmp = rules.remove(StylePropertyKind.BORDER_BOTTOM_WIDTH);
        if (tmp != null) {
            bottom = new SingleBorder();
            bottom.width = tmp.getSizeValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_BOTTOM_COLOR);
        if (tmp != null) {
            if (bottom == null) {
                bottom = new SingleBorder();
            }
            bottom.borderColor = tmp.getColorValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_BOTTOM_STYLE);
        if (tmp != null) {
            if (bottom == null) {
                bottom = new SingleBorder();
            }
            bottom.style = tmp.getBorderStyleValue();
        }

        SingleBorder left = null;
        tmp = rules.remove(StylePropertyKind.BORDER_LEFT_WIDTH);
        if (tmp != null) {
            left = new SingleBorder();
            left.width = tmp.getSizeValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_LEFT_COLOR);
        if (tmp != null) {
            if (left == null) {
                left = new SingleBorder();
            }
            left.borderColor = tmp.getColorValue();
        }
        tmp = rules.remove(StylePropertyKind.BORDER_LEFT_STYLE);
        if (tmp != null) {
            if (left == null) {
                left = new SingleBorder();
            }
            left.style = tmp.getBorderStyleValue();
        }

        // When no side was touched the result is null, not an empty Border, so callers must handle
        // null.
        if (top == null && right == null && bottom == null && left == null) {
            return null;
        }

        Border border = new Border();
        border.top = top;
        border.right = right;
        border.bottom = bottom;
        border.left = left;
        // Chaining top=right, right=bottom and bottom=left is enough here, because each field
        // comparison is transitive, so all four sides are equal.
        border.isRect = top != null && right != null && bottom != null && left != null
                && top.equals(right) && right.equals(bottom) && bottom.equals(left);
        return border;
    }

    /**
     * True when at least one present side has a visible style; absent sides count as invisible.
     */
    public boolean isVisible() {
        boolean p1, p2, p3, p4;
        p1 = (top != null);
        p2 = (right != null);
        p3 = (bottom != null);
        p4 = (left != null);
        // The null test in p1 short-circuits, so isVisible is never called on an absent side.
        p1 = p1 && top.isVisible();
        p2 = p2 && right.isVisible();
        p3 = p3 && bottom.isVisible();
        p4 = p4 && left.isVisible();
        return p1 || p2 || p3 || p4;
    }
}
