package com.ixlefen;

/** Posted after shelf books were deleted; success tells whether the deletion went through. */
public class ShelfDeleteEvent {
    public final boolean success;

    public ShelfDeleteEvent(boolean success) {
        this.success = success;
    }
}
