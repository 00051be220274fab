package com.ixlefen;

public interface OAIDSupplier {

    boolean isSupported();

    void requestOaid(OAIDCallback oaidCallback);
}
