package com.ixlefen;

public class ChannelInfoProvider implements NamedItem {
    @Override 
    public String getChannel() {
        // Reads AppChannelManager on every call. Nothing is cached here.
        return AppChannelManager.getChannel();
    }
}
