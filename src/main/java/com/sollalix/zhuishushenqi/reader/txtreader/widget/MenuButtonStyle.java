/*
 * Seven menu button styles, each bound to one drawable resource that getResId returns.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import com.zhuishushenqi.R;

public enum MenuButtonStyle {


    STYLE0(R.drawable.ic_reader_menu_btn_style0),
    STYLE1(R.drawable.ic_reader_menu_btn_style1),
    STYLE2(R.drawable.ic_reader_menu_btn_style2),
    STYLE3(R.drawable.ic_reader_menu_btn_style3),
    STYLE4(R.drawable.ic_reader_menu_btn_style4),
    STYLE5(R.drawable.ic_reader_menu_btn_style5),
    STYLE6(R.drawable.ic_reader_menu_btn_style6);

    /**
     * Fixed at construction; each constant's ordinal matches the number in its drawable's name.
     */
    private final int resId;

    MenuButtonStyle(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
