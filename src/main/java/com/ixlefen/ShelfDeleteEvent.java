package com.ixlefen;

/** Posted after shelf books were deleted; success tells whether the deletion went through. The batch edit page reads it as its BookShelfDeleteEvent. */
public class ShelfDeleteEvent extends BookShelfDeleteEvent {
    public final boolean success;

    public ShelfDeleteEvent(boolean success) {
        super(success);
        this.success = success;
    }
}
