package com.android.zhuishushenqi.model.event;

import java.util.List;

/** Books removed from the shelf, by id, to be taken out of the synced book lists. */
public class FormBookListSynEvent {
    public final List<String> bookIds;

    public FormBookListSynEvent(List<String> bookIds) {
        this.bookIds = bookIds;
    }
}
