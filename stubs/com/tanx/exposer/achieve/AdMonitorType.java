// Stand-in for the Tanx ad exposure SDK: AdMonitorType.
package com.tanx.exposer.achieve;

public enum AdMonitorType {
}
