// Stand-in for the TopOn (AnyThink) ad mediation SDK: CustomBannerAdapter.
package com.anythink.banner.unitgroup.api;

public class CustomBannerAdapter {
}
