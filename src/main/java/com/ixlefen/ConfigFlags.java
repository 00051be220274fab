package com.ixlefen;

public class ConfigFlags {

    /** The Xiaomi login is offered only in the Xiaomi channel build, as TextColorUtils.showIfXiaomi tests. */
    public static boolean isXiaomiLoginAvailable() {
        return "Xiaomi".equals(AppChannelManager.getChannel());
    }
}
