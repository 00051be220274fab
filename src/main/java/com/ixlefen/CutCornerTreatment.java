package com.ixlefen;

/**
 * The corner of corner family 0, the default: rounded by the corner size. A shape whose corners
 * are all of this kind counts as a round rect.
 */
public class CutCornerTreatment extends RectDrawer {
    /** A size of its own that replaces the corner size when set; -1 when not. */
    public float size = -1f;
}
