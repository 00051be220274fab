// Stand-in for junrar RarException (the served junrar lives under another package): a RAR archive error and its kind.
package com.android.junrar.exception;

public class RarException extends Exception {
    private final RarExceptionType type;

    public RarException(RarExceptionType type) {
        super(type.name());
        this.type = type;
    }

    public RarExceptionType getType() {
        return type;
    }

    public enum RarExceptionType {
        notImplementedYet
    }
}
