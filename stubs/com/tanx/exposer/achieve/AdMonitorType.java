// Stand-in for the Tanx ad exposure SDK's AdMonitorType: the kinds of ad monitoring.
package com.tanx.exposer.achieve;

public enum AdMonitorType {
    CLICK,
    EXPOSE,
    INTERACT
}
