/*
 * Supplier that builds a new PrimitiveReader on each get, through the static create.
 */
package com.ixlefen;

public final class PrimitiveReaderFactory implements Supplier {

   public static PrimitiveReader create() {
      return new PrimitiveReader();
   }

    @Override
    public PrimitiveReader get() {
        return create();
    }
}
