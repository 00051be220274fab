/*
 * Holds static, mutable UI values: a drawable id, two text strings and two int colors. getIconRes
 * reads the shared static, so any change applies to every instance.
 */
package com.ixlefen;

import com.geetest.sdk.R;

public class VerifyUiConfig {

    public static int iconRes = R.drawable.gt3gtlogo;

    public static String judgingText = "\u6b63\u5728\u5224\u522b";
    public static int judgingColor = -16742154;
    public static String realUserPrompt = "\u60a8\u662f\u5426\u4e3a\u771f\u5b9e\u7528\u6237";
    public static int promptColor = -10921639;

    public int getIconRes() {
        return iconRes;
    }
}
