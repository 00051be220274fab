package net.nightwhistler.htmlspanner.style;

/** A CSS length: a number and its unit. */
public class StyleValue {
    public enum Unit {
        PX, EM, PERCENTAGE
    }

    public final float value;
    public final Unit unit;

    public StyleValue(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }
}
