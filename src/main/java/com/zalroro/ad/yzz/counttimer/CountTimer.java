/*
 * Countdown contract with start and cancel, plus a listener that is told of each tick with a long
 * value, of finishing and of cancelling.
 */
package com.zalroro.ad.yzz.counttimer;

public interface CountTimer
{
    void start();
    
    void cancel();
    
    public interface TimerListener
    {
        void onTick(long p0);
        
        void onFinish();
        
        void onCancel();
    }
}
