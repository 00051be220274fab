package com.ixlefen;

/** The values a progress indicator is drawn with; a {@link BaseDrawer} draws from one. */
public abstract class IndicatorSpec {

    /** Checks the values before each draw; the base has nothing to check. */
    public void validateSpec() {
    }
}
