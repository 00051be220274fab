package com.android.zhuishushenqi.model.event;

/** The shelf's remote load has started: the shelf hides its loading view. */
public class BookRemoteLoadingEvent {
}
