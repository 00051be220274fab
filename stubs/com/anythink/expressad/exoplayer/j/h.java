// Stand-in for the TopOn (AnyThink) ad SDK's player class h: only its type is used.
package com.anythink.expressad.exoplayer.j;

public interface h {
}
