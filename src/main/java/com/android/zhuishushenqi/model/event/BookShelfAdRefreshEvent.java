package com.android.zhuishushenqi.model.event;

/** The shelf's adverts changed: the shelf reloads. */
public class BookShelfAdRefreshEvent {
}
