/*
 * Adapts an InputStream to ByteReadStream and catches IOExceptions: close logs and swallows them,
 * isAvailable reports false, and read returns -1.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamWrapper implements ByteReadStream {
  public final InputStream stream;

  public InputStreamWrapper(InputStream stream) {
    this.stream = stream;
  }

  @Override
  public void close() {
    try {
      stream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean isAvailable() {
    try {
      // available() is non-negative by contract, so this is true unless it throws.
      return stream.available() >= 0;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  @Override
  public int read(@NonNull byte[] bytes, int offset, int length) {
    int count = -1;
    try {
      count = stream.read(bytes, offset, length);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return count;
  }
}
