package com.ixlefen;

public abstract class JobSupport {

    public abstract void handleException(Throwable t);

    public abstract String getDebugString();

    public abstract void onResult(Object rawResult);

    public abstract void onActivate();

    public abstract String getCancelledMessage();
}
