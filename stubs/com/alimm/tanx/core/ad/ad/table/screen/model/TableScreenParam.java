// Stand-in for the Tanx ad SDK's TableScreenParam: the interstitial show settings.
package com.alimm.tanx.core.ad.ad.table.screen.model;

public class TableScreenParam {
}
