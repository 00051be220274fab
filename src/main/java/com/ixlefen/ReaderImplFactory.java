/*
 * Static factory that returns a new ReaderImpl on each call.
 */
package com.ixlefen;

public final class ReaderImplFactory implements ComponentFactory {

    public static ReaderImpl create() {
        return new ReaderImpl();
    }
}
