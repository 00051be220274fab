/*
 * Output stream base that can refuse writes after close and routes single-byte writes into the
 * array write path.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.OutputStream;

public abstract class GuardedOutputStream extends OutputStream {
   public boolean closed;

   public final void ensureOpen() throws IOException {
      if(this.closed) {
         throw new IOException("stream closed");
      }
   }

   @Override
   public final void write(int oneByte) throws IOException {
      // OutputStream's default write(byte[], int, int) calls back into write(int), so subclasses
      // must override that array method.
      byte[] buffer = new byte[]{(byte)oneByte};
      this.write(buffer);
   }
}
