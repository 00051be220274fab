// Stand-in for the TopOn (AnyThink) ad mediation SDK: GDTDownloadFirmInfo.
package com.anythink.network.gdt;

public class GDTDownloadFirmInfo {
}
