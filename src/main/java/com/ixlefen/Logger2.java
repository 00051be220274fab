/*
 * Static logging helper that writes to the Android log at error, debug, info and warn levels.
 * Output is gated by the enabled flag, which starts from the debug setting in GlobalConfig and can
 * be changed with setEnabled. Every level splits long messages into 2048-character pieces under
 * the shared tag plus the given sub-tag.
 */
package com.ixlefen;

import android.util.Log;

/**
 * 打印控制管理
 *
 */
public class Logger2 {
    /**设置打印的标记**/
    public static String tag = "zhuishushenqi----";
    /**设置是否打印的变量**/
    public static boolean enabled = GlobalConfig.getInstance().isDebug();

    public static long lastLogTime = 0;

    /**
     * error 打印
     * @param subTag 子标签
     * @param string 日志内容
     */
    public static void error(String subTag , String string){
        // When disabled, nothing is split or logged, so callers pay only the flag check.
        if (enabled) {
            if (string != null && string.length() > 0) {
                int i = 0;
                // Pieces are [i, j) windows of 2048 characters. A 5000-character message logs
                // 0-2048 and 2048-4096 in the loop, then the last 904 characters after it. A
                // message of exactly 2048 characters takes only the final call.
                int j = i + 2048;
                int len = string.length();
                while (j < len) {
                    Log.e(tag + subTag,string.substring(i, j));
                    i=j;
                    j=j+2048;
                }
                Log.e(tag + subTag,string.substring(i, len));
            }
            else {
                // A null or empty message is logged under the bare tag without the sub-tag, and
                // null prints as the text null.
                Log.e(tag,String.valueOf(string));
            }
        }
    }

    /** debug 打印，不带子标签 */
    public static void log(String string) {
        // Passes an empty sub-tag, so the log tag is just the shared tag.
        debug("", string);
    }

    /**
     * debug 打印
     * @param subTag 子标签
     * @param string 日志内容
     */
    public static void debug(String subTag , String string){
        // Same splitting as error, written with Log.d.
        if (enabled)  {
            if (string != null && string.length() > 0) {
                int i = 0;
                int j = i + 2048;
                int len = string.length();
                while (j < len) {
                    Log.d(tag + subTag,string.substring(i, j));
                    i=j;
                    j=j+2048;
                }
                Log.d(tag + subTag,string.substring(i, len));
            }
            else {
                Log.d(tag,String.valueOf(string));
            }
        }
    }

    /**
     * information 打印
     * @param subTag 子标签
     * @param string 日志内容
     */
    public static void info(String subTag , String string){
        if (enabled) {
            if (string != null && string.length() > 0) {
                int i = 0;
                int j = i + 2048;
                int len = string.length();
                while (j < len) {
                    Log.i(tag + subTag,string.substring(i, j));
                    i=j;
                    j=j+2048;
                }
                Log.i(tag + subTag,string.substring(i, len));
            }
            else {
                Log.i(tag,String.valueOf(string));
            }
        }
    }

    /**
     * warning 打印
     * @param subTag 子标签
     * @param string 日志内容
     */
    public static void warn(String subTag , String string){
        if (enabled) {
            if (string != null && string.length() > 0) {
                int i = 0;
                int j = i + 2048;
                int len = string.length();
                while (j < len) {
                    Log.w(tag + subTag,string.substring(i, j));
                    i=j;
                    j=j+2048;
                }
                Log.w(tag + subTag,string.substring(i, len));
            }
            else {
                Log.w(tag,String.valueOf(string));
            }
        }
    }

    /**
     * 动态设置是否打印
     */
    public static void setEnabled(boolean enabled) {
        // Takes effect at once for every later call in the process, because the flag is static.
        Logger2.enabled = enabled;
    }

}
