/*
 * Helpers for shared text: they read the clipboard, recognize share text by the 【 and 】 brackets
 * plus a fixed marker string, and extract the bracketed title.
 */
package com.ixlefen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ShareTextUtils {
    /**
     * 分享文本中提取出书名
     * @param text 分享文本
     * @return 剔除标签的书名
     */
    public static String extractBracketedTitle(String text){
        // Non-share text comes back unchanged. The first 【 and the first 】 are used, so "x【Name】y"
        // gives "Name"; if 】 comes first, the whole text is returned.
        if(isShareText(text)){
            try {
                int index1 = text.indexOf("【");
                int index2 = text.indexOf("】");
                if(index2 > index1){
                    return text.substring(index1 + 1, index2);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return text;
    }

    public static String readClipboardText(Context context) {
        String text;
        try {
            ClipboardManager mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = mClipboard.getPrimaryClip();
            // A missing clip, an empty clip or a non-text item all end up as null.
            text = clipData.getItemAt(0).getText().toString().trim();
        }catch (Exception e){
            e.printStackTrace();
            text = null;
        }
        return text;
    }

    public static String readClipboardShareText(Context context){
        String text = readClipboardText(context);
        if(isShareText(text)){
            return text;
        }
        // Returns an empty string, not null, when the text is not share text.
        return "";
    }

    public static boolean isShareText(String text){
        return !TextUtils.isEmpty(text) && text.contains("【") && text.contains("】") && text.contains("追书神器");
    }
}
