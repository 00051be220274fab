// Stand-in for the Tanx ad SDK: CreativeItem.
package com.alimm.tanx.core.ad.bean;

public class CreativeItem {
}
