/*
 * Chinese script choice: traditional or simplified characters.
 */
package com.peltario.txtreader.lib.settings;

public enum FontType {
    TRADITIONAL, //繁体
    SIMPLIFIED //简体
}
