package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run in the protected native implementation, selected by id.
public final class TimeSpan extends Result2 {
    /**
     * Final and set only in the constructor, so a TimeSpan never changes after it is built.
     */
    public final   long millis;

    public TimeSpan(long millis) {
        this.millis = millis;
    }

    public    final long getMillis() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-12480, this, null);
    }

    @Override
    public   String toString() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12479, this, null);
    }
}
