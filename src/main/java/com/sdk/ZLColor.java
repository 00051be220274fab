/*
 * Immutable RGB color whose channels are each kept in 0–255, and which is compared and hashed by
 * value.
 */
package com.sdk;

public class ZLColor {
    public final short Blue;
    public final short Green;
    public final short Red;
    public ZLColor(int v) {
        // Reads a packed 0xRRGGBB int and drops the higher bits, so 0xFF336699 gives Red 0x33,
        // Green 0x66 and Blue 0x99.
        Red = (short) ((v >> 16) & 0xFF);
        Green = (short) ((v >> 8) & 0xFF);
        Blue = (short) (v & 0xFF);
    }
    public ZLColor(int r, int g, int b) {
        // Only the low 8 bits of each argument are kept, so 256 becomes 0 and -1 becomes 255.
        Red = (short) (r & 0xFF);
        Green = (short) (g & 0xFF);
        Blue = (short) (b & 0xFF);
    }
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ZLColor)) {
            return false;
        }
        ZLColor c = (ZLColor) object;
        return (c.Red == Red) && (c.Green == Green) && (c.Blue == Blue);
    }
    @Override
    public int hashCode() {
        return intValue();
    }
    public int intValue() {
        // Each channel is at most 255, so the shifted parts never overlap and equal colors give
        // equal hashes.
        return (Red << 16) + (Green << 8) + Blue;
    }
    @Override
    public String toString() {
        return
                "ZLColor(" +
                        String.valueOf(Red) + ", " +
                        String.valueOf(Green) + ", " +
                        String.valueOf(Blue) +
                        ")";
    }
}
