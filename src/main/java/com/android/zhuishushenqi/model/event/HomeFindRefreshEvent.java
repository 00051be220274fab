package com.android.zhuishushenqi.model.event;

/** The user's balance was read afresh: the home page's find tab may redraw it. */
public class HomeFindRefreshEvent {
}
