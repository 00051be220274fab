package com.android.zhuishushenqi.model.event;

/** The splash screen is done. */
public class SplashFinishEvent {
}
