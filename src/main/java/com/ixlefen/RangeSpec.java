package com.ixlefen;

/**
 * All fields are final, so a spec never changes after construction.
 */
public class RangeSpec {
    public final int index;
    public final float startOffset;
    public final float endOffset;

    public RangeSpec(int index, float startOffset, float endOffset) {
        this.index = index;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
