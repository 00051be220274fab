// Stand-in for the TopOn (AnyThink) ad SDK's player class s: only its nested source type b is used.
package com.anythink.expressad.exoplayer.j;

public class s {
    public interface b {
        h b();
    }
}
