package com.ixlefen;

public class ChannelInfoProvider implements NamedItem {
    @Override 
    public String getChannel() {
        // Reads ChannelUtil on every call. Nothing is cached here.
        return ChannelUtil.getChannel();
    }
}
