package com.ixlefen;

/** Uploads a day's crash log; answers whether the upload went through. */
public interface LogCallback {
    boolean report(String log);
}
