// Stand-in for the Tanx ad SDK: TanxAdSlot.
package com.alimm.tanx.core.request;

public class TanxAdSlot {
}
