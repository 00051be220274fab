package com.android.zhuishushenqi.model.event;

/** Asks the shelf to hide its audio player bar. */
public class BookshelfCloseAudioLayoutEvent {
}
