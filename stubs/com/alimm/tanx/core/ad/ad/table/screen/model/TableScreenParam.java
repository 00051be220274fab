// Stand-in for the Tanx ad SDK: TableScreenParam.
package com.alimm.tanx.core.ad.ad.table.screen.model;

public class TableScreenParam {
}
