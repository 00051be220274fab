package com.ixlefen;

import com.zhuishushenqi.R;

/** The row layout of a message group's list; one layout serves every group. */
public final class MessageTypeConfig {

    private MessageTypeConfig() {
    }

    public static int getLayoutResId(String messageType) {
        return R.layout.item_message_detail;
    }
}
