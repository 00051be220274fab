package com.ixlefen;

public abstract class PreferenceStore {

    public abstract void remove(String... keys);
}
