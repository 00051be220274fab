package com.ixlefen;

/** A running process found by RunningProcessChecker: its name and 1 when it belongs to a system app. */
public class ProcessInfo {
    public String name;
    public int systemApp;
}
