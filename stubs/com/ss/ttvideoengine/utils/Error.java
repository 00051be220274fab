// Stand-in for the video engine SDK error value (a type only here).
package com.ss.ttvideoengine.utils;

public class Error {
}
