/*
 * Day or night skin for the reader.
 */
package com.peltario.txtreader.lib.settings;

public enum  Theme {
    DAY_LIGHT,  //日间皮肤
    NIGHT_LIGHT //夜间皮肤
}
