package com.ixlefen;

public final class ReaderFactory2 implements Supplier {

   /**
    * Each call returns a new PrimitiveReader; nothing is cached or shared.
    */
   public static PrimitiveReader create() {
      return new PrimitiveReader();
   }

    @Override
    public PrimitiveReader get() {
        return create();
    }
}
