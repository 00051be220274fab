package androidx.localbroadcastmanager.content;

public final class LocalBroadcastManager {}
