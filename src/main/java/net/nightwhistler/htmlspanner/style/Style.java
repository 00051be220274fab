package net.nightwhistler.htmlspanner.style;

/** The styling of a block that the page keeps with each of its borders: the border's line and side. */
public class Style {
    public enum BorderStyle {
        SOLID, DASHED, DOTTED, DOUBLE
    }

    public enum BorderType {
        TOP, LEFT, BOTTOM, RIGHT
    }
}
