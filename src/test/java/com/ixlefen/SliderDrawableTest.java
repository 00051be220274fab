package com.ixlefen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SliderDrawableTest {

    @Test
    public void horizontalTrackIsAsTallAsItsThickness() {
        LinearProgressIndicatorView spec = new LinearProgressIndicatorView();
        spec.trackThickness = 10;
        SliderDrawable drawable = new SliderDrawable(spec);
        assertEquals(10, drawable.getIntrinsicHeight());
        assertEquals(-1, drawable.getIntrinsicWidth());
    }
}
