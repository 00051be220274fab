package com.ixlefen;

public abstract class NotifListAdapter {

    public abstract String getAccountKey();
}
