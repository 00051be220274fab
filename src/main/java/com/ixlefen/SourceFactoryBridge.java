/*
 * Gives static access to the value that b() returns on a source.
 */
package com.ixlefen;

public final class SourceFactoryBridge {
  public static com.anythink.expressad.exoplayer.j.h unwrap(com.anythink.expressad.exoplayer.j.s.b source) {
    return source.b();
  }
}
