package com.peltario.epubreader.epub;

import android.util.Log;

public class HtmlLoader {
    public static final String TAG="HtmlLoader";
    private long ptr;
    private HtmlContent htmlContent;
    /**
     * Shared by every instance. The Java code here only ever resets it to 0.
     */
    private static volatile long cssParserPtr;
    private static volatile boolean isParsing;
    static{
        System.loadLibrary("NativeReader");
        isParsing = false;
    }
    public HtmlLoader(){
        htmlContent = new HtmlContent();
    }

    private native void loadHtmlNative(String path, long pathptr);
    private native void loadHtmlNativeByString(String path, String html, long pathptr);

    private static native void initCSSParser();
    private static native void releaseCSSParser(long cssParserPtr);
    public static native HtmlLoader createHtmlNativeReader();
    /**
     * Frees any existing parser before creating a new one.
     */
    public static void init() {
        Log.d(TAG, "init: ");
        if(cssParserPtr!=0){
            HtmlLoader.releaseCSSParser(cssParserPtr);
        }
        isParsing = false;
        HtmlLoader.initCSSParser();
    }
    public static void release(){
        if(cssParserPtr!=0){
            releaseCSSParser(cssParserPtr);
        }
        // Zeroing makes a repeated release skip the native free, and makes later loads log an
        // error instead of using the pointer.
        cssParserPtr = 0;
    }

    public HtmlContent getHtmlContent() {
        return htmlContent;
    }

    public void loadHtml(String path){
        // A call made while another loadHtml is running returns without loading. loadHtmlByString
        // has no such check.
        if(isParsing){
            return;
        }
        isParsing = true;
        if(cssParserPtr!=0) {
            Log.i(TAG, "loadHtml: cssParserPtr = "+cssParserPtr);
            loadHtmlNative(path, cssParserPtr);
        }else{
            Log.e(TAG, "loadHtml: cssParser 指针是空！！！！！！！！！！");
        }
        isParsing = false;
    }

    public void loadHtmlByString(String path, String html){
        if(cssParserPtr!=0) {
            Log.i(TAG, "loadHtml: cssParserPtr = "+cssParserPtr);
            loadHtmlNativeByString(path, html,cssParserPtr);
        }else{
            Log.e(TAG, "loadHtml: cssParser 指针是空！！！！！！！！！！");
        }
    }

}
