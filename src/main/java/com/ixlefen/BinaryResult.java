/*
 * Holds a success flag and a byte array, both set once by the constructor and readable through
 * public final fields or getters.
 */
package com.ixlefen;

public final class BinaryResult {
   public final boolean success;
   public final byte[] data;

   public BinaryResult(boolean success, byte[] data) {
      this.success = success;
      this.data = data;
   }

   public byte[] getData() {
      return this.data;
   }

   public boolean isSuccess() {
      return this.success;
   }
}
