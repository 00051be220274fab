package com.ixlefen;

import android.content.Intent;

/**
 * A launch from a deep link: the link's parameters name the same jump as a CPS channel (book,
 * scene, type value, channel), and it runs like one.
 */
public class DeepLinkRouter extends CpsChannelJump {
    public final Intent intent;

    public DeepLinkRouter(Intent intent) {
        super(null);
        this.intent = intent;
    }

    @Override
    public void copyLatestChannelInfo() {
        intentData.setBookId(intent.getStringExtra("bookId"));
        intentData.setSceneType(intent.getStringExtra("sceneType"));
        intentData.setTypeValue(intent.getStringExtra("typeValue"));
        intentData.setChannelId(intent.getStringExtra("channelId"));
        intentData.setChannelName(intent.getStringExtra("channelName"));
    }
}
