package com.ixlefen;

/** Turns the id of the share target a user tapped into the share channel number. */
public interface ShareChannelResolver extends WebCallback {
    int mapShareChannel(int channelId);
}
