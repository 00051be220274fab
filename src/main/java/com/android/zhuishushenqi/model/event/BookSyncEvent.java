package com.android.zhuishushenqi.model.event;

/** The stored shelf changed: the shelf reloads its books. */
public class BookSyncEvent {
}
