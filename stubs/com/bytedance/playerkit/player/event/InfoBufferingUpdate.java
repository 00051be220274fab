// Stand-in for the player kit buffering event (code 3009): the buffered percentage.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.utils.event.Event;

public class InfoBufferingUpdate extends Event {

    public final int percent;

    public InfoBufferingUpdate(Object owner, int percent) {
        super(3009, owner);
        this.percent = percent;
    }
}
