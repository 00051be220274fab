package com.android.zhuishushenqi.model.event;

/** The splash has left: the home screen may start its own work. */
public class HomeInitEvent {
}
