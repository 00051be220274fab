package com.android.zhuishushenqi.model.event;

/** Shows a red dot on a home tab; target 1 is the shelf tab. */
public class TabRedDotEvent {
    private final int target;

    public TabRedDotEvent(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
