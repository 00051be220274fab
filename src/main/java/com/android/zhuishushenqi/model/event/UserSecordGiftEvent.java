package com.android.zhuishushenqi.model.event;

/** A new user's second-day gift is due. */
public class UserSecordGiftEvent {
}
