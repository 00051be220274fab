/*
 * Listener with a start notice and a success notice that carries a value of type V.
 */
package com.zalroro.ad.yzz.callback;

public interface Callback2<V, M>
{
    void onSuccess(V p0);
    
    void onStart();
}
