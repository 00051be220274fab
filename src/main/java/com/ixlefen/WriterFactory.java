/*
 * Supplier that builds a new PrimitiveWriter on each get, through the static create.
 */
package com.ixlefen;

public final class WriterFactory implements Supplier<PrimitiveWriter> {

    public static PrimitiveWriter create() {
        return new PrimitiveWriter();
    }

    @Override
    public PrimitiveWriter get() {
        return create();
    }
}
