// Stand-in for the video settings kit option (a type only here).
package com.bytedance.volc.vod.settingskit;

public class Option {
}
