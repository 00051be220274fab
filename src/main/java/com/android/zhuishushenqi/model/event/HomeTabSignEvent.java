package com.android.zhuishushenqi.model.event;

/** The home tab's sign-in state changed. */
public class HomeTabSignEvent {
}
