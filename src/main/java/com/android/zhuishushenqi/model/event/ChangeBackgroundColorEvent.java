package com.android.zhuishushenqi.model.event;

/** The reader's background colour changed. */
public class ChangeBackgroundColorEvent {
}
