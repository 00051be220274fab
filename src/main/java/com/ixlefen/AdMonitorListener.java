package com.ixlefen;

/** Handed along with an ad monitor report to the monitor that sends it. */
public interface AdMonitorListener {
}
