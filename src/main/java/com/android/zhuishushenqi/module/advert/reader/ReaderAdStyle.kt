/*
 * Enumerates the reader ad color styles. Each constant pairs a title color with a description
 * color, parsed once from ARGB hex: the title uses 0xcc alpha and the description is fully opaque
 * in the same RGB.
 */
package com.android.zhuishushenqi.module.advert.reader

import android.graphics.Color

/**广告样式
 *
 * "#cc392408", "#ff392408" ;
 * "#cc364636", "#ff364636" ;
 * "#cc4f4f4f", "#ff4f4f4f" ;
 * "#cc3d3d3d", "#ff3d3d3d";
 * "#cc3c2c10", "#ff3c2c10";
 * "#cc4b2928", "#ff4b2928";
 * "#ccffffff", "#ffffffff"
 */
enum class ReaderAdStyle(val adTitleColor: Int, val adDescColor: Int) {
    /**
     * Order matters, because getAdStyle picks a style by its position in values(). STYLE0 serves
     * background index 0, and reordering the constants shifts every mapping.
     */
    STYLE0(Color.parseColor("#cc392408"), Color.parseColor("#ff392408")),
    STYLE1(Color.parseColor("#cc364636"), Color.parseColor("#ff364636")),
    STYLE2(Color.parseColor("#cc4f4f4f"), Color.parseColor("#ff4f4f4f")),
    STYLE3(Color.parseColor("#cc3d3d3d"), Color.parseColor("#ff3d3d3d")),
    STYLE4(Color.parseColor("#cc3c2c10"), Color.parseColor("#ff3c2c10")),
    STYLE5(Color.parseColor("#cc4b2928"), Color.parseColor("#ff4b2928")),
    STYLE6(Color.parseColor("#ccffffff"), Color.parseColor("#ffffffff"));
}
